/*
 * Shows a welcome screen whose start view, when tapped, ends the first run, opens the main screen
 * and closes this one. The binding is built by hand: the layout is inflated, the required children
 * are looked up by id, and if one is absent an exception naming it is thrown.
 */
package com.calvetec.charging.animation.screen.superbattery.ui.welcome

import android.content.Intent
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import base.BaseActivity
import com.calvetec.charging.animation.screen.superbattery.R
import androidx.viewbinding.ViewBindings
import com.calvetec.charging.animation.screen.superbattery.ui.MainActivity
import databinding.WelcomeBinding
import preference.PreferenceHelper
import utils.setOnClick

class WelcomeActivity : BaseActivity<WelcomeBinding>() {

    override fun inflateBinding(layoutInflater: LayoutInflater): WelcomeBinding {
        val view = layoutInflater.inflate(R.layout.activity_welcome, null, false)
        // id of the first required view that is missing, used in the error message
        var missingId = R.id.lin_toolbar
        // Only the toolbar is checked for presence. The inflated root itself is cast to
        // LinearLayout and used as the binding root.
        if ((ViewBindings.findChildViewById(view, R.id.lin_toolbar) as LinearLayout?) != null) {
            val layout = view as LinearLayout
            val startButton = ViewBindings.findChildViewById(view, R.id.tvWelcomeStart) as TextView?
            if (startButton != null) {
                return WelcomeBinding(layout, startButton)
            }
            missingId = R.id.tvWelcomeStart
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initView() {
        binding.tvWelcomeStart.setOnClick {
            back()
        }
    }

    /** Ends the first run (intro and permissions are not shown again) and opens the main screen. */
    fun back() {
        PreferenceHelper(this).putBoolean("pref_first_app_opened", false)
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing removes this screen, so Back from the main screen does not return to it.
        finish()
    }

}
