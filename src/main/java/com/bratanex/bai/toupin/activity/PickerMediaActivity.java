/*
 * Media picker. loadMedia queries MediaStore for images, audio or video, newest first, and maps
 * each row to a MediaModel, with a formatted duration for everything except images. init builds a
 * three-column grid capped at the requested maximum and shows the selection count on the confirm
 * button. On confirm, it returns the selected items under RESULT with RESULT_OK.
 */
package com.bratanex.bai.toupin.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jtbnau.oguiia.pbi.R;
import com.bratanex.bai.toupin.adapter.MediaPickerAdapter;
import com.bratanex.bai.toupin.base.BaseActivity;
import com.bratanex.bai.toupin.color.TimeUtil;
import com.bratanex.bai.toupin.entity.MediaModel;
import com.bratanex.bai.toupin.entity.PickerMediaParameter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择设备上的图片或视频，确认后返回选中的项
 */
public class PickerMediaActivity extends BaseActivity {
    public static final String PARAMETER = "parameter";
    public static final String RESULT = "result";
    private MediaPickerAdapter adapter;
    private Button confirm;

    /**
     * 从MediaStore读取设备上的媒体，最新的在前；flag：0图片，1音频，2视频
     */
    public static List<MediaModel> loadMedia(Context context, int flag) {
        // Any flag other than 0 or 1 selects video, so 2 and 5 both query the video table.
        Uri uri = flag == 0 ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                : flag == 1 ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // Images request only the path column; the other types add duration at column index 1,
        // which the loop reads.
        String[] columns = flag == 0 ? new String[]{MediaStore.MediaColumns.DATA}
                : new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DURATION};
        List<MediaModel> list = new ArrayList<>();
        // try-with-resources closes the cursor. A null cursor is allowed there, and the loop
        // condition then yields an empty list.
        try (Cursor cursor = context.getContentResolver().query(uri, columns, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                // Duration in milliseconds becomes mm:ss, so 125000 gives 02:05; images get null.
                String duration = flag == 0 ? null : TimeUtil.formatDuration(cursor.getLong(1));
                list.add(new MediaModel(cursor.getString(0), flag, duration));
            }
        }
        return list;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picker_media;
    }

    @Override
    protected void init() {
        PickerMediaParameter parameter = (PickerMediaParameter) getIntent().getSerializableExtra(PARAMETER);
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle(parameter.getFlag() == 0 ? "选择图片" : "选择视频");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        confirm = findViewById(R.id.btn_confirm);
        adapter = new MediaPickerAdapter(loadMedia(this, parameter.getFlag()), parameter.getMax());
        adapter.setOnSelectListener(new MediaPickerAdapter.OnMediaSelectListener() {
            @Override
            public void onSelectionChanged(int count) {
                confirm.setText(count == 0 ? "确定" : "确定(" + count + ")");
            }

            @Override
            public void onLimitReached() {
                Toast.makeText(activity, "最多只能选择" + parameter.getMax() + "个", Toast.LENGTH_SHORT).show();
            }
        });
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        list.setAdapter(adapter);
        // Confirming with nothing selected does nothing, so a result is sent only for a non-empty
        // selection.
        confirm.setOnClickListener(v -> {
            if (adapter.getSelectedItems().isEmpty()) return;
            // The selection is copied into an ArrayList so the extra goes in as a Serializable.
            setResult(RESULT_OK, new Intent().putExtra(RESULT, new ArrayList<>(adapter.getSelectedItems())));
            finish();
        });
    }
}
