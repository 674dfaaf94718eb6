// Stand-in for the marketing SDK (no registry serves it): keeps the privacy status it is given.
package com.adobe.marketing.mobile;

public class MobileCore {
    private static MobilePrivacyStatus privacyStatus = MobilePrivacyStatus.UNKNOWN;

    public static void setPrivacyStatus(MobilePrivacyStatus status) {
        privacyStatus = status;
    }

    public static MobilePrivacyStatus getPrivacyStatus() {
        return privacyStatus;
    }
}
