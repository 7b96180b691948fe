/*
 * Lists apps by their foreground time over the 24 hours ending now. initView builds the list:
 * usageRows asks UsageStatsManager for that window, drops apps with no foreground time, and sorts
 * the rest longest first. Each app becomes a DeviceInfo of label and formatted duration, which
 * DeviceAdapter shows in the shared key/value layout.
 */
package com.calvetec.charging.animation.screen.superbattery.ui.battery_information

import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.pm.PackageManager
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import app.devices.DeviceAdapter
import base.BaseActivity
import com.calvetec.charging.animation.screen.superbattery.R
import databinding.DeviceInformationBinding
import model.DeviceInfo
import utils.setOnClick
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Battery usage history: each app's time in the foreground over the last day, longest first, as
 * the system's usage statistics report it (empty until usage access is granted).
 */
class PowerUsageHistory : BaseActivity<DeviceInformationBinding>() {

    override fun inflateBinding(layoutInflater: LayoutInflater): DeviceInformationBinding =
        DeviceInformationBinding.inflate(layoutInflater)

    override fun initView() {
        // The same words as the row that opens this screen.
        binding.tvTitle.text = getString(R.string.usage_history)
        binding.ivBack.setOnClick { finish() }
        binding.rcv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rcv.adapter = DeviceAdapter(this, usageRows())
    }

    private fun usageRows(): ArrayList<DeviceInfo> {
        val manager = getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        // The window ends at the current wall-clock time in milliseconds and starts exactly one
        // day earlier.
        val end = System.currentTimeMillis()
        // The aggregated result is keyed by package name, with each app's usage merged across the
        // window into one entry.
        val stats = manager.queryAndAggregateUsageStats(end - TimeUnit.DAYS.toMillis(1), end)
        val rows = ArrayList<DeviceInfo>()
        // Apps with zero foreground time are dropped, so an empty map gives an empty list and an
        // empty screen.
        stats.values
            .filter { it.totalTimeInForeground > 0 }
            .sortedByDescending { it.totalTimeInForeground }
            .forEach { rows.add(DeviceInfo(appLabel(it.packageName), formatTime(it.totalTimeInForeground))) }
        return rows
    }

    /** The app's name, or its package name when it is not installed any more. */
    private fun appLabel(packageName: String): String = try {
        // Flag 0 asks for no extra metadata, since only the label is read.
        packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString()
    } catch (e: PackageManager.NameNotFoundException) {
        packageName
    }

    /** 3 725 000 ms gives "1h 02m". */
    private fun formatTime(millis: Long): String {
        // Seconds are truncated, not rounded: 59 999 ms gives "0h 00m".
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis)
        // Locale.US keeps the digits ASCII whatever the device language. Hours are not wrapped, so
        // 1 500 minutes prints "25h 00m".
        return String.format(Locale.US, "%dh %02dm", minutes / 60, minutes % 60)
    }
}
