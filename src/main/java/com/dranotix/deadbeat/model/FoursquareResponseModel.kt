/*
 * Mutable response holder; results and message start empty, never null.
 */
package com.dranotix.deadbeat.model

class FoursquareResponseModel {
    var meta : MetaModle? = null
    var response : ResponseModel? = null
    var results : ArrayList<Results> = ArrayList()
    var message : String = ""
}
