package app.contract

import android.content.Intent
import androidx.activity.s_2
import syncresult.SynchronousResult

abstract class ContractBase<I, O> {
    abstract fun createIntent(context: s_2, input: I): Intent
    /**
     * Defaults to null for every input, and subclasses may override it.
     */
    open fun getSynchronousResult(context: s_2, input: I): SynchronousResult? = null
    abstract fun parseResult(resultCode: Int, intent: Intent?): O
}
