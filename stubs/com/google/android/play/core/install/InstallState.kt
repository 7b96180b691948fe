// Stand-in for Play in-app update's InstallState: the state of an update download/install, as the Play
// Store broadcasts it (zza is the one implementation).
package com.google.android.play.core.install

abstract class InstallState {
    abstract fun installStatus(): Int
    abstract fun bytesDownloaded(): Long
    abstract fun totalBytesToDownload(): Long
    abstract fun installErrorCode(): Int
    abstract fun packageName(): String?
}
