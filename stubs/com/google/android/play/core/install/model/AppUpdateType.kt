// Stand-in for Play in-app update's AppUpdateType constants (same values).
package com.google.android.play.core.install.model

object AppUpdateType {
    const val FLEXIBLE = 0
    const val IMMEDIATE = 1
}
