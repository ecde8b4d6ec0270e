/*
 * Links an integer model id to a role id, with a text model type.
 */
package com.dranotix.deadbeat.model

data class Pivot (
    var model_id: Int,
    var role_id: Int,
    var model_type: String,


) {
}
