/*
 * Shows the signed-in user's own feed entries in a list and lets them add, edit or delete entries.
 * Once the view is created it sets the header, wires the add button, requests the feed with a
 * bearer token and starts observing the list result. Each successful load replaces mFeedList,
 * builds a new adapter and switches between the list and the empty-state text. Edit copies the
 * tapped entry into a Bundle for the create-profile screen. Delete asks for confirmation and then
 * reloads the feed, which returns through the same list observer.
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
import com.dranotix.deadbeat.databinding.FragmentMyFeedBinding
import com.dranotix.deadbeat.interface_.OnItemMenuClickListener
import com.dranotix.deadbeat.model.DeadbeatFeedsModel
import com.dranotix.deadbeat.model.FeedData
import com.dranotix.deadbeat.ui.activity.MainActivity
import com.dranotix.deadbeat.ui.adapter.MyFeedAdapter
import com.dranotix.deadbeat.utils.APIState
import com.dranotix.deadbeat.utils.checkExceptionError
import com.dranotix.deadbeat.utils.showDialogMessages
import com.dranotix.deadbeat.utils.showSuccessMessage
import com.dranotix.deadbeat.viewmodel.MyFeedViewModel

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragment::class)
class MyFeedFragment : Hilt_MyFeedFragment<FragmentMyFeedBinding>(), View.OnClickListener {

    /**
     * viewModels() scopes the view model to this fragment, so it outlives configuration changes
     * along with the fragment.
     */
    private val viewModel: MyFeedViewModel by viewModels()

    /**
     * The list is replaced on each successful load. The edit listener and setListVisibility read
     * it with !!, so they rely on it being non-null.
     */
    var mFeedList: ArrayList<FeedData>? = arrayListOf()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentMyFeedBinding get() {
        return FragmentMyFeedBinding::inflate;
    }

    override val layoutId: Int get() {
        return R.layout.fragment_my_feed;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        observeListViewModel()
    }

    /*
     init view
     */
    private fun initView() {
        (requireActivity() as MainActivity).headerControlView(getString(R.string.my_feeds),false);
        binding.fbtnAddProfile.setOnClickListener(this);
        // The !! on getAuthorizedUser means this screen needs a signed-in user with a token.
        viewModel.getMyFeed("Bearer ${session.getAuthorizedUser()!!.token}")
    }

    /*
    add adapter to recyclerview
     */
    private fun setAdapter() {
        // This runs on every successful load and builds a new layout manager and adapter rather
        // than updating the old ones.
        binding.rv.layoutManager = LinearLayoutManager(requireContext())
        // The adapter is null only if mFeedList is null, which does not happen after a Success.
        binding.rv.adapter = mFeedList?.let {
            MyFeedAdapter(requireContext(), it,
                mEditClickListener, mDeleteClickListener
            )
        }
    }

    private val mEditClickListener = object : OnItemMenuClickListener {
        // position indexes mFeedList, which lines up with the adapter because both are built from
        // the same list. The id argument is not used here.
        override fun onItemViewClick(view: View, position: Int, id: String) {
            val bundle = Bundle()
            // A profile without a picture passes an empty image; the other fields are allowed to
            // be null.
            bundle.putString("image",mFeedList!![position].profile_pic.orEmpty())
            bundle.putBoolean("isEdit",true)
            bundle.putString("name",mFeedList!![position].name)
            bundle.putString("age",mFeedList!![position].age)
            bundle.putString("address",mFeedList!![position].address)
            bundle.putString("message",mFeedList!![position].message)
            // String templates turn these values into text, so a null field arrives as the string
            // "null" rather than as a missing key.
            bundle.putString("deadbeat_id","${mFeedList!![position].id}")
            bundle.putString("latitude","${mFeedList!![position].latitude}")
            bundle.putString("longitude","${mFeedList!![position].longitude}")
            bundle.putString("facebook_url","${mFeedList!![position].facebook_url}")
            bundle.putString("instagram_url","${mFeedList!![position].instagram_url}")
            bundle.putString("linkedin_url","${mFeedList!![position].linkedin_url}")
            bundle.putString("twitter_url","${mFeedList!![position].twitter_url}")
            // This is the same action as the add button. Here it carries isEdit true and the
            // entry's fields.
            navController.navigate(
                R.id.action_myFeedFragment_to_createProfile,bundle)
        }
    }

    private val mDeleteClickListener = object : OnItemMenuClickListener {
        override fun onItemViewClick(view: View, position: Int, id: String) {
            // Only the positive button starts the delete. It sends the id the adapter passed, not
            // a value read from mFeedList.
            requireActivity().showDialogMessages(getString(R.string.delete_feed_msg),getString(R.string.app_name),getString(R.string.yes),getString(R.string.no),{
                if (it.id == R.id.txt_positive) {
                    viewModel.deleteDeadbeatProfile("Bearer ${session.getAuthorizedUser()!!.token}",id)
                    // The delete observer is attached once the request has posted Loading, so it
                    // starts from that state and never sees an earlier delete's result.
                    observeDeleteViewModel()
                }
            }, true, false, false, true)
        }
    }

    private fun setListVisibility() {
        // setListVisibility is only called right after mFeedList is assigned on Success.
        if (mFeedList!!.size > 0) {
            binding.rv.visibility = View.VISIBLE
            binding.tvNoFeeds.visibility = View.GONE
        } else {
            binding.rv.visibility = View.GONE
            binding.tvNoFeeds.visibility = View.VISIBLE
        }
    }

    /*
    observe network call from viewmodel
    response or error
     */
    private fun observeListViewModel() {
        // launchWhenStarted defers attaching the observer until the fragment reaches the started
        // state.
        lifecycleScope.launchWhenStarted {
            viewModel.feedDataObservable.observe(viewLifecycleOwner){
                if (it is APIState.Loading){
                    showProgress();
                }else if (it is APIState.Success){
                    hideProgress();
                    // A fresh list means the previous adapter keeps its old list, and entries from
                    // earlier loads cannot pile up.
                    mFeedList = ArrayList()
                    // The cast assumes a Success on this observable always carries a
                    // DeadbeatFeedsModel.
                    mFeedList?.addAll((it.data as DeadbeatFeedsModel).data)
                    setAdapter();
                    setListVisibility();
                }else if (it is APIState.Error){
                    hideProgress();
                    requireActivity().checkExceptionError(it.exception);
                }
            }
        }
    }

    private fun observeDeleteViewModel() {
        lifecycleScope.launchWhenStarted {
            // One observer at a time: the one an earlier delete attached is removed first.
            viewModel.deleteObservable.removeObservers(viewLifecycleOwner)
            viewModel.deleteObservable.observe(viewLifecycleOwner){
                if (it is APIState.Loading){
                    showProgress();
                }else if (it is APIState.Success){
                    hideProgress();
                    requireActivity().showSuccessMessage(getString(R.string.delete_feed_sucess_msg));
                    // The reload goes through feedDataObservable, so the list and the empty-state
                    // view refresh via observeListViewModel.
                    viewModel.getMyFeed("Bearer ${session.getAuthorizedUser()!!.token}")
                }else if (it is APIState.Error){
                    hideProgress();
                    requireActivity().checkExceptionError(it.exception);
                }
            }
        }
    }

    override fun onClick(v: View?) {
        // fbtnAddProfile is the only view registered with this listener.
        when (v!!.id) {
            R.id.fbtnAddProfile -> {
                // No bundle is passed, so the create screen opens without isEdit or entry data.
                navController.navigate(
                    R.id.action_myFeedFragment_to_createProfile)
            }
        }
    }
}
