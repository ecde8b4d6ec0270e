/*
 * Callback contract that hands three untyped values to one receiver.
 */
package com.dranotix.deadbeat.interface_

interface SendAnyThreeParameterInterface {
    fun sendAction(paramOne: Any, paramTwo: Any, paramThree: Any)
}
