// Stand-in for Play in-app update's InstallStateUpdatedListener: told each install state change.
package com.google.android.play.core.install

fun interface InstallStateUpdatedListener {
    fun onStateUpdate(state: InstallState)
}
