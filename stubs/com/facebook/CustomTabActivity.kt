// Stand-in for the Facebook SDK's CustomTabActivity (the redirect target of a login custom tab). The app
// only finishes it from app.receivers.ReceiverDispatcher (kind 8); no login runs here, and it is not in
// the manifest. Smallest type that lets that line compile.
package com.facebook

import android.app.Activity

open class CustomTabActivity : Activity()
