/*
 * Shows a search screen whose results come from SearchViewModel.getSearch, called with the session
 * token, the search field's text, a latitude and longitude, and a min/max range taken from a
 * two-thumb seek bar. A search is sent once when the view is created, again after every text edit,
 * when the close icon clears the text, and when a thumb is released. The last three cancel the
 * view model's current job first. observeViewModel renders each state: Success replaces userList
 * and rebuilds the adapter, and Error shows the message and logs out on certain token messages.
 * The device location is read asynchronously and affects only later searches.
 */
package com.dranotix.deadbeat.ui.auth.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.app.ActivityCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.dranotix.deadbeat.R
import com.dranotix.deadbeat.base.BaseFragment
import com.dranotix.deadbeat.databinding.FragmentSearchBinding
import com.dranotix.deadbeat.interface_.OnItemMenuClickListener
import com.dranotix.deadbeat.model.FeedData
import com.dranotix.deadbeat.ui.activity.MainActivity
import com.dranotix.deadbeat.ui.adapter.SearchAdapter
import com.dranotix.deadbeat.utils.APIState
import com.dranotix.deadbeat.utils.CommonUtils
import com.dranotix.deadbeat.utils.Constants
import com.dranotix.deadbeat.utils.FilePathUtil
import com.dranotix.deadbeat.utils.hideKeyboard
import com.dranotix.deadbeat.utils.showErrorMessage
import com.dranotix.deadbeat.viewmodel.SearchViewModel
import com.mohammedalaa.seekbar.DoubleValueSeekBarView
import com.mohammedalaa.seekbar.OnDoubleValueSeekBarChangeListener
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt_SearchFragment is the Hilt-generated superclass, which itself extends BaseFragment, so
 * injection is in place before BaseFragment members such as session are used.
 */
@AndroidEntryPoint(BaseFragment::class)
class SearchFragment : Hilt_SearchFragment<FragmentSearchBinding>(), View.OnClickListener {
    /**
     * Only the first Loading state shows the progress indicator, so later searches from typing or
     * the slider refresh without it.
     */
    private var isFirst: Boolean = true
    private lateinit var mSearchAdapter: SearchAdapter
    private val viewModel: SearchViewModel by viewModels()
    /**
     * This is the list handed to the adapter, and the share listener indexes it by adapter
     * position.
     */
    private val userList = arrayListOf<FeedData>()
    private val filterList = arrayListOf<FeedData>()
    /**
     * These are sent as strings, and "0" and "50" are used until a thumb is first released.
     */
    var minValue = "0"
    var maxValue = "50"
    private var mFusedLocationClient: FusedLocationProviderClient? = null
    private val REQUEST_LOCATION_PERMISSION = 1
    /**
     * These defaults are used for every search until a last known location arrives.
     */
    private var currentLat = Constants.LATITUDE.toDouble()
    private var currentLng = Constants.LONGITUDE.toDouble()

    override val layoutId = R.layout.fragment_search

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSearchBinding
        get() = FragmentSearchBinding::inflate

    /**
     * callSearchAPI runs before getLocation, so the first search always uses the default
     * coordinates.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CommonUtils.setSystemBarLight(requireActivity(), R.color.white)
        initView()
        callSearchAPI()
        setSearchEvents()
        observeViewModel()
        seekbarSet()
        getLocation()
    }

    private fun initView() {
        // ADJUST_PAN pans the window when the keyboard opens instead of resizing the layout.
        requireActivity().window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        binding.fbtnAddProfile.setOnClickListener(this)
    }

    private fun seekbarSet() {
        binding.doubleRangeSeekbar.setOnRangeSeekBarViewChangeListener(object :
            OnDoubleValueSeekBarChangeListener {
            override fun onStartTrackingTouch(
                seekBar: DoubleValueSeekBarView,
                minValue: Int,
                maxValue: Int,
            ) {
            }

            override fun onValueChanged(
                seekBar: DoubleValueSeekBarView,
                minValue: Int,
                maxValue: Int,
                fromUser: Boolean,
            ) {
            }

            override fun onStopTrackingTouch(
                seekBar: DoubleValueSeekBarView,
                minValue: Int,
                maxValue: Int,
            ) {
                // callSearchAPI reads these fields, so releasing the thumbs at 10 and 35 sends
                // "10" and "35".
                this@SearchFragment.minValue = minValue.toString()
                this@SearchFragment.maxValue = maxValue.toString()
                // Every release searches the new range, a minimum back at 0 included.
                viewModel.cancelJob()
                callSearchAPI()

            }


        })
    }

    private fun callSearchAPI() {
        // This throws if the session has no authorized user.
        val authorizedUser = session.authorizedUser!!
        // The query is sent exactly as typed, untrimmed, and may be an empty string. The
        // coordinates are sent as decimal strings.
        viewModel.getSearch(
            "Bearer " + authorizedUser.token,
            binding.edtSearch.text.toString(),
            currentLat.toString(),
            currentLng.toString(),
            minValue,
            maxValue
        )
    }

    /**
     * Without the permission, a request is made through the activity with code 1. After it is
     * granted, the position is read only the next time this method runs, which here is at
     * onViewCreated.
     */
    private fun getLocation() {
        if (ActivityCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                REQUEST_LOCATION_PERMISSION
            )
            // The position can't be read before the permission is granted.
            return
        } else {
            Log.d(FilePathUtil.TAG, "getLocation: permissions granted")
        }
        // Runs only with the permission. The result arrives asynchronously and does not start a
        // search by itself.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        // lastLocation can be null when no fix is cached, and the coordinates then keep their
        // previous values.
        mFusedLocationClient?.lastLocation?.addOnSuccessListener {
            if (it != null) {
                currentLat = it.latitude
                currentLng = it.longitude
            } else {
                Log.e(FilePathUtil.TAG, "Permission denied")
            }
        }
    }


    private fun observeViewModel() {
        // launchWhenStarted defers registering the observer until the fragment reaches STARTED.
        lifecycleScope.launchWhenStarted {
            viewModel.getSearchObserver.observe(viewLifecycleOwner) { state ->
                when (state) {
                    is APIState.Loading -> {
                        if (isFirst) {
                            isFirst = false
                            showProgress()
                        }
                    }
                    is APIState.Success -> {
                        hideProgress()
                        // Clearing before addAll replaces the old results instead of appending to
                        // them, and an empty data list leaves the screen empty.
                        userList.clear()
                        userList.addAll(state.data.data)
                        filterList.clear()
                        filterList.addAll(state.data.data)
                        // A new adapter instance is built on every success instead of updating the
                        // old one.
                        binding.recyclerView.removeAllViews()
                        setAdapter(userList)
                    }
                    is APIState.Error -> {
                        hideProgress()
                        showErrorMessage(requireActivity(), state.exception)
                        // The first five messages are matched exactly and the last ignores case.
                        // Any match logs the user out, and other errors only show the message. The
                        // cast throws if the host is not MainActivity.
                        if (state.exception == "Token is Invalid.")
                            (activity as MainActivity).logoutUser()
                        else if (state.exception == "Token has expired")
                            (activity as MainActivity).logoutUser()
                        else if (state.exception == "Session expired") {
                            (activity as MainActivity).logoutUser()
                        } else if (state.exception == "Authorization Token not found.") {
                            (activity as MainActivity).logoutUser()
                        } else if (state.exception == "The token has been blacklisted") {
                            (activity as MainActivity).logoutUser()
                        }else if (state.exception.equals("User not found",true)) {
                            (activity as MainActivity).logoutUser()
                        }
                    }

                }
            }
        }
    }

    /**
     * Positions line up with userList because that same list is passed to the adapter.
     */
    private val mShareClickListener =
        object : OnItemMenuClickListener {
            override fun onItemViewClick(
                view: View,
                position: Int,
                id: String,
            ) {
                CommonUtils.shareProfile(requireActivity(), userList[position])
            }
        }

    private fun setSearchEvents() {
        binding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // The close icon appears only while there is text, and the touch listener finds it as
            // compound drawable index 2, the end slot.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().isNotEmpty())
                    binding.edtSearch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_close, 0)
                else
                    binding.edtSearch.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }

            // Every edit, including the one setText("") causes, starts a new search.
            override fun afterTextChanged(s: Editable?) {
                viewModel.cancelJob()
                callSearchAPI()
            }

        })

        // A tap on the trailing close icon clears the search
        binding.edtSearch.setOnTouchListener(OnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                try {
                    // A touch counts as a tap on the icon when rawX falls within the icon's width
                    // of the field's right edge: with a right edge of 1000 and an icon 48 wide,
                    // rawX must be at least 952. When no icon is set, the lookup throws, the catch
                    // swallows it, and the touch falls through to false.
                    if (event.rawX >= (binding.edtSearch.getRight() - binding.edtSearch.getCompoundDrawables()
                            .get(2)
                            .getBounds()
                            .width())
                    ) {
                        val message = binding.edtSearch.toString()
                        if (message.isEmpty()) {

                            binding.edtSearch.requestFocus()
                            return@OnTouchListener true
                        } else {

                            // The text is cleared, the icon removed, focus dropped, a search rerun
                            // with the current query and the keyboard hidden. Returning true
                            // consumes the touch.
                            binding.edtSearch.setText("")
                            binding.edtSearch.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                            binding.edtSearch.clearFocus()
                            viewModel.cancelJob()
                            callSearchAPI()
                            hideKeyboard(requireActivity())
                            return@OnTouchListener true

                        }
                    }
                } catch (e: java.lang.Exception) {
                }
            }
            // Returning false lets the EditText handle every other touch normally, for example
            // cursor placement.
            false
        })
    }

    /**
     * This replaces whatever adapter was attached before.
     */
    fun setAdapter(list: ArrayList<FeedData>) {
        mSearchAdapter = SearchAdapter(requireActivity(), list, mShareClickListener)
        binding.recyclerView.adapter = mSearchAdapter
    }

    override fun onClick(v: View?) {
        // This throws on a null view. Only fbtnAddProfile registers this listener, and other ids
        // are ignored.
        when(v!!.id){
            R.id.fbtnAddProfile ->{
                navController.navigate(R.id.action_searchFragment_to_createProfile)
            }

        }
    }



}
