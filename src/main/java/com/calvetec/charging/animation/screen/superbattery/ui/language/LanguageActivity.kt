/*
 * Shows a fixed list of five languages for the user to confirm, set up differently when opened
 * from the splash flow. initView reads the from_splash extra, builds the list and calls
 * selectLanguage, which marks a preselection only outside the splash flow, sets the done button's
 * state and hands the list to the injected adapter. In the splash flow a cached native ad is shown
 * if present, otherwise l_2 is called with a NativeAdCallback; outside it AdSlots loads the ad.
 */
package com.calvetec.charging.animation.screen.superbattery.ui.language

import ads.AdSlots
import ads.NativeAdCache
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.calvetec.charging.animation.screen.superbattery.R
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.util.l_2
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityLanguageBinding
import app.ui.common.HiltInjectedActivity
import java.util.Locale
import javax.inject.Inject
import app.language.LanguageAdapter
import app.language.LanguageConfirmClickListener
import app.language.LanguageModel
import app.language.NativeAdCallback
import app.language.NativeAdLoader
import preference.PreferenceHelper

@AndroidEntryPoint
class LanguageActivity : HiltInjectedActivity<ActivityLanguageBinding>(6) {
    @Inject
    lateinit var preferenceHelper: PreferenceHelper
    @Inject
    lateinit var languageAdapter: LanguageAdapter
    /**
     * Filled once in initView; selectLanguage sets the selected flags on these same LanguageModel
     * objects and passes them to the adapter, so the list shows those flags.
     */
    private val languages = mutableListOf<LanguageModel>()

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityLanguageBinding {
        return ActivityLanguageBinding.inflate(layoutInflater)
    }

    /**
     * Must be set before selectLanguage runs, because selectLanguage branches on it.
     */
    var fromSplash = false

    var isAdLoaded = false

    override fun initView() {
        fromSplash = intent.getBooleanExtra("from_splash", false)
        languages.add(LanguageModel("English", "en"))
        languages.add(LanguageModel("Hindi", "hi"))
        languages.add(LanguageModel("Spanish", "es"))
        languages.add(LanguageModel("French", "fr"))
        languages.add(LanguageModel("Portuguese", "pt"))

        if (fromSplash) {
            binding.btnBack.visibility = View.GONE
            val defaultLang = Locale.getDefault().language
            selectLanguage(defaultLang)
            if (AdSlots.isNetworkConnected(this@LanguageActivity)) {
                // The flag in the "data" preferences defaults to true, so a missing key still
                // shows the ad; when it is false, or when offline, the ad container is only
                // emptied.
                if (getSharedPreferences("data", MODE_PRIVATE).getBoolean("is_load_native_language", true)) {
                    if (NativeAdCache.language == null) {
                        l_2.i().q(
                            this@LanguageActivity, NativeAdCallback(this@LanguageActivity, 0), getString(R.string.native_language)
                        )
                    } else {
                        val adView: NativeAdView
                        if (l_2.i().n()) {
                            adView = LayoutInflater.from(this).inflate(R.layout.layout_native_language_full_ads, null) as NativeAdView
                        } else {
                            adView = LayoutInflater.from(this).inflate(R.layout.layout_native_language, null) as NativeAdView
                        }
                        // Clearing first means a repeated call replaces the ad view instead of
                        // stacking a second one.
                        binding.frAds.removeAllViews()
                        binding.frAds.addView(adView)
                        l_2.i().r(NativeAdCache.language, adView)
                    }
                } else {
                    binding.frAds.removeAllViews()
                }
            } else {
                binding.frAds.removeAllViews()
            }

        } else {
            binding.btnBack.visibility = View.VISIBLE
            val currentLang = preferenceHelper.getString("pref_current_language")
            // A null stored language becomes an empty string, which matches no code and so falls
            // back to English.
            selectLanguage(currentLang ?: "")
            AdSlots.loadNativeAd(this, binding.frAds, getSharedPreferences("data", MODE_PRIVATE).getBoolean("is_load_native_language_setting", true))

        }

        binding.btnDone.setOnClickListener(LanguageConfirmClickListener(this, 0))
        binding.btnBack.setOnClickListener(LanguageConfirmClickListener(this, 1))
    }

    private fun selectLanguage(language: String) {
        // Coming from splash nothing is preselected until the user picks a language
        if (fromSplash) {
            setDoneButtonEnabled(false)
        } else {
             // Only the first model with a matching code is marked; for example a stored "de"
             // matches none of the five codes, so "en" is selected instead.
             if (languages.any { it.code == language }) {
            languages.first { it.code == language }.selected = true
            } else {
                languages.first { it.code == "en" }.selected = true
            }
            // A selection exists on this path, so confirming is allowed at once.
            setDoneButtonEnabled(true)
        }
        binding.lvLanguage.adapter = languageAdapter
        languageAdapter.differ.submitList(languages)
        languageAdapter.nativeAdLoader = NativeAdLoader(this)

    }

    fun setDoneButtonEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            binding.btnDone.isEnabled = true
            binding.btnDone.alpha = 1f
        } else {
            binding.btnDone.isEnabled = false
            // The disabled state is also shown by dimming the button to half alpha.
            binding.btnDone.alpha = 0.5f
        }
    }

}
