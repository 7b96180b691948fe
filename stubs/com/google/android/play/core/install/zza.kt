// Stand-in for Play in-app update's InstallState implementation (its obfuscated name), built from the
// Play Store's install-status broadcast extras.
package com.google.android.play.core.install

class zza(
    private val installStatus: Int,
    private val bytesDownloaded: Long,
    private val totalBytesToDownload: Long,
    private val installErrorCode: Int,
    private val packageName: String?,
) : InstallState() {
    override fun installStatus() = installStatus
    override fun bytesDownloaded() = bytesDownloaded
    override fun totalBytesToDownload() = totalBytesToDownload
    override fun installErrorCode() = installErrorCode
    override fun packageName() = packageName

    override fun toString() =
        "InstallState{installStatus=$installStatus, bytesDownloaded=$bytesDownloaded, " +
            "totalBytesToDownload=$totalBytesToDownload, installErrorCode=$installErrorCode, packageName=$packageName}"
}
