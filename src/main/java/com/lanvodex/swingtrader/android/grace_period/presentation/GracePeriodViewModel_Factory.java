/*
 * Dagger Factory for GracePeriodViewModel, whose only constructor argument here is the
 * SetGracePeriodLastDateShowed use case. get() reads that use case from its provider and passes it
 * to newInstance, which calls the view model's constructor.
 */
package com.lanvodex.swingtrader.android.grace_period.presentation;

import com.lanvodex.swingtrader.android.grace_period.domain.usecase.SetGracePeriodLastDateShowed;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GracePeriodViewModel_Factory implements Factory<GracePeriodViewModel> {
  private final Provider<SetGracePeriodLastDateShowed> setGracePeriodLastDateShowedProvider;

  public GracePeriodViewModel_Factory(
      Provider<SetGracePeriodLastDateShowed> setGracePeriodLastDateShowedProvider) {
    this.setGracePeriodLastDateShowedProvider = setGracePeriodLastDateShowedProvider;
  }

  @Override
  public GracePeriodViewModel get() {
    // Each call constructs a new view model around whatever use case the provider returns at that
    // moment.
    return newInstance(setGracePeriodLastDateShowedProvider.get());
  }

  public static GracePeriodViewModel_Factory create(
      Provider<SetGracePeriodLastDateShowed> setGracePeriodLastDateShowedProvider) {
    return new GracePeriodViewModel_Factory(setGracePeriodLastDateShowedProvider);
  }

  public static GracePeriodViewModel newInstance(
      SetGracePeriodLastDateShowed setGracePeriodLastDateShowed) {
    return new GracePeriodViewModel(setGracePeriodLastDateShowed);
  }
}
