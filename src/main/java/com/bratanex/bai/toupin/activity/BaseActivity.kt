/*
 * Shared base for the video edit screens. It reads videoPath from the intent before the layout is
 * set, and builds a top bar whose back and save buttons call the overridable handleBack and
 * saveEdits. saveVideo shows a tip and runs an EpEditor command that writes the source to a
 * timestamped mp4 in the app's video folder. The listener then clears the tip and reports the
 * saved path or a failure.
 */
package com.bratanex.bai.toupin.activity

import android.view.View
import android.widget.VideoView
import Jni.VideoUitls
import VideoHandle.EpEditor
import VideoHandle.OnEditorListener
import com.bratanex.bai.toupin.App
import com.bratanex.bai.toupin.color.TimeUtil
import com.bratanex.bai.toupin.common.AppActivity
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import java.io.File

/**
 * 视频编辑页面的基类：intent中的videoPath、顶栏的返回和保存、播放、保存时的提示
 */
abstract class BaseActivity : AppActivity() {
    var videoPath: String = ""

    override fun beforeSetContentView() {
        // A missing extra becomes an empty string rather than null, so later String use never
        // meets null.
        videoPath = intent.getStringExtra("videoPath") ?: ""
    }

    /**
     * 视频文件不存在时提示并关闭页面
     */
    fun isVideoReady(): Boolean {
        if (File(videoPath).isFile) return true
        showToast("视频不存在")
        finish()
        return false
    }

    fun setupTopBar(topBar: QMUITopBarLayout, title: String) {
        topBar.setTitle(title)
        topBar.addLeftBackImageButton().setOnClickListener { handleBack() }
        topBar.addRightTextButton("保存", View.generateViewId()).setOnClickListener { saveEdits() }
    }

    fun playVideo(videoView: VideoView, path: String) {
        videoView.setVideoPath(path)
        videoView.start()
    }

    /**
     * 编辑器的监听：完成后关闭提示并告知保存位置或失败
     */
    fun editorListener(outputPath: String) = object : OnEditorListener {
        override fun onSuccess() {
            dismissTip()
            showToast("已保存到：$outputPath")
        }

        override fun onFailure() {
            dismissTip()
            showToast("保存失败")
        }

        override fun onProgress(progress: Float) {}
    }

    /**
     * 用ffmpeg参数options把视频保存为视频目录中的新文件
     */
    protected fun saveVideo(options: String) {
        showTip("正在保存...")
        // TimeUtil.now includes milliseconds, so saves made in different milliseconds get
        // different file names.
        val outputPath = "${App.getInstance().getVideoDir()}/video_${TimeUtil.now()}.mp4"
        EpEditor.execCmd("-i $videoPath $options $outputPath", VideoUitls.getDuration(videoPath), editorListener(outputPath))
    }

    open fun saveEdits() {}

    open fun handleBack() {
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        handleBack()
    }
}
