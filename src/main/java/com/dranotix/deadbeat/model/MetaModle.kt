/*
 * Mutable holder for a single nullable integer code, null until set.
 */
package com.dranotix.deadbeat.model

class MetaModle {
    var code: Int? = null
}
