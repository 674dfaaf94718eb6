/*
 * Empty event type; carries no data, so only its type matters.
 */
package com.lanvodex.swingtrader.android.events;

public class CurrentTradesCalculatorEvent {
}
