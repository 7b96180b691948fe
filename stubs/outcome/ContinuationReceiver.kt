// Stand-in for androidx.core's Continuation.asOutcomeReceiver() (renamed; not in core 1.6): resumes
// the continuation with the platform call's result or its error, once.
package outcome

import android.adservices.topics.GetTopicsResponse
import android.os.OutcomeReceiver
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ContinuationReceiver(
    private val continuation: Continuation<GetTopicsResponse>
) : OutcomeReceiver<GetTopicsResponse, Exception> {
    private val done = AtomicBoolean(false)

    override fun onResult(result: GetTopicsResponse) {
        if (done.compareAndSet(false, true)) continuation.resume(result)
    }

    override fun onError(error: Exception) {
        if (done.compareAndSet(false, true)) continuation.resumeWithException(error)
    }
}
