/*
 * Generic reply with a status code, two message fields and an error.
 */
package com.dranotix.deadbeat.model

data class CommonModel(


    val status_code: Int,
    val message: String,
    val messsage: String,
    val error: String,
)
