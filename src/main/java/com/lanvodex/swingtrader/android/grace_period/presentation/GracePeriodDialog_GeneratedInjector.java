package com.lanvodex.swingtrader.android.grace_period.presentation;

public interface GracePeriodDialog_GeneratedInjector {
  /**
   * Performs member injection into the given dialog instance.
   */
  void injectGracePeriodDialog(GracePeriodDialog gracePeriodDialog);
}
