// Stand-in for FirebaseRemoteConfigSettings and its Builder. Defaults are Firebase's: 60 s fetch
// timeout, 12 h minimum fetch interval.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings private constructor(builder: Builder) {
    val fetchTimeoutInSeconds: Long = builder.fetchTimeoutInSeconds
    val minimumFetchIntervalInSeconds: Long = builder.minimumFetchIntervalInSeconds

    class Builder {
        /**
         * This Builder has no setter for the timeout, unlike Firebase's, which has
         * setFetchTimeoutInSeconds.
         */
        var fetchTimeoutInSeconds: Long = 60L
            private set
        var minimumFetchIntervalInSeconds: Long = 12 * 60 * 60L
            private set

        fun setMinimumFetchIntervalInSeconds(seconds: Long): Builder {
            require(seconds >= 0) { "Minimum interval between fetches has to be a non-negative number. $seconds is an invalid argument" }
            minimumFetchIntervalInSeconds = seconds
            return this
        }

        fun build() = FirebaseRemoteConfigSettings(this)
    }
}
