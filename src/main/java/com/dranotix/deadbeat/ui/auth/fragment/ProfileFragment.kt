/*
 * Shows and edits the signed-in user's profile. When the view is created it sets the header,
 * requests the profile with a bearer token taken from the session, wires the edit and save clicks
 * and registers observers. A picked image is shown at once with Glide and compressed in a
 * coroutine into profileFile. On save, a non-blank name and the optional profile_pic part are
 * sent. Both observers turn APIState into progress, field updates or messages, log out on a fixed
 * set of token or user error texts, and a successful update also writes the new name and picture
 * into the session and refreshes the header.
 */
package com.dranotix.deadbeat.ui.auth.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.github.dhaval2404.imagepicker.ImagePicker
import com.dranotix.deadbeat.R
import com.dranotix.deadbeat.base.BaseFragment
import com.dranotix.deadbeat.databinding.FragmentMyProfileBinding
import com.dranotix.deadbeat.ui.activity.MainActivity
import com.dranotix.deadbeat.utils.APIState
import com.dranotix.deadbeat.utils.hideKeyboard
import com.dranotix.deadbeat.utils.manageBackPress
import com.dranotix.deadbeat.utils.setImageUserPlaceHolder
import com.dranotix.deadbeat.utils.showErrorMessage
import com.dranotix.deadbeat.utils.showSuccessMessage
import com.dranotix.deadbeat.viewmodel.ProfileViewModel

import dagger.hilt.android.AndroidEntryPoint

import id.zelory.compressor.Compressor

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

@AndroidEntryPoint(BaseFragment::class)
class ProfileFragment : Hilt_ProfileFragment<FragmentMyProfileBinding>(), View.OnClickListener {
  private val viewModel: ProfileViewModel by viewModels()
  /**
   * Passed to the picker and matched again in onActivityResult to recognise its result.
   */
  private val PROFILE_IMAGE_REQ_CODE = 101
  /**
   * Compressed copy of the picked image, null until a picture is chosen and its compression
   * finishes; while null, save sends no image part.
   */
  private var profileFile: File? = null

  override val bindingInflater: (
    inflater: LayoutInflater,
    container: ViewGroup?,
    attachToParentLocal: Boolean
  ) -> FragmentMyProfileBinding get() {
    // Gives the base class the generated binding's inflate function instead of inflating here.
    return FragmentMyProfileBinding::inflate;

  }

  override val layoutId: Int
    get() = R.layout.fragment_my_profile

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    initView()
  }

  /**
   * The profile request is issued before the observers are registered in observeViewModel.
   */
  private fun initView() {
    (requireActivity() as MainActivity).headerControlView(getString(R.string.my_profile), false)
    getMyProfile()
    setListener()
    observeViewModel()
  }

  private fun getMyProfile() {
    // The token is read with !!, so this throws if the session holds no authorized user; the
    // header value is "Bearer " followed by the token.
    viewModel.getProfile("Bearer " + session.authorizedUser!!.token)
  }

  private fun setListener() {
    binding.ivEdit.setOnClickListener(this)
    binding.btnSave.setOnClickListener(this)
  }

  override fun onClick(v: View?) {
    // Only ivEdit and btnSave are registered with this listener, so other ids fall through the
    // when with no action.
    when (v!!.id) {
      R.id.btnSave -> {
        if (validation()) {
          val profilePicBody = getProfilePicBody(profileFile)
          viewModel.callUpdateProfile(
            "Bearer " + session.authorizedUser!!.token,
            profilePicBody,
            binding.edtUserName.text.toString()
          )
        }
      }
      R.id.ivEdit -> {
        // Opens the picker with a square crop and a result of at most 1080 x 1080, delivered to
        // onActivityResult under PROFILE_IMAGE_REQ_CODE.
        ImagePicker.with(this)
          .cropSquare()    //Crop square image
          .setImageProviderInterceptor { _ ->
          }
          .maxResultSize(1080, 1080)    //Final image resolution will be at most 1080 x 1080
          .start(PROFILE_IMAGE_REQ_CODE)
      }
    }
  }

  private fun validation(): Boolean {
    // The keyboard is hidden first; a name such as "   " trims to empty, so it fails, shows the
    // error and focuses the field, while the email field is never checked.
    hideKeyboard(requireActivity())
    if (TextUtils.isEmpty(binding.edtUserName.text.toString().trim())) {
      showErrorMessage(requireActivity(), getString(R.string.error_name))
      binding.edtUserName.requestFocus()
      return false
    }
    return true

  }

  // Observe the live data and get response from it
  private fun observeViewModel() {
    // Observers are tied to the fragment's view, not the activity's lifecycle. The update observer
    // is registered from inside this coroutine, after the profile observer.
    lifecycleScope.launchWhenStarted {
      viewModel.getProfileObserver.observe(viewLifecycleOwner) { state ->
        when (state) {
          is APIState.Loading -> {
            showProgress()
          }
          is APIState.Success -> {
            hideProgress()
            setImageUserPlaceHolder(
              requireActivity(),
              binding.ivUserProfile,
              state.data.data.profile_pic
            )
            binding.edtUserName.setText(state.data.data.name)
            binding.edtUserEmail.setText(state.data.data.email)
          }
          is APIState.Error -> {
            hideProgress()
            showErrorMessage(requireActivity(), state.exception)
            // Logout happens only on these exact messages; just the last is compared ignoring
            // case, so "user not found" also logs out.
            if (state.exception == "Token is Invalid." || state.exception == "Token has expired" || state.exception == "Session expired" || state.exception == "Authorization Token not found." || state.exception == "The token has been blacklisted" || state.exception.equals("User not found", ignoreCase = true)) {
              (activity as MainActivity).logoutUser()
            }
          }
        }
      }

      // Observe the live data and get response
      lifecycleScope.launchWhenStarted {
        viewModel.updateProfileObserver.observe(viewLifecycleOwner) { state ->
          when (state) {
            is APIState.Loading -> {
              showProgress()
            }
            is APIState.Success -> {
              hideProgress()
              showSuccessMessage(
                requireActivity(),
                getString(R.string.profile_update_success)
              )
              setImageUserPlaceHolder(
                requireActivity(),
                binding.ivUserProfile,
                state.data.data.profile_pic
              )
              binding.edtUserName.setText(state.data.data.name)
              binding.edtUserEmail.setText(state.data.data.email)

              // save data to local
              val user = session.authorizedUser
              // Only picture and name are copied into the stored user; the saved email is left as
              // it was.
              user!!.data.profile_pic = state.data.data.profile_pic
              user.data.name = state.data.data.name
              // Saving before setHeaderData lets the header read the updated user.
              session.saveAuthorizedUser(user)
              (requireActivity() as MainActivity).setHeaderData()
            }
            is APIState.Error -> {
              hideProgress()
              showErrorMessage(requireActivity(), state.exception)
              if (state.exception == "Token is Invalid." || state.exception == "Token has expired" || state.exception == "Session expired" || state.exception == "Authorization Token not found." || state.exception == "The token has been blacklisted" || state.exception.equals("User not found", ignoreCase = true)) {
                (activity as MainActivity).logoutUser()
              }
            }
          }
        }
      }
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Cancelled or failed picks are ignored; data?.data!! throws if a successful result carries no
    // URI.
    if (resultCode == Activity.RESULT_OK) {
      val fileUri = data?.data!!
      when (requestCode) {
        PROFILE_IMAGE_REQ_CODE -> {
          // Compression runs on Dispatchers.IO and assigns profileFile when done, while the
          // preview below uses the original URI straight away.
          lifecycleScope.launch {
            profileFile =
              Compressor.compress(requireContext(), File(fileUri.path!!), Dispatchers.IO)
          }
          setLocalImage(binding.ivUserProfile, fileUri)
        }

      }
    }
  }

  /**
   * applyCircle defaults to false and the only call passes none, so the preview loads without a
   * circle crop.
   */
  private fun setLocalImage(view: ImageView, uri: Uri, applyCircle: Boolean = false) {
    val builder = Glide.with(view).load(uri)
    if (applyCircle) builder.apply(RequestOptions.circleCropTransform()).into(view)
    else builder.into(view)
  }

  private fun getProfilePicBody(path: File?): MultipartBody.Part? {
    var profilePic: MultipartBody.Part? = null
    // With no file the function returns null, so the update carries the name alone; otherwise the
    // part is the form field profile_pic with the file's name and a multipart/form-data body.
    if (path != null) {
      val profilePicBody: RequestBody =
        path.asRequestBody("multipart/form-data".toMediaTypeOrNull())
      profilePic =
        MultipartBody.Part.createFormData("profile_pic", path.name, profilePicBody)
    }
    return profilePic
  }

  override fun onBackPressed() {
    // Back handling is handed to manageBackPress with the host activity.
    manageBackPress(requireActivity())
  }

}
