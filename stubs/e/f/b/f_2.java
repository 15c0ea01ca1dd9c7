package e.f.b;

import android.content.Context;

import com.lxj.xpopup.core.BottomPopupView;

/**
 * Stand-in for XPopup's builder (XPopup is not served): {@code new f_2.a(context).c(dismissOnTouchOutside).a(popup)}.
 */
public class f_2 {
    public static class a {
        private final Context context;
        private boolean dismissOnTouchOutside = true;

        public a(Context context) {
            this.context = context;
        }

        public a c(boolean dismissOnTouchOutside) {
            this.dismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        public BottomPopupView a(BottomPopupView popup) {
            popup.setDismissOnTouchOutside(dismissOnTouchOutside);
            return popup;
        }
    }
}
