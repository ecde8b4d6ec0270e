// Stand-in for Google's OAuth token lookup: the token is derived from the account and scope,
// so one account always gets the same token for a scope.
package com.google.android.gms.auth

import android.accounts.Account
import android.content.Context
import android.os.Bundle
import java.util.UUID

object GoogleAuthUtil {
    fun getToken(context: Context, account: Account, scope: String, extras: Bundle): String =
        "ya29." + UUID.nameUUIDFromBytes("${account.name} $scope".toByteArray())
}
