/*
 * Shows a full-screen dialog that searches Foursquare for venues near a given point and lists
 * them. Picking a row or cancelling reports back through the caller's three-parameter callback.
 * showDialogs stores the coordinates, then builds the dialog, its adapter and its listeners.
 * getPlace sends each query and refills searchPlaceLists, the list the adapter shows. Every text
 * change calls getPlace, and each new request cancels the one still pending. All state lives in
 * the object, so only one dialog and one result list exist at a time.
 */
package com.dranotix.deadbeat.utils

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import com.dranotix.deadbeat.R
import com.dranotix.deadbeat.databinding.CustomSearchAddressDialogBinding
import com.dranotix.deadbeat.interface_.SendAnyThreeParameterInterface
import com.dranotix.deadbeat.model.AddressModel
import com.dranotix.deadbeat.model.FoursquareResponseModel
import com.dranotix.deadbeat.network.ApiClient
import com.dranotix.deadbeat.ui.adapter.AddressSearchAdapter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One dialog is shared app-wide. It is reset to null on pick or cancel, so the next showDialogs
 * call builds a fresh one; so does a call from another screen, as the dialog of a destroyed or
 * recreated one is gone with it.
 */
object SearchAddressDialog {
	private var dialog: Dialog? = null
	lateinit var bindingDialog: CustomSearchAddressDialogBinding
	/**
	 * The same list instance is handed to the adapter, filled here and passed back through
	 * refreshData.
	 */
	private var searchPlaceLists = ArrayList<AddressModel>()
	private lateinit var addressSearchAdapter: AddressSearchAdapter
	/**
	 * Holds the latest request so that the next query can cancel it.
	 */
	private var placesCall: Call<FoursquareResponseModel>? = null

	/**
	 * These coordinates are used until showDialogs sets new ones; getPlace sends them as one
	 * "lat,lng" string.
	 */
	private var currentLat: Double = Constants.LATITUDE.toDouble()
	private var currentLng: Double = Constants.LONGITUDE.toDouble()

	fun showDialogs(
		context: Context, latitude :String ,longitude :String, sendAnyThreeParameterInterface: SendAnyThreeParameterInterface
	) {
		// A non-numeric string throws here, before any dialog is built. The coordinates are
		// updated even when the existing dialog is kept.
		this.currentLat = latitude.toDouble()
		this.currentLng = longitude.toDouble()

		// bindingDialog is read only when dialog is non-null, which means it has been assigned. If
		// a live dialog exists for the same context, only the coordinates change and the dialog is
		// not shown again.
		if (dialog == null || bindingDialog.root.context !== context) {
			dialog = Dialog(context)
			dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

			val inflater = LayoutInflater.from(context)
			bindingDialog =
				CustomSearchAddressDialogBinding.bind(inflater.inflate(R.layout.custom_search_address_dialog, null, false))
			dialog?.setContentView(bindingDialog.root)
			dialog?.setCancelable(false)
			dialog?.setCanceledOnTouchOutside(false)


			// The adapter's pick callback is wrapped so the caller hears of the pick before the
			// dialog is dismissed.
			addressSearchAdapter = AddressSearchAdapter(searchPlaceLists, object : SendAnyThreeParameterInterface{
				override fun sendAction(paramOne: Any, paramTwo: Any, paramThree: Any) {
					sendAnyThreeParameterInterface.sendAction(paramOne,paramTwo,paramThree)
					dialog?.dismiss()
					dialog= null
				}

			})
			bindingDialog.recyclerViewAddress.layoutManager = CustomLinearLayoutManager(context)
			bindingDialog.recyclerViewAddress.adapter = addressSearchAdapter
			// Clears rows left over from an earlier dialog, because the list object outlives each
			// dialog.
			searchPlaceLists.clear()


			bindingDialog.tvCancel.setOnClickListener {
				// A cancel reaches the caller as three empty strings.
				sendAnyThreeParameterInterface.sendAction("", "", "")
				dialog?.cancel()
				dialog = null
			}

			bindingDialog.edtSearch.addTextChangedListener(object : TextWatcher {
				override fun beforeTextChanged(
					charSequence: CharSequence?,
					start: Int,
					count: Int,
					after: Int
				) {
				}

				override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
				}

				override fun afterTextChanged(editable: Editable?) {
					// Non-empty text switches the icon to close and searches. Empty text resets
					// the icon and still queries with an empty string.
					if (editable.toString().isNotEmpty()) {
						bindingDialog.ivSearchIcon.setImageResource(R.drawable.ic_close)
						// The tag records which icon is showing; the icon's click listener reads
						// it.
						bindingDialog.ivSearchIcon.tag = "Close"
						getPlace(context,editable.toString())

					} else {
						bindingDialog.ivSearchIcon.setImageResource(R.drawable.ic_search)
						bindingDialog.ivSearchIcon.tag = "Search"
						searchPlaceLists.clear()
						getPlace(context, "")

					}
				}
			})

			bindingDialog.ivSearchIcon.setOnClickListener {
				// Only in the close state does a tap clear the text. That setText fires
				// afterTextChanged, which then takes the empty branch.
				if (bindingDialog.ivSearchIcon.tag != "Search") {
					searchPlaceLists.clear()
					bindingDialog.edtSearch.setText("")
				}
			}

			val params = WindowManager.LayoutParams()
			// The window's attributes are copied and widened to fill the screen, then applied
			// after show().
			params.copyFrom(dialog?.window!!.attributes)
			params.width = WindowManager.LayoutParams.MATCH_PARENT
			params.height = WindowManager.LayoutParams.MATCH_PARENT
			dialog?.show()
			dialog?.window!!.attributes = params
		}
	}


	fun getPlace(context: Context, query :String ) {

		val apiService = ApiClient.getFourSquareClient(context)
		// The coordinates go as one string, for example 12.5 and 77.6 become "12.5,77.6".
		val placesRequest = apiService.getPlaces(
			"YOUR_FOURSQUARE_CLIENT_ID", "YOUR_FOURSQUARE_CLIENT_SECRET", "20190425", "20",
			"$currentLat,$currentLng",
			"100000", "browse", query
		)
		// Only the newest query's answer is shown: the one before it is cancelled.
		placesCall?.cancel()
		placesCall = placesRequest
		placesRequest.enqueue(object : Callback<FoursquareResponseModel?> {
			override fun onResponse(
				call: Call<FoursquareResponseModel?>,
				response: Response<FoursquareResponseModel?>
			) {
				// Each response replaces the previous rows rather than appending to them.
				searchPlaceLists.clear()
				val data = response.body()
				// A null body, meta or response lands in the catch, leaving the list cleared. Venues
				// without a location or address are left out.
				try {
					if (data!!.meta!!.code == 200) {
						for (venue in data.response!!.venues!!) {
							val address: StringBuffer = StringBuffer()
							for (index in 0 until (venue.location?.formattedAddress?.size ?: 0)) {
								address.append(venue.location!!.formattedAddress!![index])

							}
						}
					}

					if (data.response!!.venues != null && data.response!!.venues!!.size > 0) {

						searchPlaceLists.addAll(data.response!!.venues!!.filter { it.location?.formattedAddress != null })
						// Scrolling stops and recycled views are dropped before the refresh, so
						// row views built for the old data are not reused.
						bindingDialog.recyclerViewAddress.stopScroll()
						bindingDialog.recyclerViewAddress.recycledViewPool.clear()
						addressSearchAdapter.refreshData(searchPlaceLists)
					}


				} catch (e: Exception) {
					e.printStackTrace()
					println("Exception:- " + e.message)
				}

			}

			override fun onFailure(call: Call<FoursquareResponseModel?>, t: Throwable) {
				// A cancelled call was replaced by a newer query. Otherwise the old rows go, and
				// the failure is shown.
				if (call.isCanceled) return
				searchPlaceLists.clear()
				addressSearchAdapter.refreshData(searchPlaceLists)
				showErrorMessage(context, "" + t.message)
			}
		})
	}


}
