// Stand-in for the MoEngage push SDK's TimePickerFragment (the time picker of a push's remind-later
// action; not served here): only the log texts that the app's merged suppliers read through its
// shrunk static accessors.
package com.moengage.pushbase.internal.fragments;

public final class TimePickerFragment {
    private static final String TAG = "PushBase_8.0.1_TimePickerFragment";

    private TimePickerFragment() {
    }

    /** The log text written when the picker's dialog is created. */
    public static String m1() {
        return TAG + " onCreateDialog() : ";
    }

    /** The log text written when the user has set a time. */
    public static String p1() {
        return TAG + " onTimeSet() : ";
    }
}
