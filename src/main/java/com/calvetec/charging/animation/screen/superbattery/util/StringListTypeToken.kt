/*
 * Captures the generic type List<String> so that Gson can deserialize such lists.
 */
package com.calvetec.charging.animation.screen.superbattery.util

import com.google.gson.reflect.TypeToken

class StringListTypeToken : TypeToken<List<String>>()
