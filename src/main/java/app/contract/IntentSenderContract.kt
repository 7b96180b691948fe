/*
 * Wraps an IntentSenderRequest in an intent carrying the AndroidX intent-sender action and extra,
 * and returns the result code and data unchanged as an ActivityResult.
 */
package app.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest

class IntentSenderContract : ContractBase<IntentSenderRequest, ActivityResult>() {
    override fun createIntent(context: Context, input: IntentSenderRequest): Intent {
        // These strings match the AndroidX intent-sender action and extra keys, which the activity
        // result registry looks for to launch the wrapped IntentSender rather than an ordinary
        // activity.
        return Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
            .putExtra(
                "androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST",
                input
            )
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }
}
