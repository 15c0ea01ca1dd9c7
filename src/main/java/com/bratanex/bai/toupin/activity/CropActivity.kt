/*
 * Crop screen. On save, it reads the chosen aspect ratio from a radio group and passes a crop
 * filter, centred by ffmpeg's default, to saveVideo.
 */
package com.bratanex.bai.toupin.activity

import android.content.Context
import android.widget.RadioGroup
import android.widget.VideoView
import com.jtbnau.oguiia.pbi.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import org.jetbrains.anko.startActivity

/**
 * 裁剪：按选中的画面比例从中间裁剪
 */
class CropActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.activity_crop

    override fun init() {
        setupTopBar(findViewById<QMUITopBarLayout>(R.id.topBar), "裁剪")
        if (isVideoReady()) playVideo(findViewById<VideoView>(R.id.video_view), videoPath)
    }

    override fun saveEdits() {
        // An unchecked group falls back to 1:1. Worked example for a 1920x1080 source: 16:9 gives
        // 1920x1080. 4:3 gives width min(1920, 1440) = 1440 and height min(1080, 1440) = 1080.
        val (w, h) = when (findViewById<RadioGroup>(R.id.rg_ratio).checkedRadioButtonId) {
            R.id.rb_4_3 -> 4 to 3
            R.id.rb_16_9 -> 16 to 9
            else -> 1 to 1
        }
        // 取能放进原画面的最大的w:h区域，宽高取偶数
        saveVideo("-vf crop=trunc(min(iw\\,ih*$w/$h)/2)*2:trunc(min(ih\\,iw*$h/$w)/2)*2")
    }

    companion object {
        fun start(context: Context?, path: String) {
            context?.startActivity<CropActivity>("videoPath" to path)
        }
    }
}
