package com.lanvodex.swingtrader.android.events;

/**
 * A year chosen in the filter (no type), or a refresh of Past Trades starting or ending.
 */
public class FilterEvent {

    public enum Type {
        refreshing,
        refreshed
    }

    private final String year;
    private Type filterType;

    public FilterEvent(String year) {
        this.year = year;
    }

    public String getYear() {
        return year;
    }

    public Type getFilterType() {
        return filterType;
    }

    public void setFilterType(Type filterType) {
        this.filterType = filterType;
    }
}
