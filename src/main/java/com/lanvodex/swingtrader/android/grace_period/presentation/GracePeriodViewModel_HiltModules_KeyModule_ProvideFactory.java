package com.lanvodex.swingtrader.android.grace_period.presentation;

import dagger.internal.Factory;

public final class GracePeriodViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static GracePeriodViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // One shared instance per process, created on first use through the holder class.
    return InstanceHolder.INSTANCE;
  }

  /**
   * Always returns true.
   */
  public static boolean provide() {
    return GracePeriodViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final GracePeriodViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GracePeriodViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
