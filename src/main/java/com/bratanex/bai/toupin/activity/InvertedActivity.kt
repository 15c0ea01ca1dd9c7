/*
 * Reverse screen. It plays the source video, and saving re-encodes it through saveVideo with both
 * the video and the audio streams reversed.
 */
package com.bratanex.bai.toupin.activity

import android.content.Context
import android.widget.VideoView
import com.jtbnau.oguiia.pbi.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import org.jetbrains.anko.startActivity

/**
 * 倒放：保存时把画面和声音倒过来
 */
class InvertedActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.activity_inverted

    override fun init() {
        setupTopBar(findViewById<QMUITopBarLayout>(R.id.topBar), "倒放")
        if (isVideoReady()) playVideo(findViewById<VideoView>(R.id.video_view), videoPath)
    }

    override fun saveEdits() {
        // ffmpeg's reverse and areverse filters hold the whole stream in memory before writing any
        // output.
        saveVideo("-vf reverse -af areverse")
    }

    companion object {
        fun start(context: Context?, path: String) {
            context?.startActivity<InvertedActivity>("videoPath" to path)
        }
    }
}
