/*
 * Holds one feed entry: nullable profile, location and social-link fields, with coordinates kept
 * as strings and a required nested Data value.
 */
package com.dranotix.deadbeat.model

data class FeedData(
    val id: Int,
    val user_id: Int,
    val name: String?,
    val distance: Float?,
    val age: String?,
    val profile_pic: String?,
    val address: String?,
    val latitude: String?,
    val longitude: String?,
    val message: String?,
    val facebook_url: String?,
    val linkedin_url: String?,
    val instagram_url: String?,
    val twitter_url: String?,
    val getuserdetails: Data
)
