/*
 * Supplies GracePeriodLocalDataSource objects to Dagger from a SharedPreferences provider; create
 * wraps that provider in a factory, and get resolves it and hands the result to newInstance, which
 * only calls the constructor.
 */
package com.lanvodex.swingtrader.android.grace_period.data.data_source;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GracePeriodLocalDataSource_Factory implements Factory<GracePeriodLocalDataSource> {
  private final Provider<SharedPreferences> preferencesProvider;

  public GracePeriodLocalDataSource_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public GracePeriodLocalDataSource get() {
    // The provider is queried on every call, so each get builds a new data source and nothing is
    // cached here.
    return newInstance(preferencesProvider.get());
  }

  public static GracePeriodLocalDataSource_Factory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new GracePeriodLocalDataSource_Factory(preferencesProvider);
  }

  public static GracePeriodLocalDataSource newInstance(SharedPreferences preferences) {
    return new GracePeriodLocalDataSource(preferences);
  }
}
