/*
 * Mutable holder whose venues list stays null until assigned, so readers must null-check it.
 */
package com.dranotix.deadbeat.model

class ResponseModel {
    var venues: ArrayList<AddressModel>? = null
}
