/*
 * Builds the settings screen. It loads a banner into its frame, hides the rate row for premium
 * users, and gives each tappable row a SettingsItemClickListener chosen by index. A back press may
 * first go through l_2.i().o with an ActivityNavigator; if not, the activity simply finishes.
 * inflateBinding finds the layout's views in a fixed order and stops with an error that names the
 * first one missing.
 */
package com.calvetec.charging.animation.screen.superbattery.ui.settings

import ads.AdSlots
import app.adapter.ActivityNavigator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import base.BaseActivity
import databinding.SettingsBinding
import com.calvetec.charging.animation.screen.superbattery.R
import androidx.viewbinding.ViewBindings
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.nlbn.ads.util.ConsentHelper
import app.ui.SettingsItemClickListener
import util.ActivityUtils
import utils.ViewUtils

class SettingsActivity : BaseActivity<SettingsBinding>() {
    var reviewManager: ReviewManager? = null
    var reviewInfo: ReviewInfo? = null

    override fun initView() {
        AdSlots.loadBanner(this, this, binding.banner)

        // GONE rather than INVISIBLE, so the hidden rate row takes up no space in the layout.
        if (ActivityUtils.isPremium(this)) {
            binding.linRate.visibility = View.GONE
        } else binding.linRate.visibility = View.VISIBLE

        val ivBack = binding.ivBack
        // The listener's action depends on its index: 0 is back, 1 is language, 2 is rate, 3 is
        // share and 4 is policy.
        ViewUtils.setOnClick(ivBack, SettingsItemClickListener(
            this,
            0
        ))

        val reLanguage = binding.reLanguage
        ViewUtils.setOnClick(reLanguage, SettingsItemClickListener(
            this,
            1
        ))

        val linRate = binding.linRate
        ViewUtils.setOnClick(linRate, SettingsItemClickListener(
            this,
            2
        ))

        val linShare = binding.linShare
        ViewUtils.setOnClick(linShare, SettingsItemClickListener(
            this,
            3
        ))

        val linPolicy = binding.linPolicy
        ViewUtils.setOnClick(linPolicy, SettingsItemClickListener(
            this,
            4
        ))

    }

    override fun onBackPressed() {
        // The back press is handed to l_2.i().o only if consent allows it, the
        // "is_load_inter_back" preference is set (true if never written) and l_2.i().n() returns
        // true. The return then skips finish. In every other case the activity finishes straight
        // away.
        if (ConsentHelper.getInstance(this).canRequestAds()) {
            val isInter = getSharedPreferences("data", Context.MODE_PRIVATE).getBoolean(
                "is_load_inter_back",
                true
            )
            if (isInter && (com.nlbn.ads.util.l_2.i().n())) {
                com.nlbn.ads.util.l_2.i().o(
                    this,
                    getString(R.string.inter_back),
                    ActivityNavigator(this, 3)
                )
                return
            }
        }
        finish()
    }

    companion object {
        const val NO_FLAGS: Int = 0
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): SettingsBinding {
        val view = layoutInflater.inflate(R.layout.activity_settings, null, false)
        // Looks up every required child; the id of the first missing one is reported below.
        var id = R.id.banner
        run {
            val banner = ViewBindings.findChildViewById(view, R.id.banner) as FrameLayout? ?: return@run
            id = R.id.iv_1
            if (ViewBindings.findChildViewById(view, R.id.iv_1) as ImageView? == null) return@run
            id = R.id.iv_back
            val ivBack = ViewBindings.findChildViewById(view, R.id.iv_back) as ImageView? ?: return@run
            id = R.id.iv_lang
            if (ViewBindings.findChildViewById(view, R.id.iv_lang) as ImageView? == null) return@run
            id = R.id.lin_policy
            val linPolicy = ViewBindings.findChildViewById(view, R.id.lin_policy) as LinearLayout? ?: return@run
            id = R.id.lin_rate
            val linRate = ViewBindings.findChildViewById(view, R.id.lin_rate) as LinearLayout? ?: return@run
            id = R.id.lin_share
            val linShare = ViewBindings.findChildViewById(view, R.id.lin_share) as LinearLayout? ?: return@run
            id = R.id.lin_toolbar
            if (ViewBindings.findChildViewById(view, R.id.lin_toolbar) as RelativeLayout? == null) return@run
            // The root is cast only after lin_toolbar has been found. A root of the wrong type
            // throws ClassCastException and is not reported through id.
            val root = view as RelativeLayout
            id = R.id.re_language
            val reLanguage = ViewBindings.findChildViewById(view, R.id.re_language) as RelativeLayout? ?: return@run
            id = R.id.shimmer
            // shimmer and view1 are typed as plain View, so any view class with these ids passes
            // the check.
            val shimmer: View = ViewBindings.findChildViewById(view, R.id.shimmer) ?: return@run
            id = R.id.view_1
            val view1: View = ViewBindings.findChildViewById(view, R.id.view_1) ?: return@run
            return SettingsBinding(
                root,
                banner,
                ivBack,
                linPolicy,
                linRate,
                linShare,
                reLanguage,
                shimmer,
                view1
            )
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
