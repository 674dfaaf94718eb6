/*
 * Supplies GracePeriodRemoteDataSource objects to Dagger from a Context provider; get resolves the
 * provider and passes the Context to newInstance, which only calls the constructor.
 */
package com.lanvodex.swingtrader.android.grace_period.data.data_source;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GracePeriodRemoteDataSource_Factory implements Factory<GracePeriodRemoteDataSource> {
  private final Provider<Context> contextProvider;

  public GracePeriodRemoteDataSource_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GracePeriodRemoteDataSource get() {
    // Nothing is cached: each get asks the provider for a Context and builds a new data source.
    return newInstance(contextProvider.get());
  }

  public static GracePeriodRemoteDataSource_Factory create(Provider<Context> contextProvider) {
    return new GracePeriodRemoteDataSource_Factory(contextProvider);
  }

  public static GracePeriodRemoteDataSource newInstance(Context context) {
    return new GracePeriodRemoteDataSource(context);
  }
}
