/*
 * Shows a two-column grid of items and a row of action buttons. Each picking button stores a pick
 * type in pickType and calls requestData, and onDataLoaded reads that pickType to run the main
 * activity's default action, open the audio screen, or launch the media picker. The picker result
 * comes back through the launcher registered in initViews, which forwards the picked media to
 * TPActivity with a TYPE of 1 for pictures or 2 for video. pickType is never reset, so every later
 * onDataLoaded repeats the last chosen action.
 */
package com.bratanex.bai.toupin.fragment

import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jtbnau.oguiia.pbi.R
import com.bratanex.bai.toupin.App
import com.bratanex.bai.toupin.MainActivity
import com.bratanex.bai.toupin.ViewIds
import com.bratanex.bai.toupin.activity.ArticleDetailActivity
import com.bratanex.bai.toupin.activity.AudioTPActivity
import com.bratanex.bai.toupin.activity.SettingActivity
import com.bratanex.bai.toupin.activity.TPActivity
import com.bratanex.bai.toupin.base.BaseFragment
import com.bratanex.bai.toupin.adapter.MoreAdapter
import com.bratanex.bai.toupin.color.DataGenerator
import com.bratanex.bai.toupin.decoration.GridSpacingItemDecoration
import com.bratanex.bai.toupin.entity.PickerMediaParameter
import com.bratanex.bai.toupin.view.PickerMediaContract
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import org.jetbrains.anko.startActivity

class MediaPickerFragment : BaseFragment() {
  /**
   * Created in initRecyclerView, which must run before any item click, because the click listener
   * reads items back from it by position.
   */
  private lateinit var adapter: MoreAdapter
  private var pickType: Int = -1

  /**
   * 初始化RecyclerView
   */
  private fun initRecyclerView() {
    // The span count of 2 here must match the first argument given to GridSpacingItemDecoration
    // below, or the spacing is computed for the wrong column count.
    requireView().findViewById<RecyclerView>(ViewIds.list).layoutManager = GridLayoutManager(context, 2)
    // 添加自定义分割线
    requireView().findViewById<RecyclerView>(ViewIds.list)
        .addItemDecoration(
            GridSpacingItemDecoration(
                2,
                QMUIDisplayHelper.dp2px(context, 23),
                QMUIDisplayHelper.dp2px(context, 21)
            )
        )
    adapter = MoreAdapter()
    requireView().findViewById<RecyclerView>(ViewIds.list).adapter = adapter
    adapter.setOnItemClickListener { _, _, position ->
      // 点击item跳转到详情页
      ArticleDetailActivity.start(context,adapter.getItem(position))

    }
    adapter.setNewInstance(DataGenerator.getData(150 ,4))
  }
  override fun getLayoutId(): Int {
    return R.layout.fragment_tp
  }

  override fun initViews() {
    attachLoadingView(requireView().findViewById<FrameLayout>(ViewIds.frameContainer))
    requireView().findViewById<QMUIAlphaImageButton>(ViewIds.btnDefault).setOnClickListener {
      pickType = 1
       requestData()
    }
    // When featureEnabled is false, the picture, video and audio buttons all fall back to pickType
    // 1, which is the same action as the default button.
    requireView().findViewById<QMUIAlphaImageButton>(ViewIds.btnPicture).setOnClickListener {
      // 图片
      if (App.getInstance().featureEnabled){
        pickType = 2
      }else pickType = 1
       requestData()
    }
    requireView().findViewById<QMUIAlphaImageButton>(ViewIds.btnVideo).setOnClickListener {
      // 视频
      pickType = if (App.getInstance().featureEnabled){
        3
      }else 1

       requestData()

    }
    requireView().findViewById<QMUIAlphaImageButton>(ViewIds.btnAudio).setOnClickListener {
      // 音频
      pickType = if (App.getInstance().featureEnabled){
        5
      }else 1

       requestData()
    }
    requireView().findViewById<QMUIAlphaImageButton>(ViewIds.btnSetting).setOnClickListener {
      // 设置
      requireActivity().startActivity<SettingActivity>()

    }

    // AndroidX accepts launcher registration only before the fragment is started; onDataLoaded calls
    // the launcher with ?. so nothing launches until this is set.
    pickerLauncher = registerForActivityResult(
      PickerMediaContract()
    ) { result ->
      if (result.isPicker) {
        // REQUEST_TP results pass the whole resultData list, while REQUEST_VT results pass only
        // element 0. A result with any other request code is ignored.
        when (result.requestCode) {
          REQUEST_TP -> { // 照片
            requireActivity().startActivity<TPActivity>("MODEL_LIST" to result.resultData,"TYPE" to 1)

          }
          REQUEST_VT -> { // 视频
            requireActivity().startActivity<TPActivity>("MODEL" to result.resultData[0],"TYPE" to 2)

          }

        }
      }

    }

    initRecyclerView()

  }
  private var pickerLauncher: ActivityResultLauncher<PickerMediaParameter>? = null
  override fun onDataLoaded() {
    super.onDataLoaded()
    // The dispatch runs later from the list's message queue, not synchronously inside onDataLoaded.
    requireView().findViewById<RecyclerView>(ViewIds.list).post {


    // pickType -1, the value before any button is pressed, matches no branch, so onDataLoaded then
    // does nothing.
    when(pickType){
      // The cast throws if this fragment is hosted by any activity other than MainActivity.
      1->{
        (activity as MainActivity).handleDefaultAction()
      }
      3 -> { // 视频
        pickerLauncher?.launch(
          PickerMediaParameter()
            .video()
            .max(1)
            .requestCode(REQUEST_VT)
        )

      }
      2 -> { // 图片
        pickerLauncher?.launch(PickerMediaParameter()
          .picture()
          .max(1)
          .requestCode(REQUEST_TP))

      }
      // Audio skips the picker and opens AudioTPActivity directly, so no result comes back through
      // pickerLauncher for this type.
      5 -> { //音频

        requireActivity().startActivity<AudioTPActivity>()
      }
    }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  /**
   * These request codes are sent with each launch and matched again in the result callback. They
   * must stay distinct so that the picture and video branches can be told apart.
   */
  companion object {
    private const val REQUEST_TP = 1
    private const val REQUEST_VT = 2
  }
}
