/*
 * A one-value enum that ServiceUtils.ensureForegroundService switches on to pick the service it
 * starts.
 */
package com.calvetec.charging.animation.screen.superbattery.model

/** Which animation service a switch controls; the app has one, shown while charging. */
enum class AnimationType {
    CHARGING
}
