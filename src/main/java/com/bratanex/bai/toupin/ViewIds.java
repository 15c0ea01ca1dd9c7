/*
 * Republishes a fixed set of view ids as public static final int constants, so code elsewhere can
 * refer to them through this one class. Each constant has the same value as the id it copies.
 */
package com.bratanex.bai.toupin;

import com.jtbnau.oguiia.pbi.R;

/**
 * The view ids that the Kotlin screens, ToolFragment and Tab2Fragment look up.
 */
public final class ViewIds {
    /**
     * Each field keeps the exact name of its id, so a lookup by the constant and a lookup by the
     * id itself find the same view.
     */
    public static final int btnAudio = R.id.btnAudio;
    public static final int btnDefault = R.id.btnDefault;
    public static final int btnPicture = R.id.btnPicture;
    public static final int btnSetting = R.id.btnSetting;
    public static final int btnVideo = R.id.btnVideo;
    public static final int cropButton = R.id.cropButton;
    public static final int filterButton = R.id.filterButton;
    public static final int fl = R.id.fl;
    public static final int frameContainer = R.id.frameContainer;
    public static final int invertedButton = R.id.invertedButton;
    public static final int list = R.id.list;
    public static final int list1 = R.id.list1;
    public static final int list2 = R.id.list2;
    public static final int list3 = R.id.list3;
    public static final int settingButton = R.id.settingButton;
    public static final int textButton = R.id.textButton;
    public static final int topBar = R.id.topBar;
}
