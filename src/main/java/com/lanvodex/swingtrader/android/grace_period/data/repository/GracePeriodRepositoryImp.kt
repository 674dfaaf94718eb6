/*
 * Implements the grace-period repository by delegating to two data sources: the remote source
 * supplies the flags, and the local source stores the date the grace period was last shown.
 */
package com.lanvodex.swingtrader.android.grace_period.data.repository

import com.lanvodex.swingtrader.android.grace_period.data.data_source.GracePeriodLocalDataSource
import com.lanvodex.swingtrader.android.grace_period.data.data_source.GracePeriodRemoteDataSource
import com.lanvodex.swingtrader.android.grace_period.domain.model.GracePeriodModel
import com.lanvodex.swingtrader.android.grace_period.domain.repository.GracePeriodRepository
import javax.inject.Inject

class GracePeriodRepositoryImp @Inject constructor(
    private val remoteDataSource: GracePeriodRemoteDataSource,
    private val localDataSource: GracePeriodLocalDataSource
): GracePeriodRepository {

    override suspend fun getGracePeriod(): Result<GracePeriodModel> {
        // A failed Result passes through unchanged; only a success value is converted with
        // toModel.
        return remoteDataSource.getGracePeriod().map { it.toModel() }
    }

    override suspend fun getLastDateShowed(): String {
        // A missing stored date comes back as an empty string.
        return localDataSource.getLastDateShowed() ?: ""
    }

    override suspend fun saveLastDateShowed(value: String) {
        return localDataSource.saveLastDateShowed(value)
    }

}
