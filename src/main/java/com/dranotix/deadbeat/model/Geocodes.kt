/*
 * Holds main and roof values, nullable but starting as new instances.
 */
package com.dranotix.deadbeat.model

class Geocodes {
    var main:Main? = Main()
    var roof:Roof? = Roof()
}
