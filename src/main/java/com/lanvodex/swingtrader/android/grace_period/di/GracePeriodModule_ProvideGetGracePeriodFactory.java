package com.lanvodex.swingtrader.android.grace_period.di;

import com.lanvodex.swingtrader.android.grace_period.domain.repository.GracePeriodRepository;
import com.lanvodex.swingtrader.android.grace_period.domain.usecase.GetGracePeriod;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies GetGracePeriod through the GracePeriodModule singleton.
 */
public final class GracePeriodModule_ProvideGetGracePeriodFactory implements Factory<GetGracePeriod> {
  private final Provider<GracePeriodRepository> repositoryProvider;

  public GracePeriodModule_ProvideGetGracePeriodFactory(
      Provider<GracePeriodRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetGracePeriod get() {
    // A repository is obtained from the provider on each call.
    return provideGetGracePeriod(repositoryProvider.get());
  }

  public static GracePeriodModule_ProvideGetGracePeriodFactory create(
      Provider<GracePeriodRepository> repositoryProvider) {
    return new GracePeriodModule_ProvideGetGracePeriodFactory(repositoryProvider);
  }

  public static GetGracePeriod provideGetGracePeriod(GracePeriodRepository repository) {
    // A null result from the module raises NullPointerException here instead of being handed to
    // callers.
    return Preconditions.checkNotNullFromProvides(GracePeriodModule.INSTANCE.provideGetGracePeriod(repository));
  }
}
