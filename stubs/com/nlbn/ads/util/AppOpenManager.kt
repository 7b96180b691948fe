// Stand-in for the ad SDK's app-open (resume) ad manager, reached through l_2.h(). No app-open ad ever
// loads here; it keeps the screens over which no resume ad may show and the app's ad-event listener.
package com.nlbn.ads.util

import java.util.Collections

class AppOpenManager internal constructor() {
    /** Screens over which the resume ad is not shown. */
    val disabledActivities: MutableSet<Class<*>> = Collections.synchronizedSet(LinkedHashSet())

    /** The app's ad-event listener (never called: no ad event happens). */
    @Volatile
    var listener: Any? = null
        private set

    /** Turns the resume ad off for the given screen. */
    fun f(activityClass: Class<*>) {
        disabledActivities.add(activityClass)
    }

    /** Registers the app's ad-event listener. */
    fun k(listener: Any) {
        this.listener = listener
    }
}
