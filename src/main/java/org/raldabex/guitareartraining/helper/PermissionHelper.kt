/*
 * Requests external-storage write permission for an activity and runs the given action only once
 * granted; a denial is silently ignored.
 */
package org.raldabex.guitareartraining.helper

import android.Manifest.permission
import android.app.Activity

import com.tbruyelle.rxpermissions.RxPermissions

class PermissionHelper (private val activity: Activity) {
    fun callback(onGranted: () -> Unit) {
        RxPermissions(activity).request(permission.WRITE_EXTERNAL_STORAGE)
                .subscribe { if (it) onGranted() }
    }
}
