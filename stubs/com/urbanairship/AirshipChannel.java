// Stand-in for the push service's SDK (no registry serves it): this device's channel. The real
// service creates the id by registering; here it is made once, on this device, and handed to each
// listener.
package com.urbanairship;

import java.util.UUID;

public class AirshipChannel {
    public interface Listener {
        void onChannelCreated(String channelId);
    }

    private final String id = UUID.randomUUID().toString();

    public String getId() {
        return id;
    }

    public void addChannelListener(Listener listener) {
        listener.onChannelCreated(id);
    }
}
