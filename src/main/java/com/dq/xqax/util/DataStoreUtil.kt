package com.dq.xqax.util

import androidx.datastore.preferences.core.PreferencesKeys
import androidx.datastore.preferences.core.edit
import com.dq.xqax.MainApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Every call is a no-op until init runs: puts, clear and remove do nothing, and each getter
 * returns its default (0, "", false, 0F, 0L).
 */
object DataStoreUtil {

    private var mContext : MainApplication? = null

    /**
     * Holds the application, not an activity, so the stored reference lives as long as the
     * process.
     */
    fun init(application: MainApplication){
        this.mContext = application
    }

    suspend fun put(key:String, value:Int){
        val finalKey = PreferencesKeys.intKey(key)
        mContext?.let {
            // edit suspends until the change is written, so a getter run after this returns the
            // new value.
            getDataStore(it)?.edit { preferences ->
                preferences[finalKey] = value
            }
        }
    }

    suspend fun put(key:String, value:String){
        val finalKey = PreferencesKeys.stringKey(key)
        mContext?.let {
            getDataStore(it)?.edit { preferences ->
                preferences[finalKey] = value
            }
        }
    }

    suspend fun put(key:String, value:Boolean){
        val finalKey = PreferencesKeys.booleanKey(key)
        mContext?.let {
            getDataStore(it)?.edit { preferences ->
                preferences[finalKey] = value
            }
        }
    }

    suspend fun put(key:String, value:Float){
        val finalKey = PreferencesKeys.floatKey(key)
        mContext?.let {
            getDataStore(it)?.edit { preferences ->
                preferences[finalKey] = value
            }
        }
    }

    suspend fun put(key:String, value:Long){
        val finalKey = PreferencesKeys.longKey(key)
        mContext?.let {
            getDataStore(it)?.edit { preferences ->
                preferences[finalKey] = value
            }
        }
    }

    suspend fun getInt(key:String): Int {
        val finalKey = PreferencesKeys.intKey(key)
        return mContext?.let {
            // first() reads one snapshot and returns; later writes are not observed.
            getDataStore(it)?.data?.map { preferences ->
                preferences[finalKey] ?: 0
            }?.first()
        }?:0
    }

    suspend fun getString(key:String): String {
        val finalKey = PreferencesKeys.stringKey(key)
        return mContext?.let {
            getDataStore(it)?.data?.map { preferences ->
                preferences[finalKey] ?: ""
            }?.first()
        }?:""
    }

    suspend fun getBoolean(key:String): Boolean {
        val finalKey = PreferencesKeys.booleanKey(key)
        return mContext?.let {
            getDataStore(it)?.data?.map { preferences ->
                preferences[finalKey] ?: false
            }?.first()
        }?:false
    }

    suspend fun getFloat(key:String): Float {
        val finalKey = PreferencesKeys.floatKey(key)
        return mContext?.let {
            getDataStore(it)?.data?.map { preferences ->
                preferences[finalKey] ?: 0F
            }?.first()
        }?:0F
    }

    suspend fun getLong(key:String): Long {
        val finalKey = PreferencesKeys.longKey(key)
        return mContext?.let {
            getDataStore(it)?.data?.map { preferences ->
                preferences[finalKey] ?: 0L
            }?.first()
        }?:0
    }

    /**
     * Removes every key in this store, not just those written through this object.
     */
    suspend fun clear(){
        mContext?.let {
            getDataStore(it)?.edit { preferences ->
                preferences.clear()
            }
        }
    }

    // Preference keys match by name, so a string key removes the entry whatever its value type
    suspend fun remove(key:String){
        val finalKey = PreferencesKeys.stringKey(key)
        mContext?.let {
            getDataStore(it)?.edit { preferences ->
                preferences -= finalKey
            }
        }
    }
}
