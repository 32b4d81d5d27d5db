/*
 * Checks under Robolectric how two WiFi playback view models turn recordings into day groups,
 * newest day first. WifiPlaybackViewModel.getData lists the video files in the recorder's card
 * folder. Dq003WifiPlaybackViewModel.formatData sorts a page of beans it is given. Each test reads
 * the LiveData only after pending work is drained, by settle() or by idling the main looper,
 * because both models set their value from posted work.
 */
package com.dq.xqax.wifi

import android.os.Looper
import com.dq.xqax.Stands
import com.dq.xqax.bena.WifiPlaybackDetailBean
import com.dq.xqax.dq003.Dq003WifiPlaybackViewModel
import com.dq.xqax.viewModel.WifiPlaybackViewModel
import com.dq.xqax.wifi.WifiSupport.record
import com.dq.xqax.Screen.settle
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.nio.file.Files
import java.nio.file.attribute.FileTime
import java.text.SimpleDateFormat

@RunWith(RobolectricTestRunner::class)
class WifiRulesTest {

    @Before
    fun setUp() {
        Stands.start()
        // Called before each test, so every listing below sees the card as the Stands setup leaves
        // it, plus the files that test records.
        Stands.recorder.reset()
    }

    /**
     * Parses a local time such as "2026-12-14 12:00:00" into epoch milliseconds in the default
     * time zone, so it matches the file times the model reads.
     */
    private fun at(time: String) = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).time

    @Test
    fun cgiListingKeepsTheTsVideosNewestFirstOneGroupPerDayAndAnEmptyCardListsNothing() {
        // around midnight, and one not named by its time (its modification time counts)
        record("20261213_235959_F.ts", "20261213_070000_F.ts")
        // This copy is one second after 20261213_235959_F.ts, yet it must land in another day's
        // group, so the day is taken from the time in the name.
        record("20261214_000000_B.ts", "20261213_070000_F.ts")
        record("clip.ts", "20261213_070000_F.ts")
        val clip = Stands.recorder.folder.resolve("clip.ts")
        // clip.ts has no time in its name, so its modification time places it. At 2026-12-14 12:00
        // it sorts before 20261214_000000_B.ts in that day's group.
        Files.setLastModifiedTime(clip, FileTime.fromMillis(at("2026-12-14 12:00:00")))
        val model = WifiPlaybackViewModel()

        model.getData(RuntimeEnvironment.getApplication())
        // Waits for the listing to finish before the value is read.
        settle()
        // The card already holds 20261215_120000_F.ts besides the recorded copies, which is why
        // 2026-12-15 is the first group.
        val groups = model.wifiPlaybackList.value!!
        assertEquals(listOf(
            "2026-12-15" to listOf("20261215_120000_F.ts"),
            "2026-12-14" to listOf("clip.ts", "20261214_000000_B.ts"),
            "2026-12-13" to listOf("20261213_235959_F.ts", "20261213_070000_F.ts")
        ), groups.map { it.keys.single() to it.values.single().map { f -> f.name } })
        // Index 1 is the 2026-12-14 group. Its first entry is clip.ts, whose path is relative to
        // the card root and whose time is its modification time.
        val parsed = groups[1]["2026-12-14"]!![0]
        assertEquals(listOf("/clip.ts", Files.size(clip), at("2026-12-14 12:00:00"), false),
            listOf(parsed.path, parsed.size, parsed.time, parsed.dir))

        // Deletes only regular files, so the folder stays in place. The next listing must then
        // give zero groups rather than one empty group.
        Files.list(Stands.recorder.folder).filter { Files.isRegularFile(it) }.forEach { Files.delete(it) }
        model.getData(RuntimeEnvironment.getApplication())
        settle()
        assertEquals(0, model.wifiPlaybackList.value!!.size)
    }

    @Test
    fun aPageIsSortedNewestFirstAndGroupedByDayWithUndatedItemsLast() {
        // The same text is passed twice, and the test reads it back as beginTime.
        fun item(begin: String?) = WifiPlaybackDetailBean(begin, null, null, null, null, null, null, null, begin,
            null, null, null, null)
        val model = Dq003WifiPlaybackViewModel()

        // The input is deliberately out of order, splits days at midnight, and has one bean with
        // no begin time.
        model.formatData(mutableListOf(item("2026-12-14 09:00:00"), item(null), item("2026-12-15 18:00:00"),
            item("2026-12-14 23:59:59"), item("2026-12-15 00:00:00")))
        shadowOf(Looper.getMainLooper()).idle()
        // Days and their items both come newest first, so 23:59:59 comes before 09:00:00. The
        // undated bean sits last, in a group whose key is empty.
        assertEquals(listOf(
            "2026-12-15" to listOf("2026-12-15 18:00:00", "2026-12-15 00:00:00"),
            "2026-12-14" to listOf("2026-12-14 23:59:59", "2026-12-14 09:00:00"),
            "" to listOf(null)
        ), model.wifiDataList.value!!.map { it.keys.single() to it.values.single().map { b -> b.beginTime } })
    }
}
