/*
 * Shows a preview of a deadbeat profile built on an earlier screen and sends it to the server,
 * either as a new profile or as an update to an existing one. setData copies the navigation
 * arguments into the views and fields, compresses the chosen image in a coroutine when a new
 * picture was picked, and sets up scrolling in the message box. onClick picks between create and
 * update using isEdit and isProfilePicEdit. observeViewModel reacts to the view model's create and
 * update results by toggling progress, showing messages, going to the feed, or logging out on
 * token errors.
 */
package com.dranotix.deadbeat.ui.auth.fragment

import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dranotix.deadbeat.R
import com.dranotix.deadbeat.base.BaseFragment
import com.dranotix.deadbeat.databinding.FragmentDeadbeatPublishBinding
import com.dranotix.deadbeat.ui.activity.MainActivity
import com.dranotix.deadbeat.utils.APIState
import com.dranotix.deadbeat.utils.CommonUtils
import com.dranotix.deadbeat.utils.showErrorMessage
import com.dranotix.deadbeat.utils.showSuccessMessage
import com.dranotix.deadbeat.viewmodel.DeadbeatProfileViewModel
import dagger.hilt.android.AndroidEntryPoint
import id.zelory.compressor.Compressor
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Hilt entry point, so the DeadbeatProfileViewModel below is built through Hilt's view model
 * factory.
 */
@AndroidEntryPoint(BaseFragment::class)
class PublishDeadbeatFragment : Hilt_PublishDeadbeatFragment<FragmentDeadbeatPublishBinding>(), View.OnClickListener {

    override val layoutId: Int get() {
        return R.layout.fragment_deadbeat_publish
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentDeadbeatPublishBinding get() {
        return FragmentDeadbeatPublishBinding::inflate
    }

    /**
     * Scoped to this fragment, so the create and update LiveData watched in observeViewModel
     * belong to this fragment instance.
     */
    private val viewModel by viewModels<DeadbeatProfileViewModel>()

    private var imageUri: Uri? = null
    /**
     * True when the screen edits an existing profile, identified by id, instead of creating one.
     */
    private var isEdit: Boolean = false
    /**
     * True when a new picture was chosen. The picture must then be compressed and uploaded.
     */
    private var isProfilePicEdit: Boolean = false

    /**
     * Compressed copy of the chosen image. It stays null until the compression coroutine finishes,
     * or for good when no compression runs.
     */
    private var profileFile: File? = null

    /**
     * Used only by update calls.
     */
    private var id = ""
    /**
     * Holds the bare age argument, because tvDeadbeatAge shows a decorated form of it.
     */
    private var age = ""
    private var mLatitude = ""
    private var mLongitude = ""
    private var facebook_url = ""
    private var instagram_url = ""
    private var linkedin_url = ""
    private var twitter_url = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        (requireActivity() as MainActivity).headerControlView(
            getString(R.string.deadbeat_on_blast),
            mBack = true
        )

        // setData runs first so that isEdit, the image and the links are set before a click can
        // read them. Observers are registered before the listeners, so any request a click starts
        // already has an observer.
        setData()
        observeViewModel()
        setListener()

    }

    /** Set the Data for the data coming from previous screen*/
    private fun setData() {
        imageUri = arguments?.getParcelable("image") as Uri?
        setLocalImage(binding.ivProfile, imageUri!!, true)
        // Bundle.getBoolean returns false when the key is absent.
        isEdit = arguments?.getBoolean("isEdit")!!
        isProfilePicEdit = arguments?.getBoolean("isProfilePicEdit")!!

        /** Compress the image before send to server */

        if (isProfilePicEdit) {
            // Compression runs asynchronously on the IO dispatcher. profileFile is set only when
            // it completes, so a save pressed earlier sees null. The image URI's path is read as a
            // file path on disk.
            lifecycleScope.launch {
                profileFile = Compressor.compress(
                    requireContext(),
                    File(imageUri!!.path!!),
                    Dispatchers.IO
                )
            }
        }

        binding.tvDeadbeatName.setText("${arguments?.getString("name")}")
        // Kept without the " years old" suffix because this value is what gets sent to the server.
        age = "${arguments?.getString("age")}"
        // For example, an age argument of "34" is shown as "34 years old".
        binding.tvDeadbeatAge.setText("${arguments?.getString("age")} years old")
        binding.tvDeadbeatAddress.setText("${arguments?.getString("address")}")
        // toString on a missing message gives "null", so in that case the box is left unchanged.
        if (arguments?.getString("message").toString() != "null") {
            binding.edtMessage.setText("${arguments?.getString("message")}")
        }
        // A missing argument becomes "", so the empty-string checks in onClick skip it.
        id = arguments?.getString("deadbeat_id").orEmpty()
        mLatitude = arguments?.getString("latitude").orEmpty()
        mLongitude = arguments?.getString("longitude").orEmpty()
        facebook_url = arguments?.getString("facebook_url").orEmpty()
        instagram_url = arguments?.getString("instagram_url").orEmpty()
        linkedin_url = arguments?.getString("linkedin_url").orEmpty()
        twitter_url = arguments?.getString("twitter_url").orEmpty()


        // Sets the keyboard input class to plain text without changing the view's other text
        // settings.
        binding.edtMessage.setRawInputType(InputType.TYPE_CLASS_TEXT)
        binding.edtMessage.setTextIsSelectable(true)
        // Lets the message box scroll its own text when it sits inside a scrolling parent.
        binding.edtMessage.setOnTouchListener(View.OnTouchListener { v, event ->
            if (binding.edtMessage.hasFocus()) {
                // While the box has focus, the parent is told not to take the touch as its own
                // scroll.
                v.parent.requestDisallowInterceptTouchEvent(true)
                when (event.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_SCROLL -> {
                        // A scroll action hands interception back to the parent and is consumed
                        // here.
                        v.parent.requestDisallowInterceptTouchEvent(false)
                        return@OnTouchListener true
                    }
                }
            }
            // Returning false lets the EditText handle the touch normally, for cursor placement
            // and selection.
            false
        })
    }

    /** Set the onclick listner for the UI elements*/
    private fun setListener() {
        // All five views route to this fragment's onClick below.
        binding.imgFacebook.setOnClickListener(this)
        binding.imgInstagram.setOnClickListener(this)
        binding.imgLinkedin.setOnClickListener(this)
        binding.imgTwitter.setOnClickListener(this)
        binding.btnSave.setOnClickListener(this)
    }

    /** Onclick listner used for handle all views click even in one place*/
    override fun onClick(v: View) {
        when (v.id) {

            R.id.imgFacebook -> {
                // An empty link, as from a missing argument, is skipped.
                if (!facebook_url.equals("")) {
                    CommonUtils.openSocialProfile(context = requireActivity(), url = facebook_url)
                }
            }

            R.id.imgInstagram -> {
                if (!instagram_url.equals("")) {
                    CommonUtils.openSocialProfile(
                        context = requireActivity(),
                        url = instagram_url
                    )
                }
            }

            R.id.imgLinkedin -> {
                if (!linkedin_url.equals("")) {
                    CommonUtils.openSocialProfile(
                        context = requireActivity(),
                        url = linkedin_url
                    )
                }
            }

            R.id.imgTwitter -> {
                if (!twitter_url.equals("")) {
                    CommonUtils.openSocialProfile(
                        context = requireActivity(),
                        url = twitter_url
                    )
                }
            }

            R.id.btnSave -> {
                // isEdit with a new picture updates and uploads it. isEdit without a new picture
                // updates with no image. Otherwise a profile is created.
                if (isEdit) {
                    if (isProfilePicEdit) {
                        // If compression has not finished yet, profileFile is null and so is this
                        // part.
                        val image = getProfilePicBody("profile_pic", profileFile)
                        // The token is sent as "Bearer <token>". The links are passed in the order
                        // facebook, linkedin, instagram, twitter, which differs from the field
                        // order.
                        viewModel.callUpdateProfile(
                            "Bearer " + session.getAuthorizedUser()!!.token,
                            id,
                            binding.tvDeadbeatName.text.toString(),
                            age,
                            image,
                            binding.tvDeadbeatAddress.text.toString(),
                            mLatitude,
                            mLongitude,
                            binding.edtMessage.text.toString(), facebook_url, linkedin_url,
                            instagram_url,
                            twitter_url
                        )
                    } else {
                        // Passes null in the image slot, since no new picture was chosen.
                        viewModel.callUpdateProfile(
                            "Bearer " + session.getAuthorizedUser()!!.token,
                            id,
                            binding.tvDeadbeatName.text.toString(),
                            age,
                            null,
                            binding.tvDeadbeatAddress.text.toString(),
                            mLatitude,
                            mLongitude,
                            binding.edtMessage.text.toString(), facebook_url, linkedin_url,
                            instagram_url,
                            twitter_url
                        )
                    }

                } else {
                    // Uses profileFile even when isProfilePicEdit is false. In that case no
                    // compression ran and the image part is null.
                    val image = getProfilePicBody("profile_pic", profileFile)

                    viewModel.callCreateDeadbeatProfile(
                        "Bearer " + session.getAuthorizedUser()!!.token,
                        binding.tvDeadbeatName.text.toString(),
                        age,
                        image,
                        binding.tvDeadbeatAddress.text.toString(),
                        mLatitude,
                        mLongitude,
                        binding.edtMessage.text.toString(), facebook_url, linkedin_url,
                        instagram_url,
                        twitter_url
                    )
                }
            }
        }
    }

    /** This method is use to SET image drawble on ImageView with URI of the image.
     * @param imageView : ImageView where we want to SET the image.
     * @param uri : URI of the image.
     * @param isCircleCrop : If we want to fit the image inside circle then make it TRUE.
     */
    private fun setLocalImage(imageView: ImageView, uri: Uri, isCircleCrop: Boolean = false) {
        // Glide.with(imageView) ties the load to the view's lifecycle.
        val glide = Glide.with(imageView).load(uri)
        // The circle crop is applied only when isCircleCrop is true. Otherwise the image loads
        // unchanged.
        if (isCircleCrop) glide.apply(RequestOptions.circleCropTransform()).into(imageView) else
            glide.into(imageView)
    }

    /**
     * Wraps a file as a multipart form field named by key, using the file's own name as the
     * filename. For example, key "profile_pic" with file IMG_1.jpg gives field profile_pic with
     * filename IMG_1.jpg. A null file gives null.
     */
    private fun getProfilePicBody(key: String, path: File?): MultipartBody.Part? {
        if (path != null) {
            // The file body is labelled with the media type multipart/form-data.
            val requestFile = path.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            return MultipartBody.Part.createFormData(key, path.name, requestFile)
        }
        return null
    }

    override fun onBackPressed() {
        // Goes up the navigation graph, returning to the screen that opened this one.
        navController.navigateUp()
    }

    /** Observe View model responce on the UI */
    private fun observeViewModel() {

        // The fragment's view is the lifecycle owner here, so these observers go with the view.
        lifecycleScope.launchWhenStarted {
            // Loading shows the progress indicator. Success hides it, confirms the creation and
            // moves to the feed. Error hides it and shows the server's message.
            viewModel.createProfileObserver.observe(viewLifecycleOwner) { response ->
                when (response) {
                    is APIState.Loading -> {
                        showProgress()
                    }
                    is APIState.Success -> {
                        hideProgress()

                        showSuccessMessage(
                            requireActivity(),
                            getString(R.string.profile_create_success)
                        )
                        // Navigates to the feed screen, whatever screen this one came from.
                        navController.navigate(R.id.myFeedFragment)
                    }
                    is APIState.Error -> {
                        hideProgress()
                        showErrorMessage(requireActivity(), response.exception)
                        // These server messages are compared exactly, except "User not found",
                        // which ignores case. Any of them logs the user out through MainActivity.
                        if (response.exception == "Token is Invalid." || response.exception == "Token has expired" || response.exception == "Session expired" || response.exception == "Authorization Token not found." || response.exception == "The token has been blacklisted" || response.exception.equals(
                                "User not found", true
                            )
                        ) {
                            (activity as MainActivity).logoutUser()
                        }
                    }
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            // Follows the same flow as the create observer but for update results, with the update
            // success message.
            viewModel.updateProfileObserver.observe(viewLifecycleOwner) { response ->
                when (response) {
                    is APIState.Loading -> {
                        showProgress()
                    }
                    is APIState.Success -> {
                        hideProgress()
                        showSuccessMessage(
                            requireActivity(),
                            getString(R.string.profile_update_success)
                        )
                        // Both create and update end on the feed screen.
                        navController.navigate(R.id.myFeedFragment)
                    }
                    is APIState.Error -> {
                        hideProgress()
                        showErrorMessage(requireActivity(), response.exception)
                        // Uses the same logout messages as the create observer, so a change to
                        // that list must be made in both places.
                        if (response.exception == "Token is Invalid." || response.exception == "Token has expired" || response.exception == "Session expired" || response.exception == "Authorization Token not found." || response.exception == "The token has been blacklisted" || response.exception.equals(
                                "User not found", true
                            )
                        ) {
                            (activity as MainActivity).logoutUser()
                        }
                    }
                }
            }
        }

    }

}
