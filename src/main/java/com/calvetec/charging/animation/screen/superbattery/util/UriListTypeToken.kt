/*
 * Captures the generic type List<Uri> so that Gson can deserialize such lists.
 */
package com.calvetec.charging.animation.screen.superbattery.util

import android.net.Uri
import com.google.gson.reflect.TypeToken

class UriListTypeToken : TypeToken<List<Uri>>()
