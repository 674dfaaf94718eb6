/*
 * Supplies GracePeriodRepositoryImp objects to Dagger by combining a remote and a local
 * grace-period data source. The two providers are stored at construction, with create as a static
 * shortcut to that constructor. get resolves both providers and passes them to newInstance, which
 * only calls the repository constructor.
 */
package com.lanvodex.swingtrader.android.grace_period.data.repository;

import com.lanvodex.swingtrader.android.grace_period.data.data_source.GracePeriodLocalDataSource;
import com.lanvodex.swingtrader.android.grace_period.data.data_source.GracePeriodRemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GracePeriodRepositoryImp_Factory implements Factory<GracePeriodRepositoryImp> {
  private final Provider<GracePeriodRemoteDataSource> remoteDataSourceProvider;

  private final Provider<GracePeriodLocalDataSource> localDataSourceProvider;

  public GracePeriodRepositoryImp_Factory(
      Provider<GracePeriodRemoteDataSource> remoteDataSourceProvider,
      Provider<GracePeriodLocalDataSource> localDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public GracePeriodRepositoryImp get() {
    // Java evaluates arguments left to right, so the remote provider is queried before the local
    // one, and each call yields a new repository rather than a cached one.
    return newInstance(remoteDataSourceProvider.get(), localDataSourceProvider.get());
  }

  public static GracePeriodRepositoryImp_Factory create(
      Provider<GracePeriodRemoteDataSource> remoteDataSourceProvider,
      Provider<GracePeriodLocalDataSource> localDataSourceProvider) {
    return new GracePeriodRepositoryImp_Factory(remoteDataSourceProvider, localDataSourceProvider);
  }

  public static GracePeriodRepositoryImp newInstance(
      GracePeriodRemoteDataSource remoteDataSource, GracePeriodLocalDataSource localDataSource) {
    return new GracePeriodRepositoryImp(remoteDataSource, localDataSource);
  }
}
