/*
 * Declares the grace-period data source: a fetch returning a Result-wrapped model, plus reading
 * and writing the last-shown date as a string.
 */
package com.lanvodex.swingtrader.android.grace_period.domain.repository

import com.lanvodex.swingtrader.android.grace_period.domain.model.GracePeriodModel

interface GracePeriodRepository {

    suspend fun getGracePeriod(): Result<GracePeriodModel>

    // LAST-TIME STUFF

    suspend fun getLastDateShowed(): String

    suspend fun saveLastDateShowed(value: String)
}
