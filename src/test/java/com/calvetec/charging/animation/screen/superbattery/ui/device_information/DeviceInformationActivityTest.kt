/*
 * Checks the device information list opened with Main's menu intent: eighteen rows of a key and a
 * Build value in fixed order, with the divider hidden only on the last row. One test binds each
 * position through the adapter directly. The other scrolls the live RecyclerView down and back, so
 * recycled holders are rebound and must still get the right divider.
 */
package com.calvetec.charging.animation.screen.superbattery.ui.device_information

import android.os.Build
import android.view.View
import android.widget.FrameLayout
import app.devices.DeviceAdapter
import app.devices.DeviceViewHolder
import com.calvetec.charging.animation.screen.superbattery.openFromMain
import com.calvetec.charging.animation.screen.superbattery.ui.Flow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J14: device information, opened from Main's menu. */
@RunWith(RobolectricTestRunner::class)
class DeviceInformationActivityTest {
    @Test
    fun listsTheBuildRowsInOrderLastWithoutDivider() {
        val intent = openFromMain { it.linDeviceInformation }
        val screen = Robolectric.buildActivity(DeviceInformationActivity::class.java, intent).setup().get()
        val adapter = screen.binding.rcv.adapter as DeviceAdapter
        // Values line up with keys by index. The Base row is expected to show the string "1".
        val values = listOf(
            Build.BRAND, Build.DEVICE, Build.MODEL, Build.ID, Build.VERSION.SDK_INT.toString(), Build.MANUFACTURER,
            Build.USER, Build.TYPE, "1", Build.VERSION.INCREMENTAL, Build.BOARD, Build.HOST, Build.DISPLAY,
            Build.HARDWARE, Build.PRODUCT, Build.CPU_ABI, Build.FINGERPRINT, Build.VERSION.RELEASE,
        )
        val keys = listOf(
            "Brand", "Device", "Model", "ID", "SDK", "Manufacturer", "User", "Type", "Base", "Incremental",
            "Board", "Host", "Display", "Hardware", "Product", "CPU ABI", "Fingerprint", "Android version",
        )
        assertEquals(18, adapter.itemCount)
        for (i in 0 until 18) {
            // A plain FrameLayout parent is enough to inflate a holder outside the RecyclerView.
            val holder = adapter.onCreateViewHolder(FrameLayout(screen), 0)
            adapter.onBindViewHolder(holder, i)
            assertEquals(keys[i], holder.binding.tvKey.text.toString())
            assertEquals(values[i], holder.binding.tvValue.text.toString())
            // Only index 17, the last row, has its divider view1 gone.
            assertEquals(if (i == 17) View.GONE else View.VISIBLE, holder.binding.view1.visibility)
        }
    }

    @Test
    fun onlyTheLastRowLacksItsDividerAfterScrollingDownAndBack() {
        val screen = Flow.open(DeviceInformationActivity::class.java, openFromMain { it.linDeviceInformation })
        val rcv = screen.binding.rcv
        // Walks 0 to 17 and then 17 back to 0, so holders recycled from the last row are reused
        // for earlier rows.
        for (position in (0..17) + (17 downTo 0)) {
            rcv.scrollToPosition(position)
            Flow.idle()
            // The cast fails if the row at this position was not laid out after the scroll and
            // idle.
            val holder = rcv.findViewHolderForAdapterPosition(position) as DeviceViewHolder
            assertEquals(if (position == 17) View.GONE else View.VISIBLE, holder.binding.view1.visibility)
        }
    }
}
