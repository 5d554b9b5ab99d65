/*
 * A FrameLayout that moves by translation while it is dragged. onInterceptTouchEvent records the
 * raw position on down and claims the gesture once a move arrives, so plain taps still reach the
 * children. onTouchEvent then adds each move's raw delta to the translation.
 */
package com.garratia.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * 可拖动的浮层: follows the finger when dragged; a tap still reaches its children.
 */
public class DragFloatView extends FrameLayout {

    private float lastX;
    private float lastY;

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Raw coordinates are screen based, so they do not shift while the view itself moves.
            lastX = ev.getRawX();
            lastY = ev.getRawY();
        }
        return ev.getAction() == MotionEvent.ACTION_MOVE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Example: last x 100 and current x 130 turn a translation of 20 into 50.
            setTranslationX(getTranslationX() + ev.getRawX() - lastX);
            setTranslationY(getTranslationY() + ev.getRawY() - lastY);
            lastX = ev.getRawX();
            lastY = ev.getRawY();
        }
        return true;
    }
}
