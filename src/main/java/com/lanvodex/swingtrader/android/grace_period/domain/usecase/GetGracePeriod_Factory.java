/*
 * Dagger Factory for GetGracePeriod. get() pulls a GracePeriodRepository from the provider stored
 * at construction and hands it to newInstance, which calls the constructor, so each get() returns
 * a new instance.
 */
package com.lanvodex.swingtrader.android.grace_period.domain.usecase;

import com.lanvodex.swingtrader.android.grace_period.domain.repository.GracePeriodRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetGracePeriod_Factory implements Factory<GetGracePeriod> {
  private final Provider<GracePeriodRepository> repositoryProvider;

  public GetGracePeriod_Factory(Provider<GracePeriodRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetGracePeriod get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Wraps the provider without calling it; no repository is fetched until get() runs.
   */
  public static GetGracePeriod_Factory create(Provider<GracePeriodRepository> repositoryProvider) {
    return new GetGracePeriod_Factory(repositoryProvider);
  }

  public static GetGracePeriod newInstance(GracePeriodRepository repository) {
    return new GetGracePeriod(repository);
  }
}
