/*
 * Keeps one Preferences DataStore per application and lets the rest of the app read and write
 * typed values under string keys through the DataStoreUtil singleton. Every call takes the
 * application saved by init and asks getDataStore for the cached store, so init must run before
 * any put, get, remove or clear. Until init runs, writes are dropped and reads give the type's
 * default. Each getter reads one snapshot and does not follow later changes.
 */
package com.dq.xqax.util

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import com.dq.xqax.MainApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

private var dataStore: Pair<Context, DataStore<Preferences>>? = null

/**
 * The app's one preferences file, opened once per application: a DataStore holds its data in
 * memory, so an application started afresh in the same process (as under tests) gets its own.
 */
@Synchronized
fun getDataStore(context: Context): DataStore<Preferences> {
    val application = context.applicationContext
    // The check uses identity, not equality: the cached store is reused only for the very same
    // application object, and any other application replaces the cached pair.
    dataStore?.let { if (it.first === application) return it.second }
    return PreferenceDataStoreFactory.create { application.preferencesDataStoreFile("xqax_preferences") }
        .also { dataStore = application to it }
}

object DataStoreUtil {

    /**
     * Stays null until init runs; each method below checks it with ?.let and does nothing when it
     * is null.
     */
    private var mContext : MainApplication? = null

    fun init(application: MainApplication){
        this.mContext = application
    }

    suspend fun put(key:String, value:Int){
        val finalKey = intPreferencesKey(key)
        mContext?.let {
            // edit applies the change as one read-modify-write transaction and suspends until it
            // is written to disk. Each put overload has this same shape and differs only in its
            // key type.
            getDataStore(it)?.edit { preferences ->
                preferences[finalKey] = value
            }
        }
    }

    suspend fun put(key:String, value:String){
        val finalKey = stringPreferencesKey(key)
        mContext?.let {
            getDataStore(it)?.edit { preferences ->
                preferences[finalKey] = value
            }
        }
    }

    suspend fun put(key:String, value:Boolean){
        val finalKey = booleanPreferencesKey(key)
        mContext?.let {
            getDataStore(it)?.edit { preferences ->
                preferences[finalKey] = value
            }
        }
    }

    suspend fun put(key:String, value:Float){
        val finalKey = floatPreferencesKey(key)
        mContext?.let {
            getDataStore(it)?.edit { preferences ->
                preferences[finalKey] = value
            }
        }
    }

    suspend fun put(key:String, value:Long){
        val finalKey = longPreferencesKey(key)
        mContext?.let {
            getDataStore(it)?.edit { preferences ->
                preferences[finalKey] = value
            }
        }
    }

    /**
     * Takes the first emission of the data flow, which is the stored snapshot at that moment. A
     * missing key and a stored 0 both give 0, so getInt("count") before any put("count", n)
     * returns 0.
     */
    suspend fun getInt(key:String): Int {
        val finalKey = intPreferencesKey(key)
        return mContext?.let {
            getDataStore(it)?.data?.map { preferences ->
                preferences[finalKey] ?: 0
            }?.first()
        }?:0
    }

    suspend fun getString(key:String): String {
        val finalKey = stringPreferencesKey(key)
        return mContext?.let {
            getDataStore(it)?.data?.map { preferences ->
                preferences[finalKey] ?: ""
            }?.first()
        }?:""
    }

    suspend fun getBoolean(key:String): Boolean {
        val finalKey = booleanPreferencesKey(key)
        return mContext?.let {
            getDataStore(it)?.data?.map { preferences ->
                preferences[finalKey] ?: false
            }?.first()
        }?:false
    }

    suspend fun getFloat(key:String): Float {
        val finalKey = floatPreferencesKey(key)
        return mContext?.let {
            getDataStore(it)?.data?.map { preferences ->
                preferences[finalKey] ?: 0F
            }?.first()
        }?:0F
    }

    suspend fun getLong(key:String): Long {
        val finalKey = longPreferencesKey(key)
        return mContext?.let {
            getDataStore(it)?.data?.map { preferences ->
                preferences[finalKey] ?: 0L
            }?.first()
        }?:0
    }

    /**
     * Empties the whole preferences file, so keys written by any caller of this store are removed,
     * not only one key.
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
        val finalKey = stringPreferencesKey(key)
        mContext?.let {
            getDataStore(it)?.edit { preferences ->
                preferences -= finalKey
            }
        }
    }
}
