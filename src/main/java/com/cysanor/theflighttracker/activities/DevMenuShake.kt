package com.cysanor.theflighttracker.activities

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.cysanor.theflighttracker.App
import com.cysanor.theflighttracker.R
import com.cysanor.theflighttracker.util.devmenu.DefaultDevAdapter
import com.cysanor.theflighttracker.util.devmenu.DevMenu
import com.cysanor.theflighttracker.util.devmenu.DevStorage
import com.cysanor.theflighttracker.util.devmenu.ShakeDetector
import com.cysanor.theflighttracker.util.devmenu.ShakeListener
import com.cysanor.theflighttracker.util.devmenu.TextValueModel

/**
 * Debug builds only: a shake opens the dev menu over the app.
 */
internal fun MainActivity.installShakeDetector() {
    if (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE == 0 || ShakeDetector.installed) return
    ShakeDetector.listeners.add(DevMenuOpener)
    ShakeDetector.install(applicationContext)
}

/**
 * The dev menu's rows show and set the DevStorage values that skip the boarding pass's airport
 * check and pick the promo alert's A/B group.
 */
private object DevMenuOpener : ShakeListener {
    private const val BOARDING_PASS_CHECK = "override_boardingpass_check"
    private const val AB_GROUPING = "subscription_popup_ab_grouping"

    override fun onShake() {
        val ctx = App.app
        if (DevMenu.isVisible) return
        // The overlay needs the draw-over-apps permission, which the user grants in the system
        // settings.
        if (!Settings.canDrawOverlays(ctx)) {
            ctx.startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + ctx.packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            return
        }
        val menu = DevMenu(ctx)
        DevMenu.isVisible = true
        menu.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) { DevMenu.isVisible = false }
        })

        val adapter = DefaultDevAdapter().addTextItem(ctx.getString(R.string.devmenu_section_storage))
        val check = TextValueModel(BOARDING_PASS_CHECK, (DevStorage.hashMap[BOARDING_PASS_CHECK] == true).toString())
        val grouping = TextValueModel(AB_GROUPING, DevStorage.hashMap[AB_GROUPING]?.toString())
        adapter.models.add(check)
        adapter.addButtonModel(ctx.getString(R.string.devmenu_boardingpass_toggle)) {
            val on = DevStorage.hashMap[BOARDING_PASS_CHECK] != true
            DevStorage.hashMap[BOARDING_PASS_CHECK] = on
            check.value = on.toString()
            adapter.notifyDataSetChanged()
        }
        adapter.models.add(grouping)
        // A number sets the group; anything else leaves it to Remote Config again.
        adapter.addEditTextModel(ctx.getString(R.string.devmenu_ab_grouping_hint)) { text ->
            text.toLongOrNull()?.let { DevStorage.hashMap[AB_GROUPING] = it } ?: DevStorage.hashMap.remove(AB_GROUPING)
            grouping.value = DevStorage.hashMap[AB_GROUPING]?.toString()
            adapter.notifyDataSetChanged()
        }
        menu.recyclerView.adapter = adapter
    }
}
