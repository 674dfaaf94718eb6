package com.lanvodex.swingtrader.android.grace_period.di;

import com.lanvodex.swingtrader.android.grace_period.domain.repository.GracePeriodRepository;
import com.lanvodex.swingtrader.android.grace_period.domain.usecase.CheckGracePeriodAvailability;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies CheckGracePeriodAvailability by delegating to the GracePeriodModule singleton, using a
 * repository from the provider.
 */
public final class GracePeriodModule_ProvideCheckGracePeriodAvailabilityFactory implements Factory<CheckGracePeriodAvailability> {
  private final Provider<GracePeriodRepository> repositoryProvider;

  public GracePeriodModule_ProvideCheckGracePeriodAvailabilityFactory(
      Provider<GracePeriodRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CheckGracePeriodAvailability get() {
    // The repository is fetched on every call.
    return provideCheckGracePeriodAvailability(repositoryProvider.get());
  }

  public static GracePeriodModule_ProvideCheckGracePeriodAvailabilityFactory create(
      Provider<GracePeriodRepository> repositoryProvider) {
    return new GracePeriodModule_ProvideCheckGracePeriodAvailabilityFactory(repositoryProvider);
  }

  public static CheckGracePeriodAvailability provideCheckGracePeriodAvailability(
      GracePeriodRepository repository) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a null
    // use case never reaches callers.
    return Preconditions.checkNotNullFromProvides(GracePeriodModule.INSTANCE.provideCheckGracePeriodAvailability(repository));
  }
}
