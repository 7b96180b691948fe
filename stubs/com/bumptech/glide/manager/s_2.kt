// Stand-in for a Glide synthetic lambda (obfuscated name): s_2(monitor, 2) re-checks the monitor's
// connectivity when run. kind is the lambda holder's selector (the app uses 2).
package com.bumptech.glide.manager

class s_2(private val monitor: t_2, val kind: Int) : Runnable {
    override fun run() {
        monitor.onConnectivityChange()
    }
}
