/*
 * Returns the R.string.channel resource through the App singleton, the same key
 * AppConfig.canSkipSplash looks up.
 */
package com.bratanex.bai.toupin.entity;

import com.jtbnau.oguiia.pbi.R;
import com.bratanex.bai.toupin.App;

/**
 * 本次构建的渠道
 */
public class ChannelIdConfig {
    public static String getValue() {
        return App.getInstance().getString(R.string.channel);
    }
}
