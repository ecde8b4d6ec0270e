/*
 * User profile with id, names, email, picture, social sign-in ids and nested Getuserdetails. First
 * name, name and picture are mutable.
 */
package com.dranotix.deadbeat.model

data class Data(
    val id: String?,
    var first_name: String?,
    val last_name: String?,
    var name: String?,
    val email: String?,
    var profile_pic: String?,
    val facebook_id: String?,
    val google_id: String?,
    val apple_id: String?,
    val getuserdetails: Getuserdetails,
)
