package com.dq.xqax.trips

import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.Polyline
import com.dq.xqax.Stands
import com.dq.xqax.util.DataStoreUtil
import kotlinx.coroutines.runBlocking
import standin.CloudServer

/** A signed-in user whose default recorder is one of stubs/data/trips.json, and the screens' views. */
object TripKit {
    /** Trips today and yesterday, three collision events (two cameras). */
    const val CAR = "863051234567890"
    /** Only loose fixes 150..170, 290..300 and 600 minutes ago. */
    const val TRACKER = "863051234567891"
    private var users = 0

    /** A new user of the stand-in with [imei] as its default recorder, signed in on the phone. */
    fun signIn(imei: String): CloudServer.User {
        Stands.start()
        val user = Stands.cloud.addUser("1368800%04d".format(++users), "secret1")
        user.info.addProperty("imei", imei)
        val token = Stands.cloud.signIn(user)
        runBlocking {
            DataStoreUtil.put("login_token", token)
            DataStoreUtil.put("imei", imei)
        }
        return user
    }

    /** What the map stand-in draws, in order. */
    @Suppress("UNCHECKED_CAST")
    fun overlays(map: BaiduMap): List<Overlay> =
        BaiduMap::class.java.getDeclaredField("overlays").apply { isAccessible = true }.get(map).let { ArrayList(it as List<Overlay>) }

    fun polyline(map: BaiduMap): Polyline = overlays(map).filterIsInstance<Polyline>().last()

    /** Points of the last line drawn, 0 with none. */
    fun lineSize(map: BaiduMap): Int = overlays(map).filterIsInstance<Polyline>().lastOrNull()?.points?.size ?: 0

    fun markers(map: BaiduMap): List<Marker> = overlays(map).filterIsInstance<Marker>()

    /** The drawable resource a marker shows. */
    fun icon(marker: Marker): Int {
        val descriptor = Marker::class.java.getDeclaredField("icon").apply { isAccessible = true }.get(marker)
        return descriptor.javaClass.getDeclaredField("resId").apply { isAccessible = true }.getInt(descriptor)
    }

    /** A field of a screen or a view the user sees only as its effect (the player's url, the replay pace). */
    fun field(target: Any, name: String): Any? {
        var type: Class<*>? = target.javaClass
        while (type != null) {
            runCatching { return type.getDeclaredField(name).apply { isAccessible = true }.get(target) }
            type = type.superclass
        }
        error("no field $name")
    }
}
