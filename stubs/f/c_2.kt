// Stand-in for androidx's ActivityResultContracts under an obfuscated name; c_2(0) is RequestPermission
// (permission name in, granted out) and hands on to it. kind is the merged class's selector; the app
// only uses 0.
package f

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

class c_2(val kind: Int) : ActivityResultContract<String, Boolean>() {
    private val delegate = ActivityResultContracts.RequestPermission()

    init {
        require(kind == 0) { "Only kind 0 (RequestPermission) is used: $kind" }
    }

    override fun createIntent(context: Context, input: String): Intent = delegate.createIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean = delegate.parseResult(resultCode, intent)

    override fun getSynchronousResult(context: Context, input: String): SynchronousResult<Boolean>? =
        delegate.getSynchronousResult(context, input)
}
