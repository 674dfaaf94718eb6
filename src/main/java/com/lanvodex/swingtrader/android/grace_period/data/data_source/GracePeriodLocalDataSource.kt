/*
 * Persists in SharedPreferences, as a string under one fixed key, the last date the grace-period
 * alert was shown.
 */
package com.lanvodex.swingtrader.android.grace_period.data.data_source

import android.content.SharedPreferences
import javax.inject.Inject

class GracePeriodLocalDataSource @Inject constructor(private val preferences: SharedPreferences) {

    fun saveLastDateShowed(value: String){
        val edit = preferences.edit()
        edit.putString(LAST_DATE_SHOWED_KEY, value)
        // apply updates memory at once and writes to disk asynchronously, so this returns without
        // waiting.
        edit.apply()
    }

    fun getLastDateShowed() = preferences.getString(LAST_DATE_SHOWED_KEY, "")

    companion object{
        private const val LAST_DATE_SHOWED_KEY = "graceAlertLastDateShowed"
    }
}
