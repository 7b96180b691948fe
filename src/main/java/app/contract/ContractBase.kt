/*
 * Adapts the AndroidX activity result contract so each subclass supplies only intent creation and
 * result parsing.
 */
package app.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult

abstract class ContractBase<I, O> : androidx.activity.result.contract.ActivityResultContract<I, O>() {
    abstract override fun createIntent(context: Context, input: I): Intent
    /**
     * Returning null means no launch is answered early: the intent is always started and the
     * result goes through parseResult.
     */
    override fun getSynchronousResult(context: Context, input: I): SynchronousResult<O>? = null
    abstract override fun parseResult(resultCode: Int, intent: Intent?): O
}
