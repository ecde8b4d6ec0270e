package com.dranotix.deadbeat.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.bumptech.glide.Glide
import com.dranotix.deadbeat.R
import com.dranotix.deadbeat.ui.activity.MainActivity

// Screens call each helper both as helper(activity, …) and as activity.helper(…): the extension
// forms only forward, and their JvmName keeps the two apart on the JVM.

/**
 * Server messages that mean the stored token is no longer accepted.
 */
private val tokenErrors = listOf(
    "Token is Invalid.",
    "Token has expired",
    "Session expired",
    "Authorization Token not found.",
    "The token has been blacklisted"
)

fun showErrorMessage(context: Context, message: String) =
    Toast.makeText(context, message, Toast.LENGTH_LONG).show()

fun showSuccessMessage(context: Context, message: String) =
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()

/**
 * Shows the message; a token error (or "User not found", any case) also logs the user out.
 */
fun checkExceptionError(context: Context, message: String) {
    showErrorMessage(context, message)
    if (message in tokenErrors || message.equals("User not found", ignoreCase = true)) {
        (context as? MainActivity)?.logoutUser()
    }
}

/**
 * The screens that call this are roots of the app, so back leaves it.
 */
fun manageBackPress(activity: Activity) = activity.finish()

fun hideKeyboard(activity: Activity) {
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow((activity.currentFocus ?: activity.window.decorView).windowToken, 0)
}

/**
 * A null url or a failed load shows the user placeholder.
 */
fun setImageUserPlaceHolder(context: Context, imageView: ImageView, url: String?) {
    Glide.with(context).load(url).placeholder(R.drawable.ic_user_placeholder).into(imageView)
}

/**
 * Both buttons dismiss the dialog and then hand the clicked view to onClick, which tells them
 * apart by id (R.id.txt_positive / R.id.txt_negative).
 */
fun showDialogMessages(
    context: Context,
    message: String,
    title: String,
    positive: String,
    negative: String,
    onClick: (View) -> Unit,
    showTitle: Boolean,
    cancelable: Boolean,
    cancelOnTouchOutside: Boolean,
    showNegative: Boolean
) {
    val dialog = Dialog(context)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.setContentView(R.layout.dialog_messages)
    dialog.setCancelable(cancelable)
    dialog.setCanceledOnTouchOutside(cancelOnTouchOutside)
    val txtTitle = dialog.findViewById<TextView>(R.id.txt_title)!!
    txtTitle.text = title
    txtTitle.visibility = if (showTitle) View.VISIBLE else View.GONE
    dialog.findViewById<TextView>(R.id.txt_message)!!.text = message
    val txtPositive = dialog.findViewById<TextView>(R.id.txt_positive)!!
    val txtNegative = dialog.findViewById<TextView>(R.id.txt_negative)!!
    txtPositive.text = positive
    txtNegative.text = negative
    txtNegative.visibility = if (showNegative) View.VISIBLE else View.GONE
    val click = View.OnClickListener {
        dialog.dismiss()
        onClick(it)
    }
    txtPositive.setOnClickListener(click)
    txtNegative.setOnClickListener(click)
    dialog.show()
}

@JvmName("showErrorMessageOn")
fun Activity.showErrorMessage(message: String) = showErrorMessage(this, message)

@JvmName("showSuccessMessageOn")
fun Activity.showSuccessMessage(message: String) = showSuccessMessage(this, message)

@JvmName("checkExceptionErrorOn")
fun Activity.checkExceptionError(message: String) = checkExceptionError(this, message)

@JvmName("manageBackPressOn")
fun Activity.manageBackPress() = manageBackPress(this)

@JvmName("hideKeyboardOn")
fun Activity.hideKeyboard() = hideKeyboard(this)

@JvmName("setImageUserPlaceHolderOn")
fun Activity.setImageUserPlaceHolder(imageView: ImageView, url: String?) =
    setImageUserPlaceHolder(this, imageView, url)

@JvmName("showDialogMessagesOn")
fun Activity.showDialogMessages(
    message: String,
    title: String,
    positive: String,
    negative: String,
    onClick: (View) -> Unit,
    showTitle: Boolean,
    cancelable: Boolean,
    cancelOnTouchOutside: Boolean,
    showNegative: Boolean
) = showDialogMessages(this, message, title, positive, negative, onClick, showTitle, cancelable, cancelOnTouchOutside, showNegative)
