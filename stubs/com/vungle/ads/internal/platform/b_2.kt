// Stand-in for Vungle's AndroidPlatform (obfuscated name) with the body of its app-set-id success
// listener as the static b(platform, info): keeps the app set id.
package com.vungle.ads.internal.platform

import com.google.android.gms.appset.AppSetIdInfo

open class b_2 {
    @JvmField
    var appSetId: String? = null

    companion object {
        @JvmStatic
        fun b(platform: b_2, info: AppSetIdInfo) {
            platform.appSetId = info.id
        }
    }
}
