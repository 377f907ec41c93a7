/*
 * Application setup that runs once per process start: base initialization first, then Fabric crash
 * reporting, then the mobile ads SDK.
 */
package org.raldabex.guitareartraining

import android.support.multidex.MultiDexApplication

import com.crashlytics.android.Crashlytics
import com.google.android.gms.ads.MobileAds

import io.fabric.sdk.android.Fabric

class MyApplication : MultiDexApplication() {
    override fun onCreate() {
        super.onCreate()
        Fabric.with(this, Crashlytics())
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000")
    }
}
