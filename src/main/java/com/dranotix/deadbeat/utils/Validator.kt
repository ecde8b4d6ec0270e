/*
 * Accepts input only when the amount is zero or more and the description is non-empty.
 */
package com.dranotix.deadbeat.utils

object Validator {

	 fun validateInput(amount: Int, desc: String): Boolean {
		if (amount < 0 || desc.isEmpty()) {
			return false
		}
		return true
	}
}
