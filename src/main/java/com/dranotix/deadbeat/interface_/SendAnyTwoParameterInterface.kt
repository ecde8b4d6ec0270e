/*
 * Callback contract that hands two untyped values to one receiver.
 */
package com.dranotix.deadbeat.interface_

interface SendAnyTwoParameterInterface {
    fun sendAction(paramOne: Any, paramTwo: Any)
}
