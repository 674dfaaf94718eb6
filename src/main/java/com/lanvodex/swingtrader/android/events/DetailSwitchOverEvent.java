package com.lanvodex.swingtrader.android.events;

/**
 * Notifies to switch current detail page to next/previous detail page.
 */
public class DetailSwitchOverEvent {

    public enum Direction {
        next,
        previous
    }

    private Direction direction;

    /**
     * Takes any Direction, not only next. The value is returned unchanged by getDirection.
     */
    public DetailSwitchOverEvent(Direction next) {
        direction = next;
    }

    public Direction getDirection() {
        return direction;
    }
}
