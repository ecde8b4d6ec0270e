/*
 * Both strings default to null, and each instance gets its own new empty highlight list.
 */
package com.dranotix.deadbeat.model

class Text(
    var primary:String? = null,
    var secondary:String? = null,
    var highlight: ArrayList<Highlight> = arrayListOf()
)
