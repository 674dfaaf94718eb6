/*
 * Decides whether the grace-period alert may be shown: false when the model disallows it, true
 * when no last-shown date is stored, otherwise whatever the hours-based check on the stored date
 * returns.
 */
package com.lanvodex.swingtrader.android.grace_period.domain.usecase

import com.lanvodex.swingtrader.android.grace_period.domain.model.GracePeriodModel
import com.lanvodex.swingtrader.android.grace_period.domain.repository.GracePeriodRepository
import com.lanvodex.swingtrader.android.utils.extension.checkAvailabilityByHours
import com.lanvodex.swingtrader.android.utils.extension.toDate

import javax.inject.Inject

class CheckGracePeriodAvailability @Inject constructor(
    private val repository: GracePeriodRepository
) {

    suspend operator fun invoke(model: GracePeriodModel): Boolean {
        if (model.allowMosaicGracePeriod) {
            val lastTime = repository.getLastDateShowed()
            // A blank stored string means no last-shown date was ever saved.
            return if (lastTime.isNotBlank()) {
                lastTime.toDate().checkAvailabilityByHours()
            } else
                true
        } else
            return false
    }
}
