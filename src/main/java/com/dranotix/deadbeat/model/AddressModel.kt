/*
 * Mutable place record: name, categories, location, delivery, perk flag, referral and id. Every
 * field starts null.
 */
package com.dranotix.deadbeat.model

import java.util.ArrayList

class AddressModel {
    var name:String?=null
    var categories:ArrayList<CategoriesModel>?=null
    var location:LocationModel?=null
    var delivery:DeliveryModel?=null
    var hasPerk:String?=null
    var referralId:String?=null
    var id:String?=null
}
