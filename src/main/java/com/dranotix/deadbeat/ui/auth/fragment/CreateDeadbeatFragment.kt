/*
 * Collects a profile form (photo, name, age, address and four social links), checks it, and hands
 * the values to the publish screen in a bundle. In edit mode the form is first filled from the
 * arguments. Tapping the address runs a chain: a new location callback is built, the location
 * settings are checked or resolved, then the shared permission step runs. When the permission view
 * model's flag turns true while a tap is pending, updates start. The first fix stores the
 * coordinates, stops the updates and opens the address search dialog, which fills the address
 * field.
 */
package com.dranotix.deadbeat.ui.auth.fragment

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.github.dhaval2404.imagepicker.ImagePicker
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.dranotix.deadbeat.R
import com.dranotix.deadbeat.base.BaseFragment
import com.dranotix.deadbeat.databinding.FragmentDeadbeatProfileBinding
import com.dranotix.deadbeat.interface_.SendAnyThreeParameterInterface
import com.dranotix.deadbeat.ui.activity.MainActivity
import com.dranotix.deadbeat.utils.SearchAddressDialog
import com.dranotix.deadbeat.utils.hideKeyboard
import com.dranotix.deadbeat.utils.setImageUserPlaceHolder
import com.dranotix.deadbeat.utils.showErrorMessage
import com.dranotix.deadbeat.viewmodel.PermissionViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * The fragment is its own click listener for the photo, address and save views, and keeps form
 * state in fields so the save bundle can be built from them.
 */
@AndroidEntryPoint(BaseFragment::class)
class CreateDeadbeatFragment : Hilt_CreateDeadbeatFragment<FragmentDeadbeatProfileBinding>(),
    View.OnClickListener {
    /**
     * Its result decides whether the permission step continues after the user answers the location
     * settings dialog.
     */
    private lateinit var locationSettingsLauncher: ActivityResultLauncher<IntentSenderRequest>

    /**
     * Assigned only when the permission flag arrives during a pending tap, so it stays
     * uninitialized until the first location request; the isInitialized checks guard against that.
     */
    private lateinit var mFusedLocationClient: FusedLocationProviderClient
    /**
     * Rebuilt on every address tap by locationCallBack, which onClick calls before the settings
     * check, so a callback exists before updates can be requested.
     */
    private lateinit var locationCallback: LocationCallback
    /**
     * Rebuilt by checkLocationEnableOrNot on every tap; observePermission reads it, so the
     * settings check must run before the flag is acted on.
     */
    private lateinit var locationRequest: LocationRequest
    /**
     * Gates observePermission: LiveData hands its latest value to a new observer, so without this
     * flag a stored true could start updates with no tap. It is cleared when the settings dialog
     * is declined or the address dialog answers.
     */
    var tapOnSearchLocation = false
    private val permissionVM: PermissionViewModel by viewModels()

    private var imageUri: Uri? = null
    /**
     * True only when the arguments carried edit data; with it, validation no longer demands a
     * newly picked photo.
     */
    private var isEdit = false
    /**
     * Set only after a photo comes back from the picker; a new profile cannot be saved until this
     * is true.
     */
    private var isProfilePicEdit = false
    /**
     * Read from the arguments in edit mode and passed through to the next screen unchanged.
     */
    private var id = ""
    private var message = ""
    /**
     * Kept as text because they come from and go back into string bundle entries.
     */
    private var mLatitude = ""
    private var mLongitude = ""

    /**
     * Holds the dialog's third value when an address is picked and is reset to empty otherwise.
     */
    var mainAddress = ""

    /**
     * Ties the picker's start call to the matching branch in onActivityResult.
     */
    private val PROFILE_IMAGE_REQ_CODE = 101

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentDeadbeatProfileBinding get()
    {
        return FragmentDeadbeatProfileBinding::inflate
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered in onAttach because an activity-result launcher has to be registered before
        // the fragment reaches STARTED. If the user declines the settings dialog, this tap's
        // request ends there; the next tap asks again.
        locationSettingsLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                // Location was just switched on, so this rejoins the same permission step as the
                // case where settings were already satisfied.
                commonRuntimePermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), true)
            } else {
                tapOnSearchLocation = false
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        observePermission()
    }
    private fun initView(){
        (requireActivity() as MainActivity).headerControlView(getString(R.string.create_profile), true)

        // A missing session user makes the !! throw; the catch then leaves the header image unset
        // without stopping the rest of the setup.
        try {
            requireActivity().setImageUserPlaceHolder(binding.ivUserProfile,session.authorizedUser!!.data.profile_pic)
        }catch (e: Exception) {
        }

        binding.tvName.text = "Hi "+session.authorizedUser?.data!!.name
        arguments?.apply {
            // Edit mode depends only on the key being present, not on its value.
            if (containsKey("isEdit")){
                setData()
            }
        }
        setListener()
    }
    private fun setData(){
        val bundle = arguments

        imageUri = Uri.parse(bundle?.getString("image"))
        binding.ivProfile.setLocalImage(imageUri!!,true)
        isEdit = bundle?.getBoolean("isEdit")!!
        binding.edtName.setText(bundle.getString("name").toString())
        binding.edtAge.setText(bundle.getString("age").toString())
        binding.tvAddress.setText(bundle.getString("address").toString())
        id = bundle.getString("deadbeat_id").toString()
        message = bundle.getString("message").toString()
        mLatitude = bundle.getString("latitude").toString()
        mLongitude = bundle.getString("longitude").toString()

        // Kotlin turns a null String? into the text "null", so an absent link key fails this test
        // and leaves the field empty.
        if (bundle.getString("facebook_url").toString()!= "null"){
            binding.edtfacebook.setText(bundle.getString("facebook_url").toString())
        }
        if (bundle.getString("instagram_url").toString()!= "null"){
            binding.edtInstagram.setText(bundle.getString("instagram_url").toString())
        }
        if (bundle.getString("linkedin_url").toString()!= "null"){
            binding.edtLinkedin.setText(bundle.getString("linkedin_url").toString())
        }
        if (bundle.getString("twitter_url").toString()!= "null"){
            binding.edtTwitter.setText(bundle.getString("twitter_url"))

        }
    }
    private fun setListener(){
        // All three views route to onClick, which switches on the view id.
        binding.ivEdit.setOnClickListener(this)
        binding.tvAddress.setOnClickListener(this)
        binding.btnSave.setOnClickListener(this)


    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivEdit -> {
                // The cropped square photo, capped at 1080 by 1080 pixels, returns through
                // onActivityResult under PROFILE_IMAGE_REQ_CODE.
                ImagePicker.with(this)
                    .cropSquare()
                    .setImageProviderInterceptor {

                    }
                    .maxResultSize(1080, 1080)
                    .start(PROFILE_IMAGE_REQ_CODE)
            }
            R.id.tvAddress -> {
                // The order matters: the flag and callback have to be ready before the settings
                // check can lead to updates being requested.
                tapOnSearchLocation  = true
                locationCallBack()
                checkLocationEnableOrNot()
            }

            R.id.btnSave ->
            {
                if (validation()){
                    // The keys mirror those setData reads, so the screen receives values in the
                    // same bundle shape used for editing.
                    var bundle = Bundle()
                    bundle.putParcelable("image", imageUri)
                    bundle.putBoolean("isEdit",isEdit)
                    bundle.putBoolean("isProfilePicEdit",isProfilePicEdit)
                    bundle.putString("name", binding.edtName.text.toString())
                    bundle.putString("age",binding.edtAge.text.toString())
                    bundle.putString("address", binding.tvAddress.text.toString())
                    bundle.putString("message",message)
                    bundle.putString("deadbeat_id", id)
                    bundle.putString("latitude",mLatitude)
                    bundle.putString("longitude", mLongitude)
                    bundle.putString("facebook_url", binding.edtfacebook.text.toString())
                    bundle.putString("instagram_url", binding.edtInstagram.text.toString())
                    bundle.putString("linkedin_url", binding.edtLinkedin.text.toString())
                    bundle.putString("twitter_url", binding.edtTwitter.text.toString())
                    navController.navigate(R.id.action_createDeadbeatFragment_to_publishDeadbeatFragment, bundle)
                }
            }

        }

    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows its message, usually
     * focuses the field, and returns false.
     */
    private fun validation(): Boolean{
        requireActivity().hideKeyboard()

        if (TextUtils.isEmpty(binding.edtName.text.toString().trim())){
            requireActivity().showErrorMessage(
                getString(R.string.error_name)
            )
            binding.edtName.requestFocus()
            return false
        }else if (TextUtils.isEmpty(binding.edtAge.text.toString().trim())){
            requireActivity().showErrorMessage(
                getString(R.string.error_age)
            )
            binding.edtAge.requestFocus()
            return false
        }else if (binding.tvAddress.text.toString().trim() == ""){
            requireActivity().showErrorMessage(
                getString(R.string.error_address)
            )
            return false
        }else if (!TextUtils.isEmpty(binding.edtfacebook.text.toString().trim()) &&  !binding.edtfacebook.text.contains("facebook.com") ){
            requireActivity().showErrorMessage(
                getString(R.string.error_valid_facebook_url)
            )
            binding.edtfacebook.requestFocus()
            return false
        }else if (!TextUtils.isEmpty(binding.edtLinkedin.text.toString().trim()) &&  !binding.edtLinkedin.text.contains("linkedin.com")  ){
            requireActivity().showErrorMessage(
                getString(R.string.error_valid_linkedin_url)
            )
            binding.edtLinkedin.requestFocus()
            return false
        }else if (!TextUtils.isEmpty(binding.edtInstagram.text.toString().trim()) && !binding.edtInstagram.text.contains("instagram.com") ){
            requireActivity().showErrorMessage(
                getString(R.string.error_valid_instagram_url)
            )
            binding.edtInstagram.requestFocus()
            return false
        }else if (!TextUtils.isEmpty(binding.edtTwitter.text.toString().trim()) && !binding.edtTwitter.text.contains("twitter.com") ){
            requireActivity().showErrorMessage(
                getString(R.string.error_valid_twiter_url)
            )
            binding.edtTwitter.requestFocus()
            return false
        }else if (isEdit==false && isProfilePicEdit == false){
            requireActivity().showErrorMessage(
               getString(R.string.error_profile_pic)
            )
            return false
        }
        else{
            return true
        }

    }

    private fun observePermission(){
        // The flag is also used by the shared permission step; only a true value during a pending
        // tap starts location updates.
        permissionVM.flag.observe(viewLifecycleOwner) {
            if (it && tapOnSearchLocation) {
                mFusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
                // Updates are delivered on the main looper, so the callback can safely touch the
                // views and navigation.
                mFusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed picks change nothing, so the previous photo and flags stay.
        if (resultCode == Activity.RESULT_OK) {
            val fileUri = data?.data!!
            when (requestCode) {
                PROFILE_IMAGE_REQ_CODE -> {
                    // Marks the photo as newly chosen, which is what lets validation pass for a
                    // new profile.
                    isProfilePicEdit = true
                    imageUri = fileUri
                    binding.ivProfile.setLocalImage(fileUri,true)
                }

            }
        }
    }
    /**
     * Both callers pass true, so the form always shows the photo cropped to a circle.
     */
    private fun ImageView.setLocalImage(uri: Uri, applyCircle: Boolean = false) {
        val option = Glide.with(this).load(uri)
        if (applyCircle) {
            option.apply(RequestOptions.circleCropTransform()).into(this)
        } else
            option.into(this)
    }

    private fun checkLocationEnableOrNot() {
        // High accuracy with a 30000 ms interval and a 5000 ms fastest interval; updates stop
        // after the first fix, so the interval matters only until then.
        locationRequest = LocationRequest.create()
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        locationRequest.interval = 30000
        locationRequest.fastestInterval = 5000
        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest).setAlwaysShow(true)
        LocationServices.getSettingsClient(requireActivity()).checkLocationSettings(builder.build())
            .addOnCompleteListener {

                try {
                    // A failed task makes this throw ApiException, which sends it to the status
                    // switch below.
                    val response = it.getResult(ApiException::class.java)
                    // Permissions are requested only when the device reports GPS hardware;
                    // otherwise the tap ends here with the flag still set.
                    if (response?.locationSettingsStates!!.isGpsPresent) {
                        commonRuntimePermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), true)

                    }

                } catch (exception: ApiException) {
                    when (exception.statusCode) {
                        // A failure whose status is SUCCESS is treated like a satisfied settings
                        // check.
                        LocationSettingsStatusCodes.SUCCESS -> {

                            commonRuntimePermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), true)

                        }
                        // This status carries a resolution intent. Launching it shows the system
                        // dialog that turns location on, and the result comes back to
                        // locationSettingsLauncher.
                        LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {

                            try {
                                val status = exception.status
                                val intentSenderRequest  =
                                    IntentSenderRequest.Builder(status.resolution!!).build()
                                locationSettingsLauncher.launch(intentSenderRequest)
                            } catch (e: IntentSender.SendIntentException) {
                            }

                        }
                    }


                }

            }
    }
    private fun locationCallBack() {
        // An earlier tap's updates, still waiting for a fix, are removed before its callback is
        // replaced.
        if (this::mFusedLocationClient.isInitialized) mFusedLocationClient.removeLocationUpdates(locationCallback)
        // A fresh object is created on each tap so removeLocationUpdates can target exactly this
        // tap's request.
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)

                mLatitude = "" + locationResult.lastLocation?.latitude.toString()
                mLongitude = "" + locationResult.lastLocation?.longitude.toString()
                // Makes each tap a one-shot request: the first fix ends the updates.
                mFusedLocationClient.removeLocationUpdates(locationCallback)


                val currentScreen = navController.currentDestination
                // If the user has left this screen before the fix arrives, no dialog is opened
                // over the other screen.
                if (!(currentScreen != null && currentScreen.id == R.id.frgCreateDeadbeat)) return

                SearchAddressDialog.showDialogs(requireContext(),mLatitude,mLongitude, object :
                    SendAnyThreeParameterInterface {
                    override fun sendAction(paramOne: Any, paramTwo: Any, paramThree:Any) {
                        tapOnSearchLocation = false
                        // An empty first value means no address was picked, so the field keeps its
                        // earlier text.
                        if (paramOne.toString().length > 0) {
                            mainAddress =  paramThree.toString()
                            binding.tvAddress.setText(paramOne.toString())

                        }else
                        {
                            mainAddress =  ""
                        }
                    }

                })
            }
        }

    }
    override fun onDestroy() {
        super.onDestroy()
        // Stops any pending request still tied to this fragment's callback once the fragment is
        // destroyed.
        if (this::mFusedLocationClient.isInitialized)
            mFusedLocationClient.removeLocationUpdates(locationCallback)
    }

    override fun onBackPressed() {
        // Goes back up the navigation stack instead of using the activity's default back handling.
        navController.navigateUp()
    }

    override val layoutId: Int get() {
        // Names the same layout that bindingInflater inflates.
        return R.layout.fragment_deadbeat_profile

    }
}
