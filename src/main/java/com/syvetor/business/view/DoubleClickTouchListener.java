/*
 * Detects a double tap on a view by timing successive ACTION_DOWN events. It calls the
 * OnDoubleClickListener when two presses arrive less than doubleClickInterval milliseconds apart.
 */
package com.syvetor.business.view;

import android.view.MotionEvent;
import android.view.View;

public class DoubleClickTouchListener implements View.OnTouchListener {

    private int clickCount = 0;//单击次数
    private long firstClickTime = 0;
    private long lastClickTime = 0;
    private final int doubleClickInterval = 1000;//双击间隔为1秒
    private OnDoubleClickListener listener;

    public DoubleClickTouchListener(OnDoubleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //第一次单击
            if (1 == ++clickCount) {
                firstClickTime = System.currentTimeMillis();
            } else if (2 == clickCount) {//第二次单击
                lastClickTime = System.currentTimeMillis();
                //两次点击小于1000ms也就是连续点击
                if (lastClickTime - firstClickTime < doubleClickInterval) {
                    if (listener != null) {
                        listener.onDoubleClick();
                    }
                    //双击事件完成之后恢复初始值
                    clickCount = 0;
                    firstClickTime = 0;
                } else { //若是在1s以外的时间单击第二次，自动双击事件的第一次，将当前点击看做一次
                    // A late second press becomes the first press of a new pair. Presses at 0 and
                    // 1200 ms leave firstClickTime at 1200, so a press at 1500 fires.
                    firstClickTime = lastClickTime;
                    clickCount = 1;
                }
                //保存时间的变量初始化
                lastClickTime = 0;
            }
        }
        // Returning true consumes every event, so the view's own touch handling does not run.
        return true;
    }

    public interface OnDoubleClickListener {
        void onDoubleClick();
    }
}
