// Stand-in for a Facebook SDK internal task (obfuscated synthetic lambda, kind 4) that the app's
// SelectionCallback runs on the SDK executor with a code and a list. Nothing in the app reaches it and
// its caller does not tell what it does: smallest Runnable that lets that line compile; it only logs.
package com.facebook.appevents

import android.util.Log

class h_2(val kind: Int, val code: Int, val list: List<*>) : Runnable {
    override fun run() {
        Log.d("FacebookSDK", "task kind=$kind code=$code items=${list.size}")
    }
}
