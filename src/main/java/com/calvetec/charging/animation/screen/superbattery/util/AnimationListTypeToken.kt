/*
 * Captures the generic type List<AnimationItem> so that Gson can deserialize such lists.
 */
package com.calvetec.charging.animation.screen.superbattery.util

import com.google.gson.reflect.TypeToken
import app.animation.model.AnimationItem

class AnimationListTypeToken : TypeToken<List<AnimationItem>>()
