/*
 * Stamps the current time as the last-shown date, formatted by toDateString;
 * CheckGracePeriodAvailability later reads that string back through toDate.
 */
package com.lanvodex.swingtrader.android.grace_period.domain.usecase

import com.lanvodex.swingtrader.android.grace_period.domain.repository.GracePeriodRepository
import com.lanvodex.swingtrader.android.utils.extension.toDateString

import java.util.Date

import javax.inject.Inject

class SetGracePeriodLastDateShowed @Inject constructor(
    private val repository: GracePeriodRepository
) {

    suspend operator fun invoke() {
        val lastTime = Date().toDateString()
        repository.saveLastDateShowed(lastTime)
    }
}
