/*
 * Adapts a Runnable to a Play Services task success listener; the task's result value is ignored.
 */
package listener

import com.google.android.gms.tasks.OnSuccessListener

/** Runs [action] when the task succeeds (kind 5, the only kind the app uses). */
class SuccessListenerAdapter(private val kind: Int, private val action: Runnable) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        if (kind == 5) action.run()
    }
}
