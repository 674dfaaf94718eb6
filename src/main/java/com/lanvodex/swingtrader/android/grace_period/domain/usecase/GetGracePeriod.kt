/*
 * Passes straight through to the repository's grace-period fetch, returning its Result unchanged
 * so callers handle success and failure themselves.
 */
package com.lanvodex.swingtrader.android.grace_period.domain.usecase

import com.lanvodex.swingtrader.android.grace_period.domain.model.GracePeriodModel
import com.lanvodex.swingtrader.android.grace_period.domain.repository.GracePeriodRepository

import javax.inject.Inject

class GetGracePeriod @Inject constructor(
    private val repository: GracePeriodRepository
) {

    suspend operator fun invoke(): Result<GracePeriodModel> {
        return repository.getGracePeriod()
    }
}
