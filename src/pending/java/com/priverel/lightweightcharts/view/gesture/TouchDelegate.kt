/*
 * Contract for objects that receive a parent ViewGroup's touch events, with a pre-touch hook.
 */
package com.priverel.lightweightcharts.view.gesture

import android.view.MotionEvent
import android.view.ViewGroup

interface TouchDelegate {
    fun beforeTouchEvent(parent: ViewGroup)

    fun onTouchEvent(parent: ViewGroup, event: MotionEvent): Boolean
}
