// Stand-in for the MoEngage push SDK's DatePickerFragment (the date picker of a push's remind-later
// action; not served here): only the log texts that the app's merged suppliers read through its
// shrunk static accessors.
package com.moengage.pushbase.internal.fragments;

public final class DatePickerFragment {
    private static final String TAG = "PushBase_8.0.1_DatePickerFragment";

    private DatePickerFragment() {
    }

    /** The log text written when the picker's dialog is created. */
    public static String p1() {
        return TAG + " onCreateDialog() : ";
    }

    /** The log text written when the user has set a date. */
    public static String r1() {
        return TAG + " onDateSet() : ";
    }
}
