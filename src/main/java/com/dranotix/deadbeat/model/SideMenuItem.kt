/*
 * Pairs a menu title with an Int held in images, and both can be reassigned.
 */
package com.dranotix.deadbeat.model

data class SideMenuItem(var title:String,var images:Int)
