/*
 * Shows address search results as rows with a name, latitude, longitude and a street line, and
 * hands the chosen row to a three-value listener when its card is tapped. The list is replaced as
 * a whole through refreshData, and each bind reads the current list by position, so every item
 * must carry a non-null location.
 */
package com.dranotix.deadbeat.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.deadbeat.databinding.ItemAddressListBinding
import com.dranotix.deadbeat.interface_.SendAnyThreeParameterInterface
import com.dranotix.deadbeat.model.AddressModel

class AddressSearchAdapter(private var mAddressList: ArrayList<AddressModel>, private var mListener: SendAnyThreeParameterInterface) : RecyclerView.Adapter<AddressSearchAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemAddressListBinding) : RecyclerView.ViewHolder(binding.root)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
                ItemAddressListBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                )
        )
    }

    override fun getItemCount(): Int {
        return mAddressList.size
    }

    /**
     * Replaces the list data.
     */
    fun refreshData(listOfData: ArrayList<AddressModel>) {
        // The caller may refill the very list shown, so the old rows can no longer be counted:
        // every row is rebound.
        mAddressList = listOfData
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: AddressSearchAdapter.ViewHolder, position: Int) {
        with(holder) {
            with(binding) {
                tvHeader.text = mAddressList[position].name
                // Coordinates are shown as the plain toString of the location's numbers, and the
                // click handler later reads these same texts back.
                tvLat.text = mAddressList[position].location!!.lat.toString()
                tvLong.text = mAddressList[position].location!!.lng.toString()
                if (mAddressList[position].location!!.formattedAddress!!.isNotEmpty()) {
                    // Joins the formatted address parts with ", ", so parts ["A", "B", "C"] give
                    // "A, B, C"; the format below then adds one leading space.
                    var streetAddress = ""
                    for (i in mAddressList[position].location!!.formattedAddress!!.indices) {
                        streetAddress = if (i == 0) {
                            mAddressList[position].location!!.formattedAddress!![i]
                        } else {
                            streetAddress + ", " + mAddressList[position].location!!.formattedAddress!![i]
                        }
                    }
                    tvSetupTour.text = String.format(
                            " %s",
                            streetAddress
                    )
                } else {
                    // With no address parts, the country fills the street line instead, and the
                    // click handler detects this case.
                    tvSetupTour.text = String.format(
                            " %s",
                            mAddressList[position].location!!.country
                    )
                }

                // Values are read back from the views and trimmed, which drops the leading space.
                // When the street line equals the country, ignoring case, the row had no address
                // parts, so the header name is sent instead.
                cvChooseAdd.setOnClickListener {
                    var setupTour = tvSetupTour.text.toString().trim()
                    val latitude = tvLat.text.toString().trim()
                    val longitude = tvLong.text.toString().trim()
                    if (mAddressList.isNotEmpty() && setupTour != "") {
                        if (setupTour.equals(mAddressList[position].location!!.country, true)) {
                            setupTour = tvHeader.text.toString().trim()
                        }
                    }
                    try {
                        // Sends the street text, the coordinates joined by a hyphen ("12.5" and
                        // "77.6" give "12.5-77.6") and the header name.
                        mListener.sendAction("" + setupTour, "$latitude-$longitude", tvHeader.text.toString())
                    } catch (e: Exception) {
                    }
                }
            }
        }

    }

}
