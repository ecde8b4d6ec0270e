/*
 * Holds one user record as a mutable data class: an integer id, text fields for names, contact,
 * sign-in ids, settings and timestamps, plus a Roles list.
 */
package com.dranotix.deadbeat.model

import java.util.ArrayList

/**
 * No field has a default, so every value must be supplied.
 */
data class Getuserdetails(
    var id : Int,
    var first_name : String,
    var last_name : String,
    var name: String,
    var email : String,
    var profile_pic : String,
    var role_id: String,
    var email_verified_at : String,
    var facebook_id : String,
    var apple_id : String,
    var google_id : String,
    var push_notifictaion : String,
    var gps_location : String,
    var timezone : String,
    var deleted_at : String,
    var created_at : String,
    var updated_at :String,
    var is_admin : String,
    var roles: ArrayList<Roles>


) {
}
