// Stand-in for the marketing SDK (no registry serves it): the privacy states the app uses.
package com.adobe.marketing.mobile;

public enum MobilePrivacyStatus {
    OPT_IN,
    UNKNOWN
}
