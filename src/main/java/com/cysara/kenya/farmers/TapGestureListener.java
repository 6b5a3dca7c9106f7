package com.cysara.kenya.farmers;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Tells a single tap on a drawer row apart from scrolls and flings.
 */
class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
    final MainActivity activity;

    TapGestureListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }
}
