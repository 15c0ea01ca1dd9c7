package com.marvhong.videoeffect.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the video-effect library's sticker view (not served): a view dragged by touch.
 * {@code setLimitsX}/{@code setLimitsY} set the screen range its centre may stay in; the limits
 * listener hears whether the centre is inside or outside; {@code isOutLimits()} is true when it was
 * released outside.
 */
public class TouchView extends View {
    private int minX = Integer.MIN_VALUE, maxX = Integer.MAX_VALUE, minY = Integer.MIN_VALUE, maxY = Integer.MAX_VALUE;
    private float lastX, lastY;
    private boolean outside;
    private OnLimitsListener limitsListener;
    private OnTouchListener touchListener;

    public interface OnLimitsListener {
        void OnInnerLimits(float centerX, float centerY);

        void OnOutLimits(float centerX, float centerY);
    }

    public interface OnTouchListener {
        void onDown(TouchView view, MotionEvent event);

        void onUp(TouchView view, MotionEvent event);

        void onMove(TouchView view, MotionEvent event);
    }

    public TouchView(Context context) {
        super(context);
    }

    public void setLimitsX(int min, int max) {
        minX = min;
        maxX = max;
    }

    public void setLimitsY(int min, int max) {
        minY = min;
        maxY = max;
    }

    public boolean isOutLimits() {
        return outside;
    }

    public void setOnLimitsListener(OnLimitsListener listener) {
        limitsListener = listener;
    }

    public void setOnTouchListener(OnTouchListener listener) {
        touchListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                outside = false;
                if (touchListener != null) touchListener.onDown(this, event);
                return true;
            case MotionEvent.ACTION_MOVE:
                setTranslationX(getTranslationX() + event.getRawX() - lastX);
                setTranslationY(getTranslationY() + event.getRawY() - lastY);
                lastX = event.getRawX();
                lastY = event.getRawY();
                int[] location = new int[2];
                getLocationOnScreen(location);
                float centerX = location[0] + getWidth() / 2f;
                float centerY = location[1] + getHeight() / 2f;
                outside = centerX < minX || centerX > maxX || centerY < minY || centerY > maxY;
                if (limitsListener != null) {
                    if (outside) limitsListener.OnOutLimits(centerX, centerY);
                    else limitsListener.OnInnerLimits(centerX, centerY);
                }
                if (touchListener != null) touchListener.onMove(this, event);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchListener != null) touchListener.onUp(this, event);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
