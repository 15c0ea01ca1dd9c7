// View lookups for layout activity_fun_text, written by hand in place of the kotlin-android-extensions plugin.
package kotlinx.android.synthetic.main.activity_fun_text

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.VideoView
import androidx.recyclerview.widget.RecyclerView
import com.jtbnau.oguiia.pbi.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout

/**
 * Every read calls findViewById again, with no caching, so it works only after setContentView; if
 * the current layout lacks the id, the null result fails the non-null type with an exception.
 */
val Activity.video_view: VideoView get() = findViewById<VideoView>(R.id.video_view)
val Activity.rl_sticker: RelativeLayout get() = findViewById<RelativeLayout>(R.id.rl_sticker)
val Activity.tv_tag: TextView get() = findViewById<TextView>(R.id.tv_tag)
val Activity.tv_hint_delete: TextView get() = findViewById<TextView>(R.id.tv_hint_delete)
val Activity.et_content: EditText get() = findViewById<EditText>(R.id.et_content)
/**
 * Typed as plain View, so only View members such as visibility and click listeners are reachable
 * without a cast.
 */
val Activity.btnShowEdit: View get() = findViewById<View>(R.id.btnShowEdit)
val Activity.btnHideEdit: View get() = findViewById<View>(R.id.btnHideEdit)
val Activity.btnSaveText: View get() = findViewById<View>(R.id.btnSaveText)
val Activity.recycler_text_color: RecyclerView get() = findViewById<RecyclerView>(R.id.recycler_text_color)
val Activity.cl_edit_text: View get() = findViewById<View>(R.id.cl_edit_text)
/**
 * The generic lookup is unchecked, so a different widget under this id fails with
 * ClassCastException at the read, not at compile time.
 */
val Activity.topBar: QMUITopBarLayout get() = findViewById<QMUITopBarLayout>(R.id.topBar)
val Activity.flAdContainerA: FrameLayout get() = findViewById<FrameLayout>(R.id.flAdContainerA)
val Activity.flAdContainerB: FrameLayout get() = findViewById<FrameLayout>(R.id.flAdContainerB)
