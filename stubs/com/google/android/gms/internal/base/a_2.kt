// Stand-in for an outlined API-26 helper the obfuscated build kept under this name: k() is the alarm's
// vibration, one shot of 15000 ms at the default amplitude (the same length the pre-26 path uses).
package com.google.android.gms.internal.base

import android.os.VibrationEffect
import androidx.annotation.RequiresApi

object a_2 {
    @JvmStatic
    @RequiresApi(26)
    fun k(): VibrationEffect = VibrationEffect.createOneShot(15000L, VibrationEffect.DEFAULT_AMPLITUDE)
}
