package com.lanvodex.swingtrader.android.grace_period.di;

import com.lanvodex.swingtrader.android.grace_period.domain.repository.GracePeriodRepository;
import com.lanvodex.swingtrader.android.grace_period.domain.usecase.SetGracePeriodLastDateShowed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies SetGracePeriodLastDateShowed by delegating to the GracePeriodModule singleton.
 */
public final class GracePeriodModule_ProvideSetGracePeriodLastDateShowedFactory implements Factory<SetGracePeriodLastDateShowed> {
  private final Provider<GracePeriodRepository> repositoryProvider;

  public GracePeriodModule_ProvideSetGracePeriodLastDateShowedFactory(
      Provider<GracePeriodRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SetGracePeriodLastDateShowed get() {
    // A repository is obtained from the provider on every call.
    return provideSetGracePeriodLastDateShowed(repositoryProvider.get());
  }

  public static GracePeriodModule_ProvideSetGracePeriodLastDateShowedFactory create(
      Provider<GracePeriodRepository> repositoryProvider) {
    return new GracePeriodModule_ProvideSetGracePeriodLastDateShowedFactory(repositoryProvider);
  }

  public static SetGracePeriodLastDateShowed provideSetGracePeriodLastDateShowed(
      GracePeriodRepository repository) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException at
    // construction time.
    return Preconditions.checkNotNullFromProvides(GracePeriodModule.INSTANCE.provideSetGracePeriodLastDateShowed(repository));
  }
}
