/*
 * Checks where SplashActivity sends the user and that MainActivity's bottom tabs switch fragments.
 * startedFromSplash runs the splash screen, lets Stands.settle advance it, asserts the splash is
 * finishing and returns the class name of the activity it started. With no token saved that is the
 * login screen; with a token saved it is the main screen.
 */
package com.dq.xqax.view

import android.view.View
import com.dq.xqax.R
import com.dq.xqax.Stands
import com.dq.xqax.util.DataStoreUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Before
    fun setUp() = Stands.start()

    private fun startedFromSplash(): String? {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        Stands.settle(5)
        assertTrue(splash.isFinishing)
        return shadowOf(splash).nextStartedActivity?.component?.className
    }

    @Test
    fun withoutTokenTheStartLandsOnLogin() {
        assertEquals(LoginActivity::class.java.name, startedFromSplash())
    }

    @Test
    fun withTokenTheStartLandsOnMainWhoseTabsSwitch() {
        runBlocking { DataStoreUtil.put("login_token", "token-1") }
        assertEquals(MainActivity::class.java.name, startedFromSplash())

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Stands.settle(5)
        // Only fragments in the main container that are not hidden count, so each tap must leave
        // exactly one visible.
        fun shown() = main.supportFragmentManager.fragments.filter { it.id == R.id.view_fragment && !it.isHidden }
            .map { it.javaClass }
        assertEquals(listOf(HomeFragment::class.java), shown())

        main.findViewById<View>(R.id.second).performClick()
        Stands.settle(3)
        assertEquals(listOf(ServiceFragment::class.java), shown())
        main.findViewById<View>(R.id.fouth).performClick()
        Stands.settle(3)
        assertEquals(listOf(MyFragment::class.java), shown())
        main.findViewById<View>(R.id.center).performClick()
        Stands.settle(3)
        assertEquals(listOf(HomeFragment::class.java), shown())
        // Coming back to the home tab must not finish the activity.
        assertFalse(main.isFinishing)
    }
}
