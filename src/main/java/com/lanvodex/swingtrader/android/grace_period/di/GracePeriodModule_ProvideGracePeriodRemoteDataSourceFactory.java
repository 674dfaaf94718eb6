package com.lanvodex.swingtrader.android.grace_period.di;

import android.app.Application;

import com.lanvodex.swingtrader.android.grace_period.data.data_source.GracePeriodRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Produces GracePeriodRemoteDataSource from the Application. GracePeriodRemoteDataSource_Factory
 * builds the same type from a plain Context.
 */
public final class GracePeriodModule_ProvideGracePeriodRemoteDataSourceFactory implements Factory<GracePeriodRemoteDataSource> {
  private final Provider<Application> appProvider;

  public GracePeriodModule_ProvideGracePeriodRemoteDataSourceFactory(
      Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public GracePeriodRemoteDataSource get() {
    // The Application is fetched on each call.
    return provideGracePeriodRemoteDataSource(appProvider.get());
  }

  public static GracePeriodModule_ProvideGracePeriodRemoteDataSourceFactory create(
      Provider<Application> appProvider) {
    return new GracePeriodModule_ProvideGracePeriodRemoteDataSourceFactory(appProvider);
  }

  public static GracePeriodRemoteDataSource provideGracePeriodRemoteDataSource(Application app) {
    // A null from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(GracePeriodModule.INSTANCE.provideGracePeriodRemoteDataSource(app));
  }
}
