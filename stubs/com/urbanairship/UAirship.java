// Stand-in for the push service's SDK (no registry serves it). The host (a run or a test) hands it
// an opened notification with openNotification, which goes to the app's listener.
package com.urbanairship;

import com.urbanairship.json.JsonValue;

public class UAirship {
    public interface NotificationListener {
        void onNotificationOpened(JsonValue extras);
    }

    private static final UAirship instance = new UAirship();

    private final AirshipChannel channel = new AirshipChannel();
    private NotificationListener notificationListener;

    public static UAirship shared() {
        return instance;
    }

    public AirshipChannel getChannel() {
        return channel;
    }

    public void setNotificationListener(NotificationListener listener) {
        notificationListener = listener;
    }

    /**
     * An opened notification whose data is the given JSON object.
     */
    public void openNotification(String extrasJson) {
        if (notificationListener != null) {
            notificationListener.onNotificationOpened(new JsonValue(extrasJson));
        }
    }
}
