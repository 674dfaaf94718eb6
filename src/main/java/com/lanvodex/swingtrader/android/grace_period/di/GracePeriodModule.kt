/*
 * Hilt module that wires the grace-period feature into the application-wide singleton component.
 * The two data sources and the repository are created once and shared. Each use case has no scope,
 * so a new one is built on every injection, all around that same repository. Hilt works out the
 * build order from the parameters: data sources first, then the repository, then the use cases.
 */
package com.lanvodex.swingtrader.android.grace_period.di

import android.app.Application
import android.content.Context
import com.lanvodex.swingtrader.android.grace_period.data.data_source.GracePeriodLocalDataSource
import com.lanvodex.swingtrader.android.grace_period.data.data_source.GracePeriodRemoteDataSource
import com.lanvodex.swingtrader.android.grace_period.data.repository.GracePeriodRepositoryImp
import com.lanvodex.swingtrader.android.grace_period.domain.repository.GracePeriodRepository
import com.lanvodex.swingtrader.android.grace_period.domain.usecase.CheckGracePeriodAvailability
import com.lanvodex.swingtrader.android.grace_period.domain.usecase.GetGracePeriod
import com.lanvodex.swingtrader.android.grace_period.domain.usecase.SetGracePeriodLastDateShowed
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object GracePeriodModule {

    @Provides
    @Singleton
    fun provideGracePeriodLocalDataSource(
        app: Application
    ): GracePeriodLocalDataSource {
        // The preferences file is named after the app package and opened in private mode, so any
        // code opening that same name reads the same stored date.
        return GracePeriodLocalDataSource(
            preferences = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)
        )
    }

    @Provides
    @Singleton
    fun provideGracePeriodRemoteDataSource(
        app: Application
    ): GracePeriodRemoteDataSource {
        // It is handed the Application rather than an Activity, so this singleton keeps no screen
        // alive.
        return GracePeriodRemoteDataSource(context = app)
    }

    @Provides
    @Singleton
    fun provideGracePeriodRepository(
        localDataSource: GracePeriodLocalDataSource,
        remoteDataSource: GracePeriodRemoteDataSource
    ): GracePeriodRepository {
        // The constructor takes the remote source first, the reverse of this method's parameter
        // order.
        return GracePeriodRepositoryImp(
            remoteDataSource, localDataSource
        )
    }

    @Provides
    fun provideCheckGracePeriodAvailability(
        repository: GracePeriodRepository
    ): CheckGracePeriodAvailability {
        return CheckGracePeriodAvailability(repository)
    }

    @Provides
    fun provideGetGracePeriod(
        repository: GracePeriodRepository
    ): GetGracePeriod {
        return GetGracePeriod(repository)
    }

    @Provides
    fun provideSetGracePeriodLastDateShowed(
        repository: GracePeriodRepository
    ): SetGracePeriodLastDateShowed {
        return SetGracePeriodLastDateShowed(repository)
    }

}
