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

    public DetailSwitchOverEvent(Direction direction) {
        this.direction = direction;
    }

    public Direction getDirection() {
        return direction;
    }
}
