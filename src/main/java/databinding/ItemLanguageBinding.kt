/*
 * Holds one language row's views so the adapter reaches them as typed fields without lookups;
 * getRoot hands the row itself to the list as the item view.
 */
package databinding

import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** Views of item_language, bound by LanguageAdapter; the root row is also itemLayout. */
class ItemLanguageBinding(
    val rootLayout: LinearLayout,
    val icLang: ImageView,
    val ivSelect: CheckBox,
    val itemLayout: LinearLayout,
    val txtName: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootLayout
}
