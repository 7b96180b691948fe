// Stand-in for FirebaseRemoteConfigSettings and its Builder (obfuscated name; one class plays both):
// x_2() is the builder, a(seconds) sets the minimum fetch interval, x_2(builder) builds the settings.
// Defaults are Firebase's: 60 s fetch timeout, 12 h minimum fetch interval.
package androidx.emoji2.text

class x_2() {
    var fetchTimeoutInSeconds: Long = 60L
        private set
    var minimumFetchIntervalInSeconds: Long = 12 * 60 * 60L
        private set

    constructor(builder: x_2) : this() {
        fetchTimeoutInSeconds = builder.fetchTimeoutInSeconds
        minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds
    }

    /** setMinimumFetchIntervalInSeconds */
    fun a(seconds: Long): x_2 {
        require(seconds >= 0) { "Minimum interval between fetches has to be a non-negative number. $seconds is an invalid argument" }
        minimumFetchIntervalInSeconds = seconds
        return this
    }
}
