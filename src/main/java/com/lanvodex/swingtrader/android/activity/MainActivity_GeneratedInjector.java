package com.lanvodex.swingtrader.android.activity;

/**
 * Member-injection entry point for MainActivity, called with the instance to fill in.
 */
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
