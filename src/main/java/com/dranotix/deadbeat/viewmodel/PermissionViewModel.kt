/*
 * Keeps permission state that outlives configuration changes. Observers can read a flag that
 * starts as false and the last stored ActivityResult.
 */
package com.dranotix.deadbeat.viewmodel

import androidx.activity.result.ActivityResult
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PermissionViewModel : ViewModel() {
    var flag: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Holds no value until storePermissionIntent is called.
     */
    var permissionIntent: MutableLiveData<ActivityResult> = MutableLiveData()
    fun allowPermission(flag: Boolean) {
        this.flag.value = flag
    }

    fun storePermissionIntent(intent: ActivityResult) {
        this.permissionIntent.value = intent
    }

}
