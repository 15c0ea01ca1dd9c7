package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stand-in for the umeng analytics SDK (not served): it records that it was initialised and sends nothing.
 */
public class UMConfigure {
    public static boolean initialized;

    /**
     * Every argument is ignored here, unlike in the umeng SDK.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        initialized = true;
    }
}
