/*
 * Shows a list of feed entries fetched through MyFeedViewModel, with a share action on each entry
 * and buttons leading to profile creation and search. onViewCreated sets up the activity header
 * and click listeners and requests the feed first, then registers the observer for the view
 * model's results. Each successful result replaces mFeedList, builds a new adapter over it and
 * switches between the list and the empty-state text. Loading and Error results show or hide
 * progress and hand exceptions to checkExceptionError. The share listener reads mFeedList by the
 * position it receives, so positions must match the list the current adapter holds.
 */
package com.dranotix.deadbeat.ui.auth.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.dranotix.deadbeat.R
import com.dranotix.deadbeat.base.BaseFragment
import com.dranotix.deadbeat.databinding.FragmentDashboardBinding
import com.dranotix.deadbeat.interface_.OnItemMenuClickListener
import com.dranotix.deadbeat.model.DeadbeatFeedsModel
import com.dranotix.deadbeat.model.FeedData
import com.dranotix.deadbeat.ui.activity.MainActivity
import com.dranotix.deadbeat.ui.adapter.DeadbeatFeedAdapter
import com.dranotix.deadbeat.utils.APIState
import com.dranotix.deadbeat.utils.CommonUtils
import com.dranotix.deadbeat.utils.checkExceptionError
import com.dranotix.deadbeat.utils.manageBackPress
import com.dranotix.deadbeat.viewmodel.MyFeedViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * Deadbeat Feed screen
 */
@AndroidEntryPoint(BaseFragment::class)
class DashboardFragment : Hilt_DashboardFragment<FragmentDashboardBinding>(), View.OnClickListener {

    /**
     * Declared nullable but starts non-null; every reader uses !! or ?., and each success swaps in
     * a fresh list.
     */
    var mFeedList: ArrayList<FeedData>? = ArrayList()

    private val viewModel: MyFeedViewModel by viewModels()

    /**
     * An index outside mFeedList throws IndexOutOfBoundsException here.
     */
    private val mShareClickListener = object : OnItemMenuClickListener {
        override fun onItemViewClick(view: View, position: Int, id: String) {
            CommonUtils.shareProfile(requireActivity(), mFeedList!![position])
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentDashboardBinding
        get() = FragmentDashboardBinding::inflate


    override val layoutId = R.layout.fragment_dashboard

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        observeListViewModel()
    }

    /**
     * Initialize view for the first launch
     */
    private fun initView() {
        (requireActivity() as MainActivity).headerControlView(getString(R.string.deadbeat_feeds), false)
        (requireActivity() as MainActivity).binding.toolbarApp.ivFilter.setOnClickListener(this)
        binding.fbtnAddProfile.setOnClickListener(this)

        // The header value is "Bearer " followed by the stored token; !! throws if the session
        // holds no authorized user.
        viewModel.getDeadbeatFeed("Bearer ${session.getAuthorizedUser()!!.token}")
    }

    /**
     * Set adapter to list
     */
    private fun setAdapter() {
        // A new layout manager and adapter are made on every successful response rather than
        // updating the existing adapter.
        binding.rvFeeds.layoutManager = LinearLayoutManager(requireContext())
        binding.rvFeeds.adapter =
            mFeedList?.run { DeadbeatFeedAdapter(requireContext(), this, mShareClickListener) }
    }

    /**
     * Set visibility to list
     */
    private fun setListVisibility() {
        // For example, 0 entries shows tvNoFeeds and hides the list, while 3 entries show rvFeeds.
        if (mFeedList!!.size > 0) {
            binding.rvFeeds.visibility = View.VISIBLE
            binding.tvNoFeeds.visibility = View.GONE
        } else {
            binding.rvFeeds.visibility = View.GONE
            binding.tvNoFeeds.visibility = View.VISIBLE
        }
    }

    /**
     * ViewModel is observed for the observe data from the api response
     */
    private fun observeListViewModel() {
        // The observer is only registered once the lifecycle reaches STARTED, and it is tied to
        // the view's lifecycle.
        lifecycleScope.launchWhenStarted {
            viewModel.deadbeatFeedDataObservable.observe(viewLifecycleOwner) { event ->
                when (event) {
                    is APIState.Loading -> {
                        showProgress()
                    }
                    is APIState.Success -> {
                        hideProgress()
                        mFeedList = ArrayList()
                        // This cast assumes the success payload is a DeadbeatFeedsModel; any other
                        // type throws ClassCastException.
                        mFeedList?.addAll((event.data as DeadbeatFeedsModel).data)
                        setAdapter()
                        setListVisibility()
                    }
                    is APIState.Error -> {
                        hideProgress()
                        // The list and adapter from the previous success stay on screen.
                        checkExceptionError(requireActivity(), event.exception)
                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
        // Clicks from views with other ids fall through and do nothing.
        when (v!!.id) {
            R.id.fbtnAddProfile -> navController.navigate(R.id.action_dashboardFragment_to_createProfile)
            R.id.ivFilter -> navController.navigate(R.id.action_dashboardFragment_to_searchFragment)
        }
    }

    override fun onBackPressed() {
        manageBackPress(requireActivity())
    }
}
