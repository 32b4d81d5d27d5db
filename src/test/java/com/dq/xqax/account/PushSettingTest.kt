/*
 * Robolectric test of the push-settings screen. Each toggle is matched to its pushConfig entry in
 * user.state on cloud by the view id the entry holds. The toggles' checked state and each entry's
 * openFlag are compared before and after clicks, including a click cloud refuses.
 */
package com.dq.xqax.account

import android.widget.ToggleButton
import com.dq.xqax.R
import com.dq.xqax.Stands
import com.dq.xqax.account.Screens.click
import com.dq.xqax.account.Screens.follow
import com.dq.xqax.account.Screens.fromSplash
import com.dq.xqax.account.Screens.signedIn
import com.dq.xqax.view.MainActivity
import com.dq.xqax.view.PushSettingActivity
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PushSettingTest {
    @Before
    fun setUp() = Stands.start()

    @Test
    fun theTogglesShowTheServersSettingsAndFlippingOneStoresIt() {
        val user = signedIn()
        val main = fromSplash(MainActivity::class.java)
        click(main, R.id.fouth)
        click(main, R.id.set_push)
        val push = follow(PushSettingActivity::class.java)

        @Suppress("UNCHECKED_CAST")
        val configs = (user.state["pushConfig"] as List<JsonObject>).associateBy { it["type"].asString }
        // Each entry's id field is the view id of its toggle.
        fun toggle(type: String) = push.findViewById<ToggleButton>(configs[type]!!["id"].asInt)
        fun stored(type: String) = configs[type]!!["openFlag"].asString
        // At the start PZ and BY are on and OTHER is off.
        assertEquals(listOf(true, true, false), listOf("PZ", "BY", "OTHER").map { toggle(it).isChecked })

        click(toggle("OTHER"))
        click(toggle("PZ"))
        // After flipping OTHER on and PZ off, openFlag reads CLOSE for PZ and OPEN for the other
        // two.
        assertEquals(listOf("CLOSE", "OPEN", "OPEN"), listOf("PZ", "BY", "OTHER").map { stored(it) })

        // an update the server refuses puts only that switch back
        @Suppress("UNCHECKED_CAST")
        (user.state["pushConfig"] as MutableList<JsonObject>).remove(configs["PZ"])
        // With PZ's entry removed, the click that turns PZ on is refused. That toggle goes back to
        // off while BY and OTHER keep their state.
        click(toggle("PZ"))
        assertEquals(listOf(false, true, true), listOf("PZ", "BY", "OTHER").map { toggle(it).isChecked })
    }
}
