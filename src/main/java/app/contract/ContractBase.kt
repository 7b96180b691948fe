package app.contract

import android.content.Intent
import androidx.activity.s_2
import syncresult.SynchronousResult

abstract class ContractBase<I, O> : androidx.activity.result.contract.ActivityResultContract<I, O>() {
    abstract override fun createIntent(context: s_2, input: I): Intent
    /**
     * Defaults to null for every input, and subclasses may override it.
     */
    override fun getSynchronousResult(context: s_2, input: I): SynchronousResult<O>? = null
    abstract override fun parseResult(resultCode: Int, intent: Intent?): O
}
