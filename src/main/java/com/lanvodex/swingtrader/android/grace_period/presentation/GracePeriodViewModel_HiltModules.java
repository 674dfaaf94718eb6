package com.lanvodex.swingtrader.android.grace_period.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Holder for two modules only; the private constructor blocks instantiation.
 */
public final class GracePeriodViewModel_HiltModules {
  private GracePeriodViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds GracePeriodViewModel to the ViewModel map, keyed by class name so the class need not
     * load until the entry is used.
     */
    @Binds
    @IntoMap
    @LazyClassKey(GracePeriodViewModel.class)
    public abstract ViewModel binds(GracePeriodViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The boolean entry under the same key marks the class as a Hilt view model; the value itself
     * is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(GracePeriodViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
