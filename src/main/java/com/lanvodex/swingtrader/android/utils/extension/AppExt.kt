package com.lanvodex.swingtrader.android.utils.extension

import android.app.Activity
import android.view.Window
import android.view.WindowManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Hours that must pass before the grace-period alert may show again.
 */
const val GRACE_PERIOD_ALERT_HOURS = 24

private const val DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"

fun setStatusBarColor(activity: Activity, window: Window, color: Int) {
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = color
}

fun String.toDate(): Date = SimpleDateFormat(DATE_FORMAT, Locale.US).parse(this)!!

fun Date.toDateString(): String = SimpleDateFormat(DATE_FORMAT, Locale.US).format(this)

/**
 * True once GRACE_PERIOD_ALERT_HOURS have passed since this date.
 */
fun Date.checkAvailabilityByHours(): Boolean =
    Date().time - time >= GRACE_PERIOD_ALERT_HOURS * 60L * 60L * 1000L
