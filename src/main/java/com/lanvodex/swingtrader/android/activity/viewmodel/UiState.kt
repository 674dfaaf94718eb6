/*
 * Holds the main screen's UI state, with the alert hidden by default.
 */
package com.lanvodex.swingtrader.android.activity.viewmodel

data class UiState(
    val shouldShowGracePeriodAlert: Boolean = false
)
