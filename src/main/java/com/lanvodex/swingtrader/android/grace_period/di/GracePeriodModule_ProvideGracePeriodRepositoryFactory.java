package com.lanvodex.swingtrader.android.grace_period.di;

import com.lanvodex.swingtrader.android.grace_period.data.data_source.GracePeriodLocalDataSource;
import com.lanvodex.swingtrader.android.grace_period.data.data_source.GracePeriodRemoteDataSource;
import com.lanvodex.swingtrader.android.grace_period.domain.repository.GracePeriodRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Exposes the repository under the GracePeriodRepository interface, built by the module from a
 * local and a remote data source.
 */
public final class GracePeriodModule_ProvideGracePeriodRepositoryFactory implements Factory<GracePeriodRepository> {
  private final Provider<GracePeriodLocalDataSource> localDataSourceProvider;

  private final Provider<GracePeriodRemoteDataSource> remoteDataSourceProvider;

  public GracePeriodModule_ProvideGracePeriodRepositoryFactory(
      Provider<GracePeriodLocalDataSource> localDataSourceProvider,
      Provider<GracePeriodRemoteDataSource> remoteDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public GracePeriodRepository get() {
    // Resolves local before remote, the reverse of GracePeriodRepositoryImp_Factory, because the
    // module method takes local first.
    return provideGracePeriodRepository(localDataSourceProvider.get(), remoteDataSourceProvider.get());
  }

  public static GracePeriodModule_ProvideGracePeriodRepositoryFactory create(
      Provider<GracePeriodLocalDataSource> localDataSourceProvider,
      Provider<GracePeriodRemoteDataSource> remoteDataSourceProvider) {
    return new GracePeriodModule_ProvideGracePeriodRepositoryFactory(localDataSourceProvider, remoteDataSourceProvider);
  }

  public static GracePeriodRepository provideGracePeriodRepository(
      GracePeriodLocalDataSource localDataSource, GracePeriodRemoteDataSource remoteDataSource) {
    // Passing the sources in the wrong order would not match the module signature. A null
    // repository from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(GracePeriodModule.INSTANCE.provideGracePeriodRepository(localDataSource, remoteDataSource));
  }
}
