/*
 * Filter screen. Once the source video is confirmed, it plays the video and shows a horizontal
 * list of five presets, each pairing a thumbnail and a label with a video filter string. Tapping a
 * preset selects its position in the adapter. Saving passes the selected preset's string to
 * saveVideo as the -vf value.
 */
package com.bratanex.bai.toupin.activity

import android.content.Context
import android.widget.VideoView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jtbnau.oguiia.pbi.R
import com.bratanex.bai.toupin.adapter.FilterAdapter
import com.bratanex.bai.toupin.entity.FilterModel
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import org.jetbrains.anko.startActivity

/**
 * 滤镜：选择一个滤镜，保存时把视频渲染成新文件
 */
class FilterActivity : BaseActivity() {
    private lateinit var adapter: FilterAdapter

    override fun getLayoutId() = R.layout.activity_filter

    override fun init() {
        setupTopBar(findViewById<QMUITopBarLayout>(R.id.topBar), "滤镜")
        // When the video is missing, the page finishes before the list is built.
        if (!isVideoReady()) return
        playVideo(findViewById<VideoView>(R.id.video_view), videoPath)
        // The first preset uses ffmpeg's null filter, which passes frames through unchanged, so
        // saving it re-encodes without a visual change; the others use standard filters such as
        // hue, negate and boxblur.
        adapter = FilterAdapter(
            mutableListOf(
                FilterModel(R.drawable.filter_original, "原图", "null"),
                FilterModel(R.drawable.filter_gray, "黑白", "hue=s=0"),
                FilterModel(R.drawable.filter_old, "怀旧", "colorchannelmixer=.393:.769:.189:0:.349:.686:.168:0:.272:.534:.131"),
                FilterModel(R.drawable.filter_negate, "反色", "negate"),
                FilterModel(R.drawable.filter_blur, "模糊", "boxblur=4")
            )
        )
        adapter.setOnItemClickListener { _, _, position -> adapter.selectPosition(position) }
        val list = findViewById<RecyclerView>(R.id.list)
        list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = adapter
    }

    override fun saveEdits() {
        // If nothing was tapped, the adapter's initial selectedPosition decides which preset is
        // saved.
        saveVideo("-vf ${adapter.getItem(adapter.selectedPosition).filter}")
    }

    companion object {
        fun start(context: Context?, path: String) {
            context?.startActivity<FilterActivity>("videoPath" to path)
        }
    }
}
