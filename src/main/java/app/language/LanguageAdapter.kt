/*
 * Feeds a RecyclerView of languages from an AsyncListDiffer, whose current list supplies both the
 * count and the rows. Each row shows a name, a checkbox and a flag icon, and its background
 * follows the item's selected flag. Row and checkbox clicks go to LanguageItemClickListener, which
 * clears every selection through the view holder, marks one item, may ask nativeAdLoader for an ad
 * and rebinds the list. Rows are inflated from item_language and bound by hand, and creation
 * throws if a needed child view is missing.
 */
package app.language

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.calvetec.charging.animation.screen.superbattery.R
import databinding.ItemLanguageBinding
import diff.DiffCallback

/**
 * Adapter hiển thị danh sách ngôn ngữ trong LanguageActivity.
 * - Sử dụng differ để diff danh sách.
 * - Khi chọn item: set selected và load native ad (nếu cần).
 */
class LanguageAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Items are read from differ.currentList everywhere in this class, for both the count and the
     * binding.
     */
    @JvmField
    val differ: AsyncListDiffer<LanguageModel>

    /**
     * Optional; while it is null, picking a language only updates the list and no ad load is
     * requested.
     */
    @JvmField
    var nativeAdLoader: NativeAdLoader? = null

    init {
        val diffCallback //callback để so sánh các mục cho differ
            : DiffCallback = DiffCallback()
        // The differ computes list diffs off the main thread and reports them through this
        // callback, which turns them into notify calls on this adapter.
        val diffUtilCallback = AdapterListUpdateCallback(this)
        val config = AsyncDifferConfig.Builder(diffCallback).build()
        differ = AsyncListDiffer(diffUtilCallback, config)
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    // onBindViewHolder: đổ dữ liệu vào từng ViewHolder, set icon từ file drawable (ic_english, ic_span,...)
    // và set listeners cho click item/checkbox
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder, so the cast holds.
        val languageViewHolder = holder as LanguageViewHolder
        val languageModel = differ.currentList[position]
        val binding = languageViewHolder.binding
        (binding.txtName as TextView).text = languageModel.name
        val checkBox = binding.ivSelect as CheckBox
        checkBox.isChecked = languageModel.selected
        // The background is set on every bind, either branch, so a recycled row never keeps the
        // border of the item it showed before.
        if (languageModel.selected) {
            (binding.itemLayout as LinearLayout).background =
                ContextCompat.getDrawable(
                    (binding.rootLayout as LinearLayout).context,
                    R.drawable.bg_border_item_lang_select
                )
        } else {
            (binding.itemLayout as LinearLayout).background =
                ContextCompat.getDrawable(
                    (binding.rootLayout as LinearLayout).context,
                    R.drawable.bg_border_item_home
                )
        }
        (binding.itemLayout as LinearLayout).setOnClickListener(LanguageItemClickListener(languageViewHolder, languageViewHolder.adapter, languageModel, 0))
        // Both listeners do the same work; the last argument only tags which view was clicked, 0
        // for the row and 1 for the checkbox.
        checkBox.setOnClickListener(LanguageItemClickListener(languageViewHolder, languageViewHolder.adapter, languageModel, 1))
        val languageCode = languageModel.code
        val imageView = binding.icLang as ImageView
        // Only these five codes load a flag; any other code loads nothing, so a recycled row keeps
        // the icon it showed before.
        when (languageCode) {
            "en" -> {
                Glide.with((binding.rootLayout as LinearLayout).context)
                    .asDrawable().load(R.drawable.ic_english)
                    .into(imageView)
            }

            "es" -> {
                Glide.with((binding.rootLayout as LinearLayout).context)
                    .asDrawable().load(R.drawable.ic_span).into(
                        imageView
                    )
            }

            "pt" -> {
                Glide.with((binding.rootLayout as LinearLayout).context)
                    .asDrawable().load(R.drawable.ic_portugu).into(
                        imageView
                    )
            }

            "hi" -> {
                Glide.with((binding.rootLayout as LinearLayout).context)
                    .asDrawable().load(R.drawable.ic_hindi).into(
                        imageView
                    )
            }

            "fr" -> {
                Glide.with((binding.rootLayout as LinearLayout).context)
                    .asDrawable()
                    .load(R.drawable.ic_fren).into(imageView)
            }
        }
    }

    // onCreateViewHolder: chỗ khởi tạo ViewHolder
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val textView: TextView?
        val checkBox: CheckBox?
        val imageView: ImageView?
        val view: View =
            LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false)
        // i always holds the ID being looked up, so the exception below names the first missing
        // child; for example, if icLang is found but iv_select is not, i is R.id.iv_select.
        var i = R.id.icLang
        imageView = ViewBindings.findChildViewById(view, R.id.icLang) as ImageView?
        if (imageView != null) {
            i = R.id.iv_select
            checkBox = ViewBindings.findChildViewById(view, R.id.iv_select) as CheckBox?
            if (checkBox != null) {
                // The inflated root is itself the LinearLayout and is passed twice to the binding.
                val linearLayout = view as LinearLayout
                i = R.id.txtName
                textView = ViewBindings.findChildViewById(view, R.id.txtName) as TextView?
                if (textView != null) {
                    return LanguageViewHolder(
                        this, ItemLanguageBinding(
                            linearLayout,
                            imageView,
                            checkBox,
                            linearLayout,
                            textView
                        )
                    )
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        throw NullPointerException(
            "Missing required view with ID: ${view.getResources()
                .getResourceName(i)}")
    }
}
