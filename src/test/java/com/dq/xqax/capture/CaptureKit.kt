package com.dq.xqax.capture

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.dq.xqax.R
import com.dq.xqax.Screen.next
import com.dq.xqax.Stands
import com.dq.xqax.home.Account
import com.dq.xqax.home.home
import com.dq.xqax.home.openMain
import com.dq.xqax.util.DataStoreUtil
import com.dq.xqax.view.MyCaptureActivity
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * A signed-in phone, waiting, and the screen's views, for the capture tests. The tests run on a 1080 px wide
 * screen (qualifiers w360dp-xxhdpi): the app scales density to a 360 dp wide screen with integer division
 * (util/ScreenUtil), so Robolectric's default 320 px gives density 0, every dp size 0 px and every smooth scroll
 * an endless duration (the pager's tab switch then never settles).
 */
object CaptureKit {
    /** The DQ001 recorder whose captures stubs/data/captures.json seeds. */
    const val SEEDED_IMEI = "863051234567882"
    private var users = 0

    /** Signs a new user in; the recorder [imei] and its name are kept as the home screen keeps them. */
    fun signIn(imei: String, deviceName: String): String {
        Stands.start()
        val user = Stands.cloud.addUser("1370000%04d".format(++users), "secret1")
        val token = Stands.cloud.signIn(user)
        runBlocking {
            DataStoreUtil.put("login_token", token)
            DataStoreUtil.put("imei", imei)
            DataStoreUtil.put("device_name", deviceName)
        }
        return token
    }

    /** A new user who has bound the registered recorder [imei], as the home tests' other client binds it. */
    fun owner(imei: String): Account = Account("1370009" + imei.takeLast(4)).also { it.bind(imei, 1101) }

    /** The recorder [imei] takes a photo (type "1") or a clip ("0"), asked by the phone holding [token]. */
    fun capture(token: String, imei: String, type: String) =
        check(post(token, "/app/capture", """{"imei":"$imei","type":"$type"}""").contains("\"code\":200"))

    /** The app from its start: Home, then its "my captures". */
    fun myCaptures(): MyCaptureActivity {
        val main = openMain()
        main.home().findViewById<View>(R.id.tv_my_capture).performClick()
        return next(main, MyCaptureActivity::class.java)
    }

    /** A call of the cloud service as another client (the other phone, the recorder) makes it. */
    fun post(token: String, path: String, json: String): String {
        val request = Request.Builder().url(Stands.cloud.baseUrl() + path).header("Authorization", "Bearer $token")
            .post(json.toRequestBody("application/json".toMediaType())).build()
        return OkHttpClient().newCall(request).execute().use { it.body!!.string() }
    }

    /** The page the my-captures pager shows. */
    fun page(activity: MyCaptureActivity): View {
        val pager = activity.findViewById<ViewPager2>(R.id.pager)
        val fragments = activity.supportFragmentManager.fragments[0].childFragmentManager.fragments
        return fragments.first { it.tag == "f${pager.adapter!!.getItemId(pager.currentItem)}" }.requireView()
    }

    /** The bytes of the media store's rows under [collection]. */
    fun stored(collection: Uri): List<ByteArray> {
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        return resolver.query(collection, null, null, null, null)!!.use { c ->
            (0 until c.count).map {
                c.moveToPosition(it)
                val id = c.getLong(c.getColumnIndexOrThrow("_id"))
                resolver.openInputStream(ContentUris.withAppendedId(collection, id))!!.use { s -> s.readBytes() }
            }
        }
    }

}

/**
 * The phone's media store (the system MediaProvider is not part of Robolectric): rows per collection
 * path and one file per row. Register with Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media").
 */
class MediaStoreStandIn : ContentProvider() {
    private val rows = LinkedHashMap<Long, Pair<String, ContentValues>>()
    private var next = 0L

    override fun onCreate() = true

    private fun dir() = File(context!!.cacheDir, "media_store").apply { mkdirs() }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val id = ++next
        rows[id] = uri.path!! to ContentValues(values ?: ContentValues())
        return ContentUris.withAppendedId(uri, id)
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?): Int {
        val row = rows[ContentUris.parseId(uri)] ?: return 0
        values?.let { row.second.putAll(it) }
        return 1
    }

    override fun delete(uri: Uri, selection: String?, args: Array<out String>?): Int {
        val id = ContentUris.parseId(uri)
        File(dir(), "$id").delete()
        return if (rows.remove(id) != null) 1 else 0
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        val keys = rows.values.flatMap { it.second.keySet() }.distinct()
        val cursor = MatrixCursor((listOf("_id") + keys).toTypedArray())
        rows.filter { it.value.first == uri.path }.forEach { (id, row) ->
            cursor.addRow((listOf<Any?>(id) + keys.map { row.second.get(it) }).toTypedArray())
        }
        return cursor
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(File(dir(), "${ContentUris.parseId(uri)}"), ParcelFileDescriptor.parseMode(mode))

    override fun getType(uri: Uri): String? = null
}
