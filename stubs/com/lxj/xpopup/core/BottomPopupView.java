package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * Stand-in for XPopup's BottomPopupView (XPopup is not served): the popup's content, shown at the
 * bottom of the screen in a plain Android Dialog.
 */
public abstract class BottomPopupView extends FrameLayout {
    private Dialog dialog;
    private boolean dismissOnTouchOutside = true;

    public BottomPopupView(Context context) {
        super(context);
    }

    public void setDismissOnTouchOutside(boolean dismissOnTouchOutside) {
        this.dismissOnTouchOutside = dismissOnTouchOutside;
    }

    protected abstract int getImplLayoutId();

    protected void onCreate() {
    }

    /**
     * Shows at once, with no slide-in animation or drag-to-close, both of which the real
     * BottomPopupView has by default.
     */
    public BottomPopupView show() {
        if (dialog == null) {
            inflate(getContext(), getImplLayoutId(), this);
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this);
            dialog.setCanceledOnTouchOutside(dismissOnTouchOutside);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            onCreate();
        }
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }
}
