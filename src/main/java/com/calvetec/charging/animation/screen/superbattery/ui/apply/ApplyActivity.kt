/*
 * Shows a confirmation screen with an optional native ad. Back returns to the previous screen,
 * while OK finishes the task's activities and starts MainActivity fresh.
 */
package com.calvetec.charging.animation.screen.superbattery.ui.apply

import ads.AdSlots
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater


import app.ui.common.HiltInjectedActivity

import com.calvetec.charging.animation.screen.superbattery.ui.MainActivity
import com.nlbn.ads.util.l_2

import databinding.ApplyBinding

import utils.setOnClick

class ApplyActivity : HiltInjectedActivity<ApplyBinding>(1) {

    override fun initView() {
        // The native slot loads only when l_2.i().n() is true, passing the
        // "is_load_native_successfully" flag (default true). Otherwise the container is emptied.
        if (l_2.i().n()) {
            AdSlots.loadNativeAd(
                this,
                binding.frNative,
                getSharedPreferences("data", Context.MODE_PRIVATE).getBoolean(
                    "is_load_native_successfully",
                    true
                )
            )
        } else binding.frNative.removeAllViews()
        binding.ivBack.setOnClick {
            finish()
        }
        binding.tvOk.setOnClick {
            // finishAffinity runs first, so the new MainActivity does not stack on top of older
            // screens.
            finishAffinity()
            startActivity(Intent(this, MainActivity::class.java))
        }
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ApplyBinding {
        return ApplyBinding.inflate(layoutInflater)
    }


}
