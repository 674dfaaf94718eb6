/*
 * Domain view of the grace-period permissions: only the Mosaic flag, false by default.
 */
package com.lanvodex.swingtrader.android.grace_period.domain.model

data class GracePeriodModel(
    val allowMosaicGracePeriod: Boolean = false
)
