/*
 * Dagger factory that builds MainViewModel from two use-case providers. get resolves both
 * providers on every call, while create wraps given providers and newInstance accepts ready-made
 * use cases.
 */
package com.lanvodex.swingtrader.android.activity.viewmodel;

import com.lanvodex.swingtrader.android.grace_period.domain.usecase.CheckGracePeriodAvailability;
import com.lanvodex.swingtrader.android.grace_period.domain.usecase.GetGracePeriod;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<GetGracePeriod> getGracePeriodProvider;

  private final Provider<CheckGracePeriodAvailability> checkGracePeriodAvailabilityProvider;

  public MainViewModel_Factory(Provider<GetGracePeriod> getGracePeriodProvider,
      Provider<CheckGracePeriodAvailability> checkGracePeriodAvailabilityProvider) {
    this.getGracePeriodProvider = getGracePeriodProvider;
    this.checkGracePeriodAvailabilityProvider = checkGracePeriodAvailabilityProvider;
  }

  @Override
  public MainViewModel get() {
    // Each call asks both providers again, so whether two view models share use cases depends on
    // how the providers are scoped.
    return newInstance(getGracePeriodProvider.get(), checkGracePeriodAvailabilityProvider.get());
  }

  public static MainViewModel_Factory create(
      Provider<GetGracePeriod> getGracePeriodProvider,
      Provider<CheckGracePeriodAvailability> checkGracePeriodAvailabilityProvider) {
    return new MainViewModel_Factory(getGracePeriodProvider, checkGracePeriodAvailabilityProvider);
  }

  /**
   * Bypasses the providers; the caller supplies both use cases directly.
   */
  public static MainViewModel newInstance(GetGracePeriod getGracePeriod,
      CheckGracePeriodAvailability checkGracePeriodAvailability) {
    return new MainViewModel(getGracePeriod, checkGracePeriodAvailability);
  }
}
