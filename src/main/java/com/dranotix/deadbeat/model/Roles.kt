/*
 * Role record where every field but pivot can be reassigned, and timestamps stay plain strings.
 */
package com.dranotix.deadbeat.model

data class Roles(
    var id: Int,
    var name: String,
    var guard_name: String,
    var created_at: String,
    var updated_at: String,
    val pivot: Pivot
)
