/*
 * Mutable holder of coordinates, address lines and country, each null until set.
 */
package com.dranotix.deadbeat.model

class LocationModel {
    var lat: Double? = null
    var lng: Double? = null
    var formattedAddress: ArrayList<String>? = null
    var country: String? = null
}
