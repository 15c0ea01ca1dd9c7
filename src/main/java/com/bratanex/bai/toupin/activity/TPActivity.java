/*
 * Cast screen. showMedia takes the media path from the intent and either plays one video or loads
 * the first image with Glide; mediaPath returns that path and subclasses may override it. The cast
 * button checks for media first, then for a device selected in App, and opens the device list when
 * there is none. onReady, a base-class hook, runs cast again, and Screening.cast's callback shows
 * the device name.
 */
package com.bratanex.bai.toupin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.jtbnau.oguiia.pbi.R;
import com.bratanex.bai.toupin.App;
import com.bratanex.bai.toupin.common.AppActivity;
import com.bratanex.bai.toupin.entity.MediaModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.toupin.lib.screening.Screening;
import com.toupin.lib.screening.model.DeviceInfo;

import java.util.ArrayList;

/**
 * 投屏：TYPE 1 为MODEL_LIST中的图片，TYPE 2 为MODEL中的视频；没有选中设备时先打开设备列表
 */
public class TPActivity extends AppActivity {
    private String path;
    private TextView tvDevice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tp;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("投屏");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        tvDevice = findViewById(R.id.tv_device);
        findViewById(R.id.btn_cast).setOnClickListener(v -> cast());
        showMedia();
    }

    @SuppressWarnings("unchecked")
    protected void showMedia() {
        // TYPE defaults to 1, so any value other than 2, including a missing one, takes the image
        // branch.
        if (getIntent().getIntExtra("TYPE", 1) == 2) {
            path = ((MediaModel) getIntent().getSerializableExtra("MODEL")).getPath();
            VideoView videoView = findViewById(R.id.video_view);
            videoView.setVisibility(View.VISIBLE);
            videoView.setVideoPath(path);
            videoView.start();
        } else {
            // Only the first item in the list is shown and cast; the list must be present and
            // non-empty.
            path = ((ArrayList<MediaModel>) getIntent().getSerializableExtra("MODEL_LIST")).get(0).getPath();
            ImageView imageView = findViewById(R.id.img);
            imageView.setVisibility(View.VISIBLE);
            Glide.with(this).load(path).into(imageView);
        }
    }

    protected String mediaPath() {
        return path;
    }

    private void cast() {
        String media = mediaPath();
        DeviceInfo device = App.getInstance().selectedDevice;
        // Media is checked before the device, so an empty selection never opens the device list.
        if (media == null) {
            showToast("请选择要投屏的媒体");
        } else if (device == null) {
            showDeviceList();
        } else {
            Screening.cast(device, media, d -> tvDevice.setText("已投屏到：" + d.getName()));
        }
    }

    @Override
    public void onReady() {
        cast();
    }
}
