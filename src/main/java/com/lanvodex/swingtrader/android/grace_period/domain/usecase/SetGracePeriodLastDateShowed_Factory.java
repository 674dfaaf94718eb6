/*
 * Dagger Factory for SetGracePeriodLastDateShowed, built the same way as the other grace-period
 * factories. The provider is stored at construction and read once per get() call, and the
 * repository it returns goes to newInstance.
 */
package com.lanvodex.swingtrader.android.grace_period.domain.usecase;

import com.lanvodex.swingtrader.android.grace_period.domain.repository.GracePeriodRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetGracePeriodLastDateShowed_Factory implements Factory<SetGracePeriodLastDateShowed> {
  private final Provider<GracePeriodRepository> repositoryProvider;

  public SetGracePeriodLastDateShowed_Factory(Provider<GracePeriodRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SetGracePeriodLastDateShowed get() {
    return newInstance(repositoryProvider.get());
  }

  public static SetGracePeriodLastDateShowed_Factory create(
      Provider<GracePeriodRepository> repositoryProvider) {
    return new SetGracePeriodLastDateShowed_Factory(repositoryProvider);
  }

  /**
   * Lets a caller that already holds a repository build the use case without a provider.
   */
  public static SetGracePeriodLastDateShowed newInstance(GracePeriodRepository repository) {
    return new SetGracePeriodLastDateShowed(repository);
  }
}
