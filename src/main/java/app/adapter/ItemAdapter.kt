/*
 * Shows AnimCategory rows in a RecyclerView, mixing category rows with native ad rows. An item's
 * isApply flag picks the view type, and onCreateViewHolder builds the matching holder.
 * onBindViewHolder fills a category row with an image or a Lottie animation. For ad rows at
 * positions 1, 6 and 10, it shows a cached native ad or requests one through AdLoadCallback. The
 * ad rows share the three NativeAdCache slots with AdLoadCallback, so a loaded ad is reused on
 * later binds.
 */
package app.adapter

import ads.NativeAdCache
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.callback.DefaultCallbacks
import databinding.ItemAdsBinding
import databinding.ItemCategoryBinding
import app.inflate.InflateHelper
import app.animation.model.AnimCategory
import utils.gone
import utils.setOnClick
import utils.visible
import com.airbnb.lottie.LottieAnimationView
import com.calvetec.charging.animation.screen.superbattery.R
import com.bumptech.glide.Glide
import androidx.viewbinding.ViewBindings
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.util.l_2
import com.nlbn.ads.util.ConsentHelper

class ItemAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * setCurrentList stores the caller's list itself, so later changes the caller makes to it show
     * up here; getItemViewType and the click handler both read from it.
     */
    var items = mutableListOf<AnimCategory>()
    /**
     * Read when the tap happens, so assigning it after rows are bound still takes effect.
     */
    var onItemClick: ((AnimCategory, Int) -> Unit) = DefaultCallbacks.ITEM_CLICK

    /** Replaces the rows; the caller notifies the change. */
    fun setCurrentList(list: MutableList<AnimCategory>) {
        items = list
    }


    /**
     * An item with isApply true becomes an ad row (type 1); all others are category rows (type 0).
     * Example: if only item 1 has isApply true, position 1 is the only ad row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position].isApply) {
            1

        } else {
            0
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Uses the same isApply rule as getItemViewType, so the holder here is the AdsViewHolder
        // built for type 1.
        if (getItemViewType(position) == 1) {
            val adsHolder = holder as AdsViewHolder
            val adapter = adsHolder.adapter
            // Ads are shown only when ConsentHelper reports that ads may be requested for this
            // context.
            val isAdsEnabled = ConsentHelper.getInstance(adapter.context).canRequestAds()
            val itemAdsBinding = adsHolder.itemAdsBinding
            if (isAdsEnabled) {
                // A reused row may have been hidden for another slot.
                itemAdsBinding.contentAds.visible()
                itemAdsBinding.frNativeAds.visible()
                val adContext = adapter.context
                // only these positions carry a native ad slot
                when (position) {
                    // Position 1 uses slot type 0, meaning cache category0, unit id
                    // native_charging1 and flag is_load_native_charging1; position 6 uses type 1
                    // and position 10 uses type 2 in the same way.
                    1 -> {
                        // Preferences file "data" in private mode; the flag defaults to true, so
                        // the slot loads unless it was stored as false, in which case the row is
                        // emptied and hidden.
                        if (!adContext.getSharedPreferences("data", 0).getBoolean("is_load_native_charging1", true)) {
                            itemAdsBinding.frNativeAds.removeAllViews()
                            itemAdsBinding.contentAds.gone()
                        } else if (NativeAdCache.category0 != null) {
                            val layoutInflater = if (l_2.i().n()) {
                                R.layout.custom_native_small_item_fullads
                            } else {
                                R.layout.custom_native_small_item
                            }
                            val viewt = InflateHelper.inflate(
                                adContext, layoutInflater, null,
                                "null cannot be cast to non-null type com.google.android.gms.ads.nativead.NativeAdView"
                            ) as NativeAdView
                            itemAdsBinding.frNativeAds.removeAllViews()
                            itemAdsBinding.frNativeAds.addView(viewt)
                            l_2.i().r(NativeAdCache.category0, viewt)
                        } else {
                            // With no cached ad, a request goes out; AdLoadCallback with type 0
                            // fills this row and sets category0 when it answers, so later binds
                            // take the cached branch.
                            val adManager = l_2.i()
                            val adUnitId = adContext.getString(R.string.native_charging1)
                            adManager.q(adContext, AdLoadCallback(adapter, itemAdsBinding, 0), adUnitId)
                        }
                    }

                    6 -> {
                        if (!adContext.getSharedPreferences("data", 0).getBoolean("is_load_native_charging2", true)) {
                            itemAdsBinding.frNativeAds.removeAllViews()
                            itemAdsBinding.contentAds.gone()
                        } else if (NativeAdCache.category1 != null) {
                            val layoutInflater = if (l_2.i().n()) {
                                R.layout.custom_native_small_item_fullads
                            } else {
                                R.layout.custom_native_small_item
                            }
                            val viewt = InflateHelper.inflate(
                                adContext, layoutInflater, null,
                                "null cannot be cast to non-null type com.google.android.gms.ads.nativead.NativeAdView"
                            ) as NativeAdView
                            itemAdsBinding.frNativeAds.removeAllViews()
                            itemAdsBinding.frNativeAds.addView(viewt)
                            l_2.i().r(NativeAdCache.category1, viewt)
                        } else {
                            val adManager = l_2.i()
                            val adUnitId = adContext.getString(R.string.native_charging2)
                            adManager.q(adContext, AdLoadCallback(adapter, itemAdsBinding, 1), adUnitId)
                        }
                    }

                    10 -> {
                        if (!adContext.getSharedPreferences("data", 0).getBoolean("is_load_native_charging3", true)) {
                            itemAdsBinding.frNativeAds.removeAllViews()
                            itemAdsBinding.contentAds.gone()
                        } else if (NativeAdCache.category2 != null) {
                            val layoutInflater = if (l_2.i().n()) {
                                R.layout.custom_native_small_item_fullads
                            } else {
                                R.layout.custom_native_small_item
                            }
                            val viewt = InflateHelper.inflate(
                                adContext, layoutInflater, null,
                                "null cannot be cast to non-null type com.google.android.gms.ads.nativead.NativeAdView"
                            ) as NativeAdView
                            itemAdsBinding.frNativeAds.removeAllViews()
                            itemAdsBinding.frNativeAds.addView(viewt)
                            l_2.i().r(NativeAdCache.category2, viewt)
                        } else {
                            val adManager = l_2.i()
                            val adUnitId = adContext.getString(R.string.native_charging3)
                            adManager.q(adContext, AdLoadCallback(adapter, itemAdsBinding, 2), adUnitId)
                        }
                    }
                }
            } else {
                // Without consent only the ad frame is emptied and hidden; contentAds keeps its
                // current visibility.
                itemAdsBinding.frNativeAds.removeAllViews()
                itemAdsBinding.frNativeAds.gone()
                Log.d("ItemAdapter", "bind: $position Bind")
            }
        } else {
            val viewHolder = holder as ItemViewHolder
            val itemData = items[position]
            // The apply block runs with the holder's adapter as receiver, so onItemClick and items
            // below come from that adapter.
            viewHolder.adapter.apply {
                val carData = itemData
                val binding = viewHolder.binding
                // an empty animation name means the item shows a static image
                val isJson = carData.animJson == ""

                // Exactly one of ivAnim and imagejson is visible after this step, which matters
                // because a reused row may have shown an item of the other kind.
                if (isJson) {
                    (binding.imagejson as LottieAnimationView).gone()
                    (binding.ivAnim as ImageView).visible()
                    // Glide is keyed to the row's root view, so the load follows that view's
                    // lifecycle.
                    Glide.with(binding.root).load(carData.icon)
                        .into(binding.ivAnim as ImageView)
                } else {
                    (binding.ivAnim as ImageView).gone()
                    (binding.imagejson as LottieAnimationView).visible()
                    (binding.imagejson as LottieAnimationView).setAnimation(carData.animJson)
                }

                (binding.tvTitle as TextView).text = carData.name

                // The item is looked up by the bound position when the tap happens, so a tap reads
                // whatever item sits at that index in items at that moment.
                binding.root.setOnClick {
                    onItemClick.invoke(items[position], position)
                }
            }
        }

    }

    /**
     * View type 0 and any unknown type get a category row; only type 1 gets an ad row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            return ItemViewHolder(
                this,
                ItemCategoryBinding.inflate(LayoutInflater.from(parent.context), parent)
            )


        } else if (viewType == 1) {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_ads_category, parent, false)

            // binds the ad item layout, failing when a required child view is missing
            val contentAds = view as ConstraintLayout
            // missingId tracks which lookup failed. It starts as fr_native_ads and switches to
            // rl_native once the frame is found, so the message names the first missing view.
            // Example: a layout with the frame but no rl_native throws naming rl_native.
            var missingId = R.id.fr_native_ads
            val frNativeAds = ViewBindings.findChildViewById(view, R.id.fr_native_ads) as FrameLayout?
            if (frNativeAds != null) {
                missingId = R.id.rl_native
                if ((ViewBindings.findChildViewById(view, R.id.rl_native) as RelativeLayout?) != null) {
                    // The root ConstraintLayout fills both the root and contentAds fields;
                    // rl_native is only checked for presence and is not kept.
                    val bindView = ItemAdsBinding(contentAds, contentAds, frNativeAds)

                    return AdsViewHolder(this, bindView)
                }
            }
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        }
        return ItemViewHolder(
            this,
            ItemCategoryBinding.inflate(LayoutInflater.from(parent.context), parent)
        )


    }

}
