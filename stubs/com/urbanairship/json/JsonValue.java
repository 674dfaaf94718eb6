// Stand-in for the push service's SDK (no registry serves it): a notification's data as JSON text.
package com.urbanairship.json;

public class JsonValue {
    private final String json;

    public JsonValue(String json) {
        this.json = json;
    }

    public String getString() {
        return json;
    }
}
