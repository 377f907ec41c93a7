/*
 * Opens web links from a Context in three ways: a Custom Tab with slide animations, a plain view
 * intent, or a chooser listing the apps that can handle the link. Each call starts an activity at
 * once, and no state is kept between calls.
 */
package org.raldabex.guitareartraining.widget

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.support.customtabs.CustomTabsIntent
import android.widget.Toast

import org.raldabex.guitareartraining.R

class ExternalView(private val context: Context) {

    fun launchCustomTab(url: String) {
        val builder = CustomTabsIntent.Builder()
        builder.setStartAnimations(context, R.anim.slide_in_right, R.anim.slide_out_left)
        builder.setExitAnimations(context, R.anim.slide_in_left, R.anim.slide_out_right)

        builder.build().launchUrl(context, Uri.parse(url))
    }

    fun openUrl(url: String) {
        val uri =  Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        context.startActivity(intent)
    }

    fun openUrlPrimary(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        val packageManager = context.packageManager
        val list = packageManager.queryIntentActivities(intent, 0)


        val intentList = mutableListOf<Intent>()
        val nameList = mutableListOf<String>()

        // One intent per handling package, leaving out org.raldabex.drumcreator
        for (resolveInfo in list) {
            if (resolveInfo.activityInfo.packageName == "org.raldabex.drumcreator") continue
            // Several matching activities from one package collapse to a single intent, so each
            // app appears only once in the chooser.
            if (resolveInfo.activityInfo.packageName !in nameList) {
                intentList.add(Intent(intent).setPackage(resolveInfo.activityInfo.packageName))
                nameList.add(resolveInfo.activityInfo.packageName)
            }
        }

        if (intentList.isNotEmpty()) {
            // The first intent becomes the chooser's main target and the rest are added as extra
            // choices; for example, three browsers give one target plus two initial intents.
            val chooser = Intent.createChooser(intentList.removeAt(0), "open browser")
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toTypedArray<Parcelable>())
            context.startActivity(chooser)
        } else {
            // Reached when the query finds no handler, or only the excluded package.
            Toast.makeText(context, "browser not found", Toast.LENGTH_SHORT).show()
        }
    }
}
