/*
 * Wraps a GestureDetector that reports back to this same object, and callers feed raw touch events
 * through handleTouchEvent. Each gesture callback here does nothing or returns false.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class GestureHelper implements GestureDetector.OnGestureListener {

    private GestureDetector detector;

    public GestureHelper(Context context) {
        // The detector is bound to this instance, so the callbacks below receive its gestures.
        detector = new GestureDetector(context, this);
    }


    /**
     * No gesture is detected unless events are passed in here; the result is the detector's own.
     */
    public boolean handleTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }


}
