// Stand-in for the ad SDK's consent manager (over Google's UMP). Answers as a device with
// no network: consent information cannot be updated, so its status stays "unknown" and ads may not be
// requested (canRequestAds() false). gathering consent ends at once and runs the caller's next step.
package com.nlbn.ads.util

import android.app.Activity
import android.content.Context

class ConsentHelper private constructor() {
    /** The consent information (UMP ConsentInformation stand-in). */
    @JvmField
    var consentInformation: Info? = Info()

    /** Whether ads may be requested. */
    fun canRequestAds(): Boolean = consentInformation?.canRequestAds() == true

    /** Whether the user's consent was obtained. */
    fun isConsentObtained(): Boolean = consentInformation?.consentStatus == Info.OBTAINED

    /** Whether consent is not required for this user. */
    fun isConsentNotRequired(): Boolean = consentInformation?.consentStatus == Info.NOT_REQUIRED

    /** Asks for a consent update and shows the form if one is needed, then runs [onDone]. Offline, the
     *  update cannot be fetched, so the status is left as it is and [onDone] runs at once. */
    fun gatherConsent(activity: Activity, onDone: () -> Unit) {
        onDone()
    }

    /** Consent status as UMP's ConsentInformation keeps it (same constants). */
    class Info {
        /** Tests may set it (e.g. to [NOT_REQUIRED]) to let ads be requested. */
        @Volatile
        var consentStatus: Int = UNKNOWN

        fun canRequestAds(): Boolean = consentStatus == OBTAINED || consentStatus == NOT_REQUIRED

        /** Forgets the stored consent. */
        fun reset() {
            consentStatus = UNKNOWN
        }

        companion object {
            const val UNKNOWN = 0
            const val NOT_REQUIRED = 1
            const val REQUIRED = 2
            const val OBTAINED = 3
        }
    }

    companion object {
        @Volatile
        private var instance: ConsentHelper? = null

        @JvmStatic
        fun getInstance(context: Context): ConsentHelper =
            instance ?: synchronized(this) { instance ?: ConsentHelper().also { instance = it } }
    }
}
