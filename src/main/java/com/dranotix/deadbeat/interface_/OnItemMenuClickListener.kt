package com.dranotix.deadbeat.interface_

import android.view.View

/**
 * Custom Interface class for item click event
 *
 **/
interface OnItemMenuClickListener {
    fun onItemViewClick(view: View, position: Int, id: String)
}
