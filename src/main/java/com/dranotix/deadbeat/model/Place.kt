/*
 * Holds a place with nullable id, name, distance and categories.
 */
package com.dranotix.deadbeat.model

import java.util.ArrayList

class Place{
    var fsqId: String? = null
    var name: String? = null
    var distance : Int? = null
    var categories = ArrayList<Categories>()
    /**
     * Geocodes and location start as new objects rather than null.
     */
    var geocodes : Geocodes? = Geocodes()
    var location : Location? = Location()
}
