// Stand-in for Crashlytics (the crash-report service is not rebuilt here).
package com.crashlytics.android;

/**
 * Empty, unlike the real Crashlytics with its static logging methods.
 */
public class Crashlytics {
}
