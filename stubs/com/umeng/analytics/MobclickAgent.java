package com.umeng.analytics;

/**
 * Stand-in for the umeng analytics SDK (not served): keeps the page collection mode and sends nothing.
 */
public class MobclickAgent {
    public enum PageMode { AUTO, MANUAL }

    public static PageMode pageMode;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }
}
