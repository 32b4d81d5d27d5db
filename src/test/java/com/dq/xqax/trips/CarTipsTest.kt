/*
 * Robolectric test of the knowledge articles, driven through their web page's JavaScript bridge.
 * It signs in with TripKit, opens an article, asks the page for more knowledge, picks the second
 * entry from the list, and checks the loaded page and the toast that praise produces. The page
 * helper calls the bridge as the page's script does, and the article helper opens the detail
 * screen with its extras directly.
 */
package com.dq.xqax.trips

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.dq.xqax.R
import com.dq.xqax.trips.TripKit.CAR
import com.dq.xqax.Screen.next
import com.dq.xqax.Screen.settle
import com.dq.xqax.Screen.texts
import com.dq.xqax.Screen.until
import com.dq.xqax.view.CarTipDetailsActivity
import com.dq.xqax.view.CarTipsActivity
import com.dq.xqax.video.VideoKit.toastOf
import com.dq.xqax.widget.BaseWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CarTipsTest {

    /** The page's `android.sendMesage(json)`, as the article page's script calls it. */
    private fun page(screen: CarTipDetailsActivity, json: String) {
        // `getView()` returns the underlying WebView, which is what shadowOf needs to reach the
        // registered interface.
        val web = screen.findViewById<BaseWebView>(R.id.web_view).getView()
        val bridge = shadowOf(web).getJavascriptInterface("android")
        bridge.javaClass.getMethod("sendMesage", String::class.java).invoke(bridge, json)
        // Settles after each call so the effects of the action are in place before the caller
        // asserts.
        settle()
    }

    /**
     * The detail screen is built straight from an explicit intent carrying articleId and title,
     * without going through Home.
     */
    private fun article(id: String, title: String) = Robolectric.buildActivity(CarTipDetailsActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), CarTipDetailsActivity::class.java)
            .putExtra("articleId", id).putExtra("title", title)).setup().get().also { settle() }

    @Test
    fun moreKnowledgeListsTheArticlesAndOneOpensWithItsPraise() {
        TripKit.signIn(CAR)
        val first = article("A1001", "雨天行车的五个要点")
        page(first, """{"action":"moreKnowledge"}""")
        val tips = next(first, CarTipsActivity::class.java)
        val rows = tips.findViewById<RecyclerView>(R.id.recyclerView)
        // Waits until five titles are listed, since they arrive after the screen opens.
        until { texts(rows, R.id.tv_article_title).size == 5 }
        assertEquals("记录仪存储卡多久格式化一次", texts(rows, R.id.tv_article_title)[1])

        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val second = next(tips, CarTipDetailsActivity::class.java)
        assertEquals("记录仪存储卡多久格式化一次", texts(second.window.decorView, R.id.title_text).single())
        val loaded = shadowOf(second.findViewById<BaseWebView>(R.id.web_view).getView()).lastLoadedUrl
        // The loaded URL doubles as the failure message, so a mismatch shows which page was opened
        // instead.
        assertTrue(loaded, loaded.contains("id=A1002"))

        // the page's praise shows its toast
        assertEquals("点赞成功", toastOf { page(second, """{"action":"praise","params":{"message":"成功"}}""") })
    }
}
