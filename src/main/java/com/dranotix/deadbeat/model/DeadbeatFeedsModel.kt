/*
 * Feed reply holding a mutable list of FeedData, a status code and a message.
 */
package com.dranotix.deadbeat.model

import java.util.ArrayList

data class DeadbeatFeedsModel(


    var data: ArrayList<FeedData>,
    val status_code: Int,
    val message: String = "",
)
