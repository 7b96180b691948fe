// Stand-in for the Facebook SDK's CustomTabMainActivity with the obfuscated names of its two constants:
// `j` is the refresh action and `h` the URL extra (the SDK's REFRESH_ACTION and EXTRA_URL values).
// app.receivers.ReceiverDispatcher (kind 9) restarts it with them; no login runs here, and it is not in
// the manifest.
package com.facebook

import android.app.Activity

open class CustomTabMainActivity : Activity() {
    companion object {
        const val j = "CustomTabMainActivity.action_refresh"
        const val h = "CustomTabMainActivity.extra_url"
    }
}
