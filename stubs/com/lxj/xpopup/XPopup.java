/*
 * Offers only the touch-outside option and bottom popups, unlike XPopup's builder, whose asCustom
 * takes any popup view.
 */
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BottomPopupView;

/**
 * Stand-in for XPopup's builder (XPopup is not served):
 * {@code new XPopup.Builder(context).dismissOnTouchOutside(dismiss).asCustom(popup)}.
 */
public class XPopup {
    public static class Builder {
        private final Context context;
        private boolean dismissOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnTouchOutside(boolean dismissOnTouchOutside) {
            this.dismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        public BottomPopupView asCustom(BottomPopupView popup) {
            popup.setDismissOnTouchOutside(dismissOnTouchOutside);
            return popup;
        }
    }
}
