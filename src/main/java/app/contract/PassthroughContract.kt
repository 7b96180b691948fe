package app.contract

import android.content.Intent
import activityresult.ActivityResult
import androidx.activity.s_2

class PassthroughContract : ContractBase<Intent, ActivityResult>() {
    /**
     * The caller's intent is used unchanged, and no extras are added.
     */
    override fun createIntent(context: s_2, input: Intent): Intent = input

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }
}
