/*
 * Shows an intro ViewPager with a dots indicator and, when the network, consent and a preference
 * flag allow, fills frNative with a placeholder layout and requests a native ad keyed by one of
 * four string resources. showNativeAd indexes introTexts by page position, so those four strings
 * must be added before its first call, and any position outside 0..3 throws. isLoading drops new
 * requests while it is true. It is set in showNativeAd, which clears it only on the branch that
 * skips positions 1 and 3. The start button opens PermissionActivity on a first launch or
 * WelcomeActivity otherwise, then finishes the intro.
 */
package com.calvetec.charging.animation.screen.superbattery.ui.intro

import ads.AdSlots
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import com.calvetec.charging.animation.screen.superbattery.R
import com.calvetec.charging.animation.screen.superbattery.ui.permission.PermissionActivity
import com.calvetec.charging.animation.screen.superbattery.ui.welcome.WelcomeActivity
import com.nlbn.ads.util.l_2
import com.nlbn.ads.util.ConsentHelper
import app.ui.common.HiltInjectedActivity
import dagger.hilt.android.AndroidEntryPoint
import intro.IntroDelayedAction
import intro.IntroPageChangeCallback
import intro.IntroPagerAdapter
import intro.NativeAdCallback
import javax.inject.Inject
import databinding.IntroBinding
import preference.PreferenceHelper

/**
 * Hilt injects preferenceHelper during onCreate, so it is usable from initView onward.
 */
@AndroidEntryPoint
class IntroActivity : HiltInjectedActivity<IntroBinding>(5) {
    val pagerAdapter = IntroPagerAdapter(supportFragmentManager, lifecycle)
    val introTexts = ArrayList<String>()
    /**
     * While true, showNativeAd returns early. For example, a second call made before the first
     * request resolves is ignored.
     */
    var isLoading = false
    override fun initView() {
        // myLooper() is non-null on the main thread, where initView runs. The action is posted 500
        // ms later.
        Handler(Looper.myLooper()!!).postDelayed(IntroDelayedAction(this, 20), 500)
        introTexts.add(getString(R.string.native_intro1))
        introTexts.add(getString(R.string.native_intro2))
        introTexts.add(getString(R.string.native_intro3))
        introTexts.add(getString(R.string.native_intro4))

        val isLoadNativeIntro1 = getSharedPreferences(
            "data",
            0
        ).getBoolean("is_load_native_intro1", true)
        // When the flag is false, page 0 gets no ad request and the container is hidden.
        if (isLoadNativeIntro1) {
            showNativeAd(0)
        } else {
            binding.frNative.visibility = View.GONE
        }
        binding.viewPager.adapter = pagerAdapter
        // Attaches the dots indicator to the pager
        binding.dotsIndicator.attachTo(binding.viewPager)
        binding.tvStart.setOnClickListener {
            navigateNext()
        }

        // Registers a page change callback on the pager
        binding.viewPager.registerOnPageChangeCallback(IntroPageChangeCallback(this, 2))
    }


    fun navigateNext() {

            // A missing key counts as a first launch. This method only reads the flag and never
            // writes it.
            if (preferenceHelper.getPreferences().getBoolean("pref_first_app_opened", true)) {
                startActivity(PermissionActivity.newIntent(this))
            } else {
                startActivity(Intent(this, WelcomeActivity::class.java))
            }
            // Finishing removes the intro from the back stack, so back from the next screen does
            // not return here.
            finish()

    }


    override fun inflateBinding(layoutInflater: LayoutInflater): IntroBinding =
        IntroBinding.inflate(layoutInflater)

    @Inject
    lateinit var preferenceHelper: PreferenceHelper

    fun showNativeAd(position: Int) {
        if (AdSlots.isNetworkConnected(this)) {
            if (ConsentHelper.getInstance(this).canRequestAds()) {
                if (isLoading) return
                isLoading = true
                binding.frNative.visibility = View.VISIBLE
                val listStart: List<String> = this.introTexts
                // Positions 1 and 3 request an ad only when l_2.i().n() is true and otherwise hide
                // the container and reset isLoading. Positions 0 and 2 always request one.
                if (position == 1 || position == 3) {
                    if (l_2.i().n()) {
                        if (l_2.i().n()) {
                            val adView = LayoutInflater.from(this)
                                .inflate(R.layout.layout_native_language_full_ads_shimer, null)
                            // Clearing first keeps a single placeholder in frNative across
                            // repeated calls.
                            binding.frNative.removeAllViews()
                            binding.frNative.addView(adView)
                        } else {
                            val adView =
                                LayoutInflater.from(this).inflate(R.layout.custom_native_shimer, null)
                            binding.frNative.removeAllViews()
                            binding.frNative.addView(adView)
                        }
                        l_2.i().q(this,
                            NativeAdCallback(this, 0),
                            listStart[position]
                        )
                    } else {
                        isLoading = false
                        binding.frNative.visibility = View.GONE
                    }
                } else {
                    if (l_2.i().n()) {
                        val adView = LayoutInflater.from(this)
                            .inflate(R.layout.layout_native_language_full_ads_shimer, null)
                        binding.frNative.removeAllViews()
                        binding.frNative.addView(adView)
                    } else {
                        val adView =
                            LayoutInflater.from(this).inflate(R.layout.custom_native_shimer, null)
                        binding.frNative.removeAllViews()
                        binding.frNative.addView(adView)
                    }
                    l_2.i().q(this,
                        NativeAdCallback(this, 1),
                        listStart[position]
                    )
                }
            }
        } else {
            // Offline, the container is emptied but its visibility and isLoading are left as they
            // were.
            binding.frNative.removeAllViews()
        }

    }

    companion object {
        /** The intent that opens the intro. */
        fun newIntent(context: Context): Intent = Intent(context, IntroActivity::class.java)
    }
}
