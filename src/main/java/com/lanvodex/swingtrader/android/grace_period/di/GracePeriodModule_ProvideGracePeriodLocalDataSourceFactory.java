package com.lanvodex.swingtrader.android.grace_period.di;

import android.app.Application;

import com.lanvodex.swingtrader.android.grace_period.data.data_source.GracePeriodLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Produces GracePeriodLocalDataSource from the Application. GracePeriodLocalDataSource_Factory
 * builds the same type from SharedPreferences instead.
 */
public final class GracePeriodModule_ProvideGracePeriodLocalDataSourceFactory implements Factory<GracePeriodLocalDataSource> {
  private final Provider<Application> appProvider;

  public GracePeriodModule_ProvideGracePeriodLocalDataSourceFactory(
      Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public GracePeriodLocalDataSource get() {
    // The Application is fetched on every call.
    return provideGracePeriodLocalDataSource(appProvider.get());
  }

  public static GracePeriodModule_ProvideGracePeriodLocalDataSourceFactory create(
      Provider<Application> appProvider) {
    return new GracePeriodModule_ProvideGracePeriodLocalDataSourceFactory(appProvider);
  }

  public static GracePeriodLocalDataSource provideGracePeriodLocalDataSource(Application app) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(GracePeriodModule.INSTANCE.provideGracePeriodLocalDataSource(app));
  }
}
