/*
 * Fetches a directory listing over HTTP from NetConfig.BASE_URL_WW_DQ001 and saves it as an XML
 * file in the cache directory. It then parses each file element into a WifiFileBean and publishes
 * the entries grouped by day through LiveData. getData starts the chain: getTFVideoAndPhoto writes
 * the file, fetchAllData parses it and calls back on an io thread, formatData sorts and marks day
 * starts, and convertMap splits the list per day. checkWifiIsConnected works apart from that chain
 * and can only set wifiHasConnected to true.
 */
package com.dq.xqax.viewModel

import android.content.Context
import android.util.Log
import android.util.Xml
import androidx.lifecycle.MutableLiveData
import com.dq.xqax.base.BaseViewModel
import com.dq.xqax.bena.WifiFileBean
import com.dq.xqax.http.NetConfig
import com.dq.xqax.util.WifiUtil
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import org.xmlpull.v1.XmlPullParser

class WifiPlaybackViewModel :BaseViewModel(){
    /**
     * Starts false, and nothing here sets it back to false.
     */
    var wifiHasConnected = MutableLiveData(false)
    /**
     * Each element is a map with a single key, a dayTitle, holding that day's items newest first.
     */
    var wifiPlaybackList = MutableLiveData<MutableList<Map<String, List<WifiFileBean>>>>()



    fun checkWifiIsConnected(context: Context){
        // Double quotes around the name are removed first, so a quoted name still passes the
        // prefix check.
        var name = WifiUtil.getWifiName(context)?.trim()?.replace("\"","")
        Log.e("szl","wifi name1==="+name)
        Log.e("szl","wifi name2==="+name?.startsWith("DQ00"))
        if(name!=null && name.isNotBlank() && (name.startsWith("DQ00") || name.startsWith("CDR"))){
            if(name.startsWith("DQ00") || name.startsWith("CDR")){
                // Uses setValue, so this method must run on the main thread.
                wifiHasConnected.value = true
            }

        }
    }

    fun getData(context: Context){
        // Set directly on the calling thread; the callbacks below use postValue because
        // fetchAllData invokes them on an io thread.
        showLoading.value = true
        fetchAllData(context,{
            // The suffix test has no dot, so any name ending in "ts" is kept.
            formatData(it.filter { item->
                item.name!=null && item.name!!.endsWith("ts")
            }.toMutableList())
            showLoading.postValue(false)
        },{
            showLoading.postValue(false)
        })
    }


    private fun formatData(list: MutableList<WifiFileBean>?){
        list?.let {
            if(it.size>1){
                it.sortByDescending {item->
                    item.time
                }
            }

        }
        if(list!=null){
            var old:String? = null
            var isFirst = false
            // showDay marks the first item of each run of equal dayTitle, newest first, as the
            // list was sorted above.
            list.forEach {
                it.dayTitle = it.formatToYm()
                if(old == it.formatToYm()){
                    isFirst = false
                }else{
                    isFirst = true
                    old = it.formatToYm()
                }
                // For dayTitles A, A, B in sorted order, showDay becomes true, false, true.
                it.showDay = isFirst
            }

        }

        // A null list yields an empty result from convertMap.
        wifiPlaybackList.postValue(convertMap(list))

    }

    /**
     * Groups only runs of adjacent equal dayTitle, so it relies on the sorting in formatData. For
     * titles A, A, B it returns [{A:[1,2]}, {B:[3]}].
     */
    private fun convertMap( it: MutableList<WifiFileBean>?): MutableList<Map<String, List<WifiFileBean>>>{
        val list = mutableListOf<Map<String, List<WifiFileBean>>>()
        var key = ""
        var value:MutableList<WifiFileBean>? = null
        var map: MutableMap<String, List<WifiFileBean>>? = null
        it?.forEach { item  ->
            if(item.dayTitle==key){
                value?.add(item)
            }else{
                // Closes the previous group when the title changes; on the first item map is still
                // null, so nothing is added.
                if(map!=null && value!=null){
                    map!![key] = value!!
                    list.add(map!!)
                }

                value = mutableListOf()
                map = mutableMapOf()
                value!!.add(item)
                key = item.dayTitle?:""
            }
        }
        // The loop never closes the last group, so it is added here.
        if(map!=null && value!=null){
            map!![key] = value!!
            list.add(map!!)
        }
        return list
    }


    private fun getTFVideoAndPhoto(context: Context): Single<String> {
        return  Single.create { emitter ->
            try {
                // Asks for a directory listing of the root path, with "/" URL-encoded as %2F.
                val url = URL("${NetConfig.BASE_URL_WW_DQ001}/cgi-bin/Config.cgi?action=dir&property=path&value=%2F")
                val connection = url.openConnection() as HttpURLConnection
                connection.apply {
                    requestMethod = "GET"
                    // Two minutes, in milliseconds (120000).
                    connectTimeout = 2 * 60 * 1000
                    doInput = true
                }
                // getInputStream throws for statuses of 400 and above, so those reach the catch
                // block rather than the else branch.
                val inputStream = connection.getInputStream()
                val status: Int = connection.getResponseCode()
                // A fixed name, so each call overwrites the previous download.
                val result = context.cacheDir.path + java.io.File.separator + "wifi_play_back_file.xml"

                Log.e("szl", "status===" + status)


                if (status == 200) {
                    var file = File(result)
                    if (file.exists()) {
                        file.delete()
                    }
                    file = File(result)
                    val output = FileOutputStream(file)
                    if (null != inputStream) {
                        val buffer = ByteArray(1024 * 8)
                        var count: Int
                        try {
                            // Copies in 8 KB chunks until read returns -1.
                            while ((inputStream.read(buffer).also { count = it }) != -1) {
                                output.write(buffer, 0, count)
                            }
                        } finally {
                            inputStream.close()
                            output.close()
                            connection.disconnect()
                        }
                    }
                    // Emits the saved file's path, not its contents.
                    emitter.onSuccess(result)
                } else {
                    Log.e("szl", "网络请求出错 onError===" + emitter)
                    emitter.onError(Throwable("网络请求出错 code===" + status))
                }
            } catch (e: Exception) {
                Log.e("ATask InputStream", e.message.toString())
                emitter.onError(e)
            }
        }
    }

    private fun fetchAllData(context: Context,onSuccess: (List<WifiFileBean>) -> Unit, onError: () -> Unit) {
            val list = mutableListOf<WifiFileBean>()
            // Both subscription and observation are on io, so parsing and both callbacks run off
            // the main thread.
            getTFVideoAndPhoto(context).observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).subscribe({ result ->
            Log.e("szl", "success===" + result)
            val  inputStream: InputStream = FileInputStream(result)
            val parser: XmlPullParser = Xml.newPullParser()
            // Stays null until the first file start tag, so child tags before it are skipped by
            // the safe calls.
            var fileBean: WifiFileBean? = null
            try {
                parser.setInput(inputStream, "UTF-8")
                var eventType = parser.eventType
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if(eventType == XmlPullParser.START_TAG){
                        // A non-numeric size or time makes toLong throw, and the catch then
                        // discards the whole list. An empty time or a blank size is skipped
                        // instead. dir is true only for the text "true", in any case.
                        when (parser.name) {
                            "sub" -> fileBean?.sub = parser.nextText()
                            "name" -> fileBean?.name = parser.nextText()
                            "path" -> fileBean?.path = parser.nextText()
                            "size" -> parser.nextText().takeIf { it.isNotBlank() }?.let {  fileBean?.size = it.toLong() }
                            "time" -> parser.nextText().takeIf { it.isNotEmpty() }?.let {  fileBean?.time = it.toLong() }
                            "dir" -> parser.nextText().takeIf { it.isNotEmpty() }?.let {  fileBean?.dir =  it.toBoolean()}
                            "file" -> {  fileBean = WifiFileBean()}
                        }
                    }
                    if(eventType == XmlPullParser.END_TAG){
                        // Each closing file tag appends the bean built since its start tag.
                        if("file"==parser.name && fileBean!=null){
                            list.add(fileBean)
                        }
                    }


                    eventType = parser.next() //进入下一个元素

                }
                inputStream.close()

                onSuccess?.let {
                    it(list)
                }
            } catch (e: Exception) {
                Log.e("szl", "Exception===" + e)
                // Parse failures also clear the loading state through onError.
                onError?.let {
                    it()
                }

            }

        },{
            Log.e("szl", "onError==="+it)
            // Download failures from getTFVideoAndPhoto arrive here.
            onError?.let { it() }

        })

    }

}
