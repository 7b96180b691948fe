/*
 * Routes the store's update answer to the manager by kind; any kind other than 0 is treated as the
 * resume check.
 */
package update

import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo

/** Hands update info to [manager]: kind 0 is the first check, kind 1 the check on resume. */
class InAppUpdateListener(private val manager: InAppUpdateManager, private val kind: Int) :
    OnSuccessListener<AppUpdateInfo> {
    override fun onSuccess(info: AppUpdateInfo) {
        if (kind == 0) manager.onUpdateInfo(info) else manager.onResumeInfo(info)
    }
}
