// Stand-in for the marketing SDK (no registry serves it): keeps the link of the last session started.
package com.adobe.marketing.mobile;

public class Assurance {
    private static String sessionUrl;

    public static void startSession(String url) {
        sessionUrl = url;
    }

    public static String getSessionUrl() {
        return sessionUrl;
    }
}
