/*
 * A permission-request contract that hands intent building and result parsing to the library's
 * RequestPermission. It adds one shortcut before any dialog: below API 33 the notification
 * permission is answered true without launching anything. Every other input goes to
 * RequestPermission's own synchronous check.
 */
package contract

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Asks for one runtime permission (the input) and answers whether it is granted ([kind] 0, the
 * only kind). The notification permission exists from API 33 only; below that notifications need
 * no grant, so it answers true at once.
 */
open class ResultContract(val kind: Int = 0) : ActivityResultContract<String, Boolean>() {
    private val request = ActivityResultContracts.RequestPermission()

    override fun createIntent(context: Context, input: String): Intent =
        request.createIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean =
        request.parseResult(resultCode, intent)

    override fun getSynchronousResult(context: Context, input: String): ActivityResultContract.SynchronousResult<Boolean>? {
        // Example: POST_NOTIFICATIONS on API 32 returns true here, so the launcher never opens a
        // dialog.
        if (input == Manifest.permission.POST_NOTIFICATIONS && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return ActivityResultContract.SynchronousResult(true)
        }
        // RequestPermission answers at once only when the permission is already granted. Otherwise
        // null comes back, the system dialog launches and parseResult gives the answer.
        return request.getSynchronousResult(context, input)
    }
}
