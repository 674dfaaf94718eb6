package com.lanvodex.swingtrader.android.events;

import com.urbanairship.json.JsonValue;

/**
 * An opened push notification; its additional data is a JSON object with the keys of EventType.
 */
public class NotificationEvent {
    private final JsonValue additionalData;

    public NotificationEvent(JsonValue additionalData) {
        this.additionalData = additionalData;
    }

    public JsonValue getAdditionalData() {
        return additionalData;
    }
}
