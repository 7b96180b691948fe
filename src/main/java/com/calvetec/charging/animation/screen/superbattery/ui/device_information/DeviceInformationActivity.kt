/*
 * Builds a list of label and value rows from android.os.Build fields and shows them in a vertical
 * RecyclerView through DeviceAdapter. Before that, it asks AdSlots to load a native ad into
 * frNative, gated by a flag in the "data" preferences. Both the back arrow and system back go
 * through onBackPressed, which may hand off to an l_2 call with an ActivityNavigator instead of
 * finishing directly. initView should run once per instance, because deviceInfoList is only ever
 * appended to and a second run would duplicate every row.
 */
package com.calvetec.charging.animation.screen.superbattery.ui.device_information

import ads.AdSlots
import android.os.Build
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvetec.charging.animation.screen.superbattery.R
import app.adapter.ActivityNavigator
import app.devices.DeviceAdapter
import base.BaseActivity
import com.nlbn.ads.util.ConsentHelper
import utils.setOnClick
import databinding.DeviceInformationBinding
import model.DeviceInfo

class DeviceInformationActivity : BaseActivity<DeviceInformationBinding>() {
    /**
     * Assigned only in initView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: DeviceAdapter

    /**
     * The adapter holds this same list, and the order of the adds below is the order of the rows
     * on screen.
     */
    val deviceInfoList = ArrayList<DeviceInfo>()
    override fun initView() {

        // Mode 0 is MODE_PRIVATE, and a missing key defaults to true, so the ad loads unless the
        // flag was explicitly stored as false.
        val isLoadDeviceBanner = getSharedPreferences("data", 0).getBoolean("is_load_native_info", true)
        AdSlots.loadNativeAd(
            this,
            binding.frNative,
            isLoadDeviceBanner
        )
        // Routed through onBackPressed so the arrow gets the same ad check as system back.
        binding.ivBack.setOnClick {
            onBackPressed()
        }
        deviceInfoList.add(DeviceInfo(getString(R.string.string_Brand), Build.BRAND))
        deviceInfoList.add(DeviceInfo(getString(R.string.string_device_id), Build.DEVICE))
        deviceInfoList.add(DeviceInfo(getString(R.string.string_model), Build.MODEL))
        deviceInfoList.add(DeviceInfo(getString(R.string.string_id), Build.ID))
        // SDK_INT is an Int and needs converting, while the other Build fields used here are
        // already Strings.
        deviceInfoList.add(DeviceInfo(getString(R.string.string_sdk), Build.VERSION.SDK_INT.toString()))
        deviceInfoList.add(DeviceInfo(getString(R.string.string_manufacture), Build.MANUFACTURER))
        deviceInfoList.add(DeviceInfo(getString(R.string.string_user), Build.USER))
        deviceInfoList.add(DeviceInfo(getString(R.string.string_type), Build.TYPE))
        deviceInfoList.add(DeviceInfo(getString(R.string.string_base), "1"))
        deviceInfoList.add(DeviceInfo(getString(R.string.string_incremental), Build.VERSION.INCREMENTAL))
        deviceInfoList.add(DeviceInfo(getString(R.string.string_board), Build.BOARD))
        deviceInfoList.add(DeviceInfo(getString(R.string.string_host), Build.HOST))
        deviceInfoList.add(DeviceInfo(getString(R.string.string_display), Build.DISPLAY))
        deviceInfoList.add(DeviceInfo(getString(R.string.string_hardware), Build.HARDWARE))
        deviceInfoList.add(DeviceInfo(getString(R.string.string_product), Build.PRODUCT))
        deviceInfoList.add(DeviceInfo(getString(R.string.string_cpu), Build.CPU_ABI))
        deviceInfoList.add(DeviceInfo(getString(R.string.string_fingerprint), Build.FINGERPRINT))
        deviceInfoList.add(DeviceInfo(getString(R.string.string_version), Build.VERSION.RELEASE))
        // Created only after all eighteen rows are added, so the adapter sees the full list from
        // its first layout.
        adapter = DeviceAdapter(this, deviceInfoList)
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rcv.layoutManager = layoutManager
        binding.rcv.adapter = adapter

    }

    /**
     * Finishes immediately unless ads may be requested, "is_load_inter_back" (default true) is set
     * and l_2.i().n() returns true. In that case it returns without calling finish here and passes
     * ActivityNavigator(this, 1) to l_2.i().o.
     */
    override fun onBackPressed() {

        if (ConsentHelper.getInstance(this).canRequestAds()) {
            val isLoadInterBack = getSharedPreferences(
                "data",
                0
            ).getBoolean("is_load_inter_back", true
            )
            if (isLoadInterBack && com.nlbn.ads.util.l_2.i().n()) {
                com.nlbn.ads.util.l_2.i().o(
                    this,
                    getString(R.string.inter_back),
                    ActivityNavigator(this, 1))
                return
            }
        }
        this.finish()

    }

    override fun inflateBinding(layoutInflater: LayoutInflater): DeviceInformationBinding =
        DeviceInformationBinding.inflate(layoutInflater)
}
