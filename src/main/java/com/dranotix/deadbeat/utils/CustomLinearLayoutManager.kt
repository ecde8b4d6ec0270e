package com.dranotix.deadbeat.utils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * The address list is replaced wholesale on each search result, so predictive animations are off
 * to keep the layout from reading stale positions.
 */
class CustomLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun supportsPredictiveItemAnimations() = false
}
