/*
 * Lays out left and right items as two columns of equal-height rows and keeps at most one link per
 * item in a map from left item to right item. Touch handling turns a drag, or one tap in each
 * column, into link(), which drops links sharing either end and scores the set once every left
 * item is linked. onDraw reads the same state each frame: lines first, then pictures or text, then
 * coloured outlines.
 */
package com.bratanex.bai.toupin.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bratanex.bai.toupin.entity.LinkDataBean;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 连线视图：左列图片，右列文字。按住一项拖到另一列的一项上松开，或先点一项再点另一列的一项，即连线；
 * 一项的新连线替换旧连线。全部连完后检查，错误的连线和两端显示为红色。
 */
public class LinkLineView extends View {
    public interface OnChoiceResultListener {
        void onResult(boolean success, String content);
    }

    private static final int COLOR_LINE = Color.parseColor("#2E51EC");
    private static final int COLOR_RIGHT = Color.parseColor("#2E9E44");
    private static final int COLOR_WRONG = Color.RED;

    private final List<LinkDataBean> left = new ArrayList<>();
    private final List<LinkDataBean> right = new ArrayList<>();
    /** 左项 -> 右项 */
    private final Map<LinkDataBean, LinkDataBean> links = new LinkedHashMap<>();
    /**
     * Bitmaps for left items only; an asset that fails to open leaves no entry and one that fails
     * to decode stores null, so onDraw shows just the outline.
     */
    private final Map<LinkDataBean, Bitmap> pictures = new HashMap<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LinkDataBean pressed;
    /**
     * First tap of a two-tap link, waiting for a tap in the other column; cleared by link() and
     * setData().
     */
    private LinkDataBean pending;
    /**
     * True only while the links form a complete, scored set; link() clears it first, so partial
     * sets never show red or green.
     */
    private boolean checked;
    private OnChoiceResultListener listener;

    public LinkLineView(Context context) {
        super(context);
    }

    public LinkLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Clears links, the pending pick and scoring, then sorts items into the two columns in list
     * order, so row order follows the input.
     */
    public void setData(List<LinkDataBean> data) {
        left.clear();
        right.clear();
        links.clear();
        pictures.clear();
        checked = false;
        pending = null;
        for (LinkDataBean bean : data) {
            if (bean.column == LinkDataBean.LEFT) {
                left.add(bean);
                try (InputStream in = getContext().getAssets().open(bean.content)) {
                    pictures.put(bean, BitmapFactory.decodeStream(in));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                right.add(bean);
            }
        }
        invalidate();
    }

    public void setOnChoiceResultListener(OnChoiceResultListener listener) {
        this.listener = listener;
    }

    /**
     * Both columns share one row height taken from the longer column; boxes are 30% of the width,
     * starting at 5% or 65%, inset 10% top and bottom. Example: height 800 with 4 rows gives 200
     * per row, so index 2 spans y 420 to 580.
     */
    private RectF rectOf(LinkDataBean bean) {
        List<LinkDataBean> column = bean.column == LinkDataBean.LEFT ? left : right;
        float rowHeight = getHeight() / (float) Math.max(1, Math.max(left.size(), right.size()));
        float x = bean.column == LinkDataBean.LEFT ? getWidth() * 0.05f : getWidth() * 0.65f;
        float y = column.indexOf(bean) * rowHeight;
        return new RectF(x, y + rowHeight * 0.1f, x + getWidth() * 0.3f, y + rowHeight * 0.9f);
    }

    private LinkDataBean itemAt(float x, float y) {
        for (List<LinkDataBean> column : new List[]{left, right}) {
            for (LinkDataBean bean : column) {
                if (rectOf(bean).contains(x, y)) return bean;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressed = itemAt(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
                LinkDataBean target = itemAt(event.getX(), event.getY());
                // Pressing in one column and releasing over an item of the other column is a drag
                // link.
                if (pressed != null && target != null && pressed.column != target.column) {
                    link(pressed, target);
                } else if (pressed != null && target == pressed) {
                    // Press and release on the same item is a tap: it completes a pending pick
                    // from the other column, otherwise it becomes the pending pick.
                    if (pending != null && pending.column != target.column) link(pending, target);
                    else pending = target;
                }
                pressed = null;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Orders the pair so l is the left item whichever was touched first, then removes every link
     * that starts at l or ends at r. Example: with A->1 and B->2, linking A to 2 removes both and
     * leaves A->2, so B must be linked again.
     */
    private void link(LinkDataBean a, LinkDataBean b) {
        LinkDataBean l = a.column == LinkDataBean.LEFT ? a : b;
        LinkDataBean r = l == a ? b : a;
        for (Iterator<Map.Entry<LinkDataBean, LinkDataBean>> it = links.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<LinkDataBean, LinkDataBean> entry = it.next();
            if (entry.getKey() == l || entry.getValue() == r) it.remove();
        }
        links.put(l, r);
        pending = null;
        checked = false;
        // Complete when every left item has a link; since each right item holds at most one link,
        // this needs at least as many right items as left ones.
        if (links.size() == left.size()) {
            checked = true;
            int wrong = 0;
            for (Map.Entry<LinkDataBean, LinkDataBean> entry : links.entrySet()) {
                if (entry.getKey().key != entry.getValue().key) wrong++;
            }
            if (listener != null) listener.onResult(wrong == 0, wrong == 0 ? "全部正确" : wrong + "处连接错误");
        }
    }

    /**
     * Red only after scoring and only for an item whose own link joins different keys; unlinked
     * items are never wrong.
     */
    private boolean isWrong(LinkDataBean bean) {
        if (!checked) return false;
        for (Map.Entry<LinkDataBean, LinkDataBean> entry : links.entrySet()) {
            if ((entry.getKey() == bean || entry.getValue() == bean) && entry.getKey().key != entry.getValue().key) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStrokeWidth(4);
        for (Map.Entry<LinkDataBean, LinkDataBean> entry : links.entrySet()) {
            RectF l = rectOf(entry.getKey());
            RectF r = rectOf(entry.getValue());
            // Unscored lines use the neutral colour; scored ones are green for equal keys and red
            // otherwise, and all are drawn before the boxes.
            paint.setColor(!checked ? COLOR_LINE : entry.getKey().key == entry.getValue().key ? COLOR_RIGHT : COLOR_WRONG);
            canvas.drawLine(l.right, l.centerY(), r.left, r.centerY(), paint);
        }
        paint.setTextSize(r(16));
        paint.setTextAlign(Paint.Align.CENTER);
        for (List<LinkDataBean> column : new List[]{left, right}) {
            for (LinkDataBean bean : column) {
                RectF rect = rectOf(bean);
                Bitmap picture = pictures.get(bean);
                // FILL is set again for each item because the outline step leaves STROKE, which
                // would draw the next text hollow.
                paint.setStyle(Paint.Style.FILL);
                if (picture != null) {
                    canvas.drawBitmap(picture, null, rect, paint);
                } else if (bean.column == LinkDataBean.RIGHT) {
                    paint.setColor(Color.DKGRAY);
                    canvas.drawText(bean.content, rect.centerX(), rect.centerY() + r(6), paint);
                }
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(isWrong(bean) ? COLOR_WRONG : bean == pending ? COLOR_LINE : Color.LTGRAY);
                canvas.drawRect(rect, paint);
            }
        }
    }

    private float r(int dp) {
        return dp * getResources().getDisplayMetrics().density;
    }
}
