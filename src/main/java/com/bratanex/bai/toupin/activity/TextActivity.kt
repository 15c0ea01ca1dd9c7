/*
 * Lets the user type coloured text over a video preview and burn it into a new video file. Text
 * typed in et_content is mirrored into tv_tag, and saving the input panel snapshots tv_tag into a
 * bitmap-backed TouchView inside rl_sticker. Each sticker can be dragged, and releasing it outside
 * its limits deletes it. Once the player is prepared, rl_sticker is resized to the video's aspect
 * ratio. saveEdits renders rl_sticker, scales it to the video's pixel size and overlays it on the
 * source video with EpEditor. The playback position is kept across pause and resume.
 */
package com.bratanex.bai.toupin.activity

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.jtbnau.oguiia.pbi.R
import com.bratanex.bai.toupin.App
import com.bratanex.bai.toupin.adapter.ColorAdapter
import com.bratanex.bai.toupin.color.BitmapUtil
import com.bratanex.bai.toupin.color.TimeUtil
import com.marvhong.videoeffect.view.TouchView

import com.qmuiteam.qmui.util.QMUIDirection
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.qmuiteam.qmui.util.QMUIViewHelper

import Jni.VideoUitls
import VideoHandle.EpEditor

import kotlinx.android.synthetic.main.activity_fun_text.*
import org.jetbrains.anko.startActivity

import kotlin.concurrent.thread

/**
 * 添加文字：
 *  1. video_view:  本地视频预览界面
 *  2. rl_sticker: 文字预览区（用于截取文字并叠加到视频上）
 *  3. cl_edit_text： 编辑文字界面，可弹出和隐藏
 */
class TextActivity : BaseActivity() {
    /**
     * Lets the prepared listener size rl_sticker only once, so later prepared callbacks only
     * resume playback.
     */
    private var sizeInitialized = false
    private var screenWidth = 0
    private var screenHeight = 0
    /**
     * Pixel size reported by the player; saveEdits uses it to scale the rendered sticker layer to
     * the video's resolution.
     */
    private var videoWidth = 0
    private var videoHeight = 0

    /**
     * 在视频上添加文字贴纸
     */
    private    fun addStickerView() {
        // Snapshots tv_tag's current text, size and colour into a draggable view, so the sticker
        // no longer changes when the input text is edited.
        val stickerView = TouchView(this)
        val params = RelativeLayout.LayoutParams(
            tv_tag.width,
            tv_tag.height
        )
        // New stickers start centred in rl_sticker, which the prepared listener has sized to the
        // video's aspect ratio.
        params.addRule(RelativeLayout.CENTER_IN_PARENT)
        stickerView.layoutParams = params
        //read text to bitmap
        val b= Bitmap.createBitmap(tv_tag.width,tv_tag.height,Bitmap.Config.ARGB_8888)
        tv_tag.draw(Canvas(b))
        stickerView.background = BitmapDrawable(resources,b)
        stickerView.setLimitsX(0, screenWidth)
        // Stickers may move across the full screen width, and vertically from the top down to the
        // screen height minus 82 dp.
        stickerView.setLimitsY(0, screenHeight - QMUIDisplayHelper.dp2px(this, 82))
        stickerView.setOnLimitsListener(object : TouchView.OnLimitsListener {
            override fun OnInnerLimits(centerX: Float, centerY: Float) {
                // The delete hint turns white while the sticker is inside its limits and red once
                // it leaves them, so the user can see a release there will delete it.
                tv_hint_delete.setTextColor(Color.WHITE)
            }

            override fun OnOutLimits(centerX: Float, centerY: Float) {
                tv_hint_delete.setTextColor(Color.RED)
            }
        })
        stickerView.setOnTouchListener(object : TouchView.OnTouchListener {
            override fun onDown(view: TouchView, event: MotionEvent) {}
            override fun onUp(view: TouchView, event: MotionEvent) {
                tv_hint_delete.visibility = View.GONE
                // When isOutLimits() is true on release, the sticker is removed, so it is left out of
                // the saved overlay and of the child count in saveEdits.
                if (view.isOutLimits()) {
                    rl_sticker.removeView(view)
                }
            }

            override fun onMove(view: TouchView, event: MotionEvent) {
                tv_hint_delete.visibility = View.VISIBLE
            }
        })
        rl_sticker.addView(stickerView)
        // Both fields are cleared only after tv_tag has been drawn into the bitmap above, so the
        // next sticker starts from empty text.
        et_content.setText("")
        tv_tag.text = ""
    }

    /**
     * 隐藏输入面板
     */
    private fun animateSlideDown(view: View) {
        QMUIViewHelper.slideOut(view, 200, null, true, QMUIDirection.TOP_TO_BOTTOM)
    }

    /**
     * 显示输入面板
     */
    private fun animateSlideUp(view: View) {
        QMUIViewHelper.slideIn(view, 200, null, true, QMUIDirection.BOTTOM_TO_TOP)
    }

    /**
     * 初始化所有控件
     */
    private fun setupViews() {
        // These sizes must be set before any sticker is added, because addStickerView reads them
        // for its drag limits.
        screenWidth = QMUIDisplayHelper.getScreenWidth(this)
        screenHeight = QMUIDisplayHelper.getScreenHeight(this)

        //弹出输入面板
        btnShowEdit.setOnClickListener {
            animateSlideUp(cl_edit_text)
            //弹出输入法
            QMUIKeyboardHelper.showKeyboard(et_content, 300)
        }

        btnHideEdit.setOnClickListener {
            animateSlideDown(cl_edit_text)
            //隐藏输入法
            QMUIKeyboardHelper.hideKeyboard(et_content)
        }

        btnSaveText.setOnClickListener {
            // 隐藏键盘和输入面板
            animateSlideDown(cl_edit_text)
            //隐藏输入法
            QMUIKeyboardHelper.hideKeyboard(et_content)
            // Only a text that is not blank after trimming creates a sticker. For example, "  "
            // only closes the panel, while " hi " is kept as typed.
            val s = et_content.text.toString()
            /**
             * 输入空格，点击保存后，应当忽略空格，而不是保存为多了空格的字符串
             * 即，如果输入的是空格，点击保存后，保存的是空字符串，那么不保存到视频上。
             */
            if(s.trim().isNotEmpty()) addStickerView()
        }

        et_content.addTextChangedListener(object : TextWatcher{

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Copies every edit into tv_tag, the hidden preview that addStickerView later draws
            // into a bitmap.
            override fun afterTextChanged(s: Editable?) {
                //add to sticker
                tv_tag.text = et_content.text
            }

        })
        // 设置文字样式
        et_content.typeface = Typeface.DEFAULT
        tv_tag.typeface = Typeface.DEFAULT
        val adapter = ColorAdapter()
        // The colour is applied to both the preview and the input field only when selectPosition
        // returns true.
        adapter.setOnItemClickListener { _, _, position ->
            if (adapter.selectPosition(position)) {
                tv_tag.setTextColor(adapter.getItem(position))
                et_content.setTextColor(adapter.getItem(position))
            }
        }
        // Colour swatches are laid out eight per row.
        recycler_text_color.layoutManager = GridLayoutManager(this, 8)
        recycler_text_color.adapter = adapter
        val simpleItemAnimator = recycler_text_color.itemAnimator as SimpleItemAnimator
        // Turning off change animations lets a swatch redraw in place, without a cross-fade, when
        // the selection changes.
        simpleItemAnimator.supportsChangeAnimations = false
    }



    /**
     * Registers the prepared listener before playVideo starts loading, then wires up the rest of
     * the controls.
     */
    private fun setupVideoView() {
        video_view.setOnPreparedListener {
            if(!video_view.isPlaying) {
                // Resumes from the position saved in onPause, or from 0 on first start.
                video_view.seekTo(savedPosition)
                video_view.start()
            }
            if (sizeInitialized) return@setOnPreparedListener
            videoWidth = it.videoWidth
            videoHeight = it.videoHeight
            val layoutParams = rl_sticker.layoutParams
            // Fits rl_sticker inside its current bounds at the video's ratio. For example, a
            // 1920x1080 video (ratio 1.78) in a 1080x1500 view (ratio 0.72) takes the first branch
            // and becomes 1080 wide by 607 high, so sticker positions map directly onto the frame.
            val videoRatio = videoWidth / videoHeight.toFloat()
            val viewRatio = rl_sticker.width / rl_sticker.height.toFloat()
            if (videoRatio > viewRatio) {
                layoutParams.width = rl_sticker.width
                layoutParams.height = (rl_sticker.width / videoRatio).toInt()
            } else {
                layoutParams.width = (videoRatio * rl_sticker.height).toInt()
                layoutParams.height = rl_sticker.height
            }
            rl_sticker.layoutParams = layoutParams
            sizeInitialized = true
        }
        playVideo(video_view,videoPath)
        setupViews()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_fun_text
    }

    /**
     * 保存文字到视频
     */
    override fun saveEdits() {
        // Dragging a sticker off removes it, so a count of zero means there is nothing to burn in.
        if (rl_sticker.childCount == 0) {//判断是否添加了水印
            showDelayedTip(topBar,"未添加文字，无需保存")
        } else {
            if (video_view.isPlaying) video_view.pause()
            showTip("正在保存...")
            // Rendering, scaling and writing the bitmap run off the main thread, and only the
            // EpEditor call is posted back to the UI thread.
            thread {
                val sticker = BitmapUtil.viewToBitmap(rl_sticker)
                val m = Matrix()
                // Maps view pixels to video pixels. For example, a 1080x607 sticker layer over a
                // 1920x1080 video scales by about 1.78 on both axes, so the saved image matches
                // the frame size.
                m.postScale(
                    videoWidth * 1.0f / sticker.width,
                    videoHeight * 1.0f / sticker.height
                )
                val scaledSticker =
                    Bitmap.createBitmap(sticker, 0, 0, sticker.width, sticker.height, m, true)
                val stickerPath = BitmapUtil.saveBitmap(this, scaledSticker, App.getInstance().getImageDir())
                val outputPath = "${App.getInstance().getVideoDir()}/video_${TimeUtil.now()}.mp4"
                // 将文字贴纸图片叠加到原视频上
                val command = "-i $videoPath -i $stickerPath -filter_complex overlay $outputPath"
                runOnUiThread {
                    EpEditor.execCmd(
                        command,
                        VideoUitls.getDuration(videoPath),
                        editorListener(outputPath)
                    )
                }
            }
        }
    }

    override fun init() {

        // 为视频添加文字
        setupTopBar(topBar,"添加文字")
        // The video view and banner are set up only when isVideoReady returns true.
        if(isVideoReady()) {
            setupVideoView()
            showBanner(flAdContainerA,flAdContainerB)
        }
    }
    /**
     * Playback position in milliseconds. It is written on pause and read both on resume and when
     * the player becomes prepared.
     */
    private var savedPosition=0
    override fun onPause() {
        super.onPause()
        if(video_view.isPlaying) {
            // The position is saved only while the video is playing; if it was already paused, the
            // previous value is kept.
            savedPosition=video_view.currentPosition
            video_view.pause()
        }
    }
    override fun onResume() {
        super.onResume()
        if(!video_view.isPlaying) {
            video_view.seekTo(savedPosition)
            video_view.start()
        }
    }
    /**
     * 如果输入面板是显示状态，则将其隐藏；否则交给父类处理
     */
    override fun handleBack() {
        // While the input panel is visible, back closes it and the keyboard instead of leaving the
        // screen.
        if(cl_edit_text.visibility==View.VISIBLE) {
            animateSlideDown(cl_edit_text)
            //隐藏输入法
            QMUIKeyboardHelper.hideKeyboard(et_content)
        }
        else super.handleBack()
    }
    companion object {

        fun start(context: Context?,path:String) {
            // Passes the video path as the "videoPath" extra; a null context starts nothing.
            context?.startActivity<TextActivity>("videoPath" to path)
        }
    }

}
