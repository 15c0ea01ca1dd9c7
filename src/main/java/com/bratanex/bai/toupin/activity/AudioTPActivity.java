/*
 * Audio version of the cast screen. It replaces TPActivity's media display with a single-column
 * list of the device's audio files, and it gives the path of the first selected item to the
 * inherited cast flow.
 */
package com.bratanex.bai.toupin.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jtbnau.oguiia.pbi.R;
import com.bratanex.bai.toupin.adapter.MediaPickerAdapter;

/**
 * 音乐投屏：列出设备上的音频，选中一首投屏
 */
public class AudioTPActivity extends TPActivity {
    private MediaPickerAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audio_tp;
    }

    @Override
    protected void showMedia() {
        adapter = new MediaPickerAdapter(PickerMediaActivity.loadMedia(this, 1), 1);
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    @Override
    protected String mediaPath() {
        // Returns null when nothing is selected, which makes cast show its prompt to pick media.
        return adapter.getSelectedItems().isEmpty() ? null : adapter.getSelectedItems().get(0).getPath();
    }
}
