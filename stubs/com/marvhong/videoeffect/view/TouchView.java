package com.marvhong.videoeffect.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the video-effect library's sticker view (not served): a view dragged by touch.
 * {@code d}/{@code e} set the screen range its centre may stay in; the limits listener hears
 * whether the centre is inside ({@code a}) or outside ({@code b}); {@code c()} is true when it was
 * released outside.
 */
public class TouchView extends View {
    private int minX = Integer.MIN_VALUE, maxX = Integer.MAX_VALUE, minY = Integer.MIN_VALUE, maxY = Integer.MAX_VALUE;
    private float lastX, lastY;
    private boolean outside;
    private a limitsListener;
    private b_2 touchListener;

    public interface a {
        void a(float centerX, float centerY);

        void b(float centerX, float centerY);
    }

    public interface b_2 {
        void a(TouchView view, MotionEvent event);

        void b(TouchView view, MotionEvent event);

        void c(TouchView view, MotionEvent event);
    }

    public TouchView(Context context) {
        super(context);
    }

    public void d(int min, int max) {
        minX = min;
        maxX = max;
    }

    public void e(int min, int max) {
        minY = min;
        maxY = max;
    }

    public boolean c() {
        return outside;
    }

    public void setOnLimitsListener(a listener) {
        limitsListener = listener;
    }

    public void setOnTouchListener(b_2 listener) {
        touchListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                outside = false;
                if (touchListener != null) touchListener.a(this, event);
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
                    if (outside) limitsListener.b(centerX, centerY);
                    else limitsListener.a(centerX, centerY);
                }
                if (touchListener != null) touchListener.c(this, event);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchListener != null) touchListener.b(this, event);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
