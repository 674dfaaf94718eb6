/*
 * Dagger Factory that builds a CheckGracePeriodAvailability from a GracePeriodRepository. get()
 * takes a repository from the stored provider and passes it to newInstance, so each call returns a
 * new use-case object. create wraps a provider without calling it, and newInstance builds directly
 * from a repository.
 */
package com.lanvodex.swingtrader.android.grace_period.domain.usecase;

import com.lanvodex.swingtrader.android.grace_period.domain.repository.GracePeriodRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckGracePeriodAvailability_Factory implements Factory<CheckGracePeriodAvailability> {
  private final Provider<GracePeriodRepository> repositoryProvider;

  public CheckGracePeriodAvailability_Factory(
      Provider<GracePeriodRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CheckGracePeriodAvailability get() {
    // Whether repeated calls share one repository depends on the provider.
    return newInstance(repositoryProvider.get());
  }

  public static CheckGracePeriodAvailability_Factory create(
      Provider<GracePeriodRepository> repositoryProvider) {
    return new CheckGracePeriodAvailability_Factory(repositoryProvider);
  }

  public static CheckGracePeriodAvailability newInstance(GracePeriodRepository repository) {
    return new CheckGracePeriodAvailability(repository);
  }
}
