// Stand-in for Firebase Cloud Messaging's token: a random device token made once per process.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {
    val token: Task<String>
        get() = Tasks.forResult(deviceToken)

    companion object {
        private val deviceToken = UUID.randomUUID().toString()
        private val instance = FirebaseMessaging()

        fun getInstance() = instance
    }
}
