/*
 * Receives the completion of a Play Services task and branches on kind, so one listener class
 * serves three callers. Kind 0 continues the in-app review: on success it stores the ReviewInfo on
 * the settings activity and launches the review flow through the reviewManager that
 * RatingDialogListener set, and on failure it closes the dialog. Kind 1 handles a remote config
 * task on the splash screen: on success it copies each flag into local storage and creates the
 * in-app update manager, and on failure it posts SplashDelayedAction kind 0 after 4000 ms. Any
 * other kind passes its Intent payload to the g_2 context.
 */
package app.ui

import android.content.ContextWrapper
import android.content.Intent
import android.os.Handler
import android.os.Looper

import com.calvetec.charging.animation.screen.superbattery.ui.settings.SettingsActivity
import com.calvetec.charging.animation.screen.superbattery.ui.splash.SplashActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.g_2

import app.animation.ui.RatingDialog

import update.InAppUpdateManager

import splash.InAppUpdateCallback
import splash.SplashDelayedAction

import com.google.android.play.core.review.ReviewInfo

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import action.SuccessAction
import listener.SuccessListenerAdapter
import util.FlagsAndPermissions

/**
 * kind fixes the expected types. 0 needs a SettingsActivity context and a RatingDialog payload, 1
 * needs a SplashActivity and a FirebaseRemoteConfig, and any other value needs a g_2 and an
 * Intent. A mismatch throws ClassCastException.
 */
class TaskCompleteHandler(private val context: ContextWrapper, private val payload: Any?, private val kind: Int) : OnCompleteListener<Any> {
    override fun onComplete(task: Task<Any>) {
        // The branch depends only on kind, never on what the task actually returned; task.result
        // is cast separately inside each branch.
        when(kind){
            0->(context as SettingsActivity).apply {
                val activity = this
                // The dialog is cast before the success check so that both the success path and
                // the failure path can use it.
                val dialog = payload as RatingDialog
                // isSuccessful is false for a task that failed or was cancelled, so both of those
                // cases take the dismiss path.
                if (task.isSuccessful) {
                    // The result is stored on the activity first. The !! below throws if the task
                    // succeeded with a null result or if reviewManager was never set.
                    reviewInfo = task.result as ReviewInfo?
                    val flow = reviewManager!!.launchReviewFlow(activity, reviewInfo!!)
                    // The launched flow gets only a success listener: SuccessAction kind 4,
                    // holding the activity and dialog, wrapped in SuccessListenerAdapter kind 5.
                    // Nothing is attached for a failed launch, so the dialog stays open in that
                    // case.
                    flow.addOnSuccessListener(
                        SuccessListenerAdapter(5, SuccessAction(4, activity, dialog)))
                } else {
                    // A failed review request closes the dialog and stops there; no other way to
                    // rate is tried.
                    dialog.dismiss()
                }
            }
            1->(context as SplashActivity).apply {
                val activity =this
                val firebaseRemoteConfig = payload as FirebaseRemoteConfig
                // Each remote flag is passed to FlagsAndPermissions.saveFlag under the same key name
                // it is read with, so renaming a key means changing both strings.
                if (task.isSuccessful) {
                    // Flags are read with getBoolean, so a key with no remote or in-app default
                    // value arrives as false and is saved as false, overwriting any earlier stored
                    // value.
                    FlagsAndPermissions.saveFlag(activity,"is_load_native_language",firebaseRemoteConfig.getBoolean("is_load_native_language"))
                    FlagsAndPermissions.saveFlag(activity,"is_load_native_language_select",firebaseRemoteConfig.getBoolean("is_load_native_language_select"))
                    FlagsAndPermissions.saveFlag(activity,"is_load_native_intro1",firebaseRemoteConfig.getBoolean("is_load_native_intro1"))
                    FlagsAndPermissions.saveFlag(activity,"is_load_native_intro2",firebaseRemoteConfig.getBoolean("is_load_native_intro2"))
                    FlagsAndPermissions.saveFlag(activity,"is_load_native_intro3",firebaseRemoteConfig.getBoolean("is_load_native_intro3"))
                    FlagsAndPermissions.saveFlag(activity,"is_load_native_intro4",firebaseRemoteConfig.getBoolean("is_load_native_intro4"))
                    FlagsAndPermissions.saveFlag(activity,"is_load_inter_intro",firebaseRemoteConfig.getBoolean("is_load_inter_intro"))

                    FlagsAndPermissions.saveFlag(activity,"is_load_native_permission",firebaseRemoteConfig.getBoolean("is_load_native_permission"))
                    FlagsAndPermissions.saveFlag(activity,"is_load_native_permission_storage",firebaseRemoteConfig.getBoolean("is_load_native_permission_storage"))
                    FlagsAndPermissions.saveFlag(activity,"is_load_native_permission_overlay",firebaseRemoteConfig.getBoolean("is_load_native_permission_overlay"))
                    FlagsAndPermissions.saveFlag(activity,"is_load_native_permission_notification",firebaseRemoteConfig.getBoolean("is_load_native_permission_notification"))

                    FlagsAndPermissions.saveFlag(activity,"is_load_banner_all",firebaseRemoteConfig.getBoolean("is_load_banner_all"))

                    FlagsAndPermissions.saveFlag(activity,"is_load_native_popup_permission",firebaseRemoteConfig.getBoolean("is_load_native_popup_permission"))
                    FlagsAndPermissions.saveFlag(activity,"is_load_banner_collapse_home",firebaseRemoteConfig.getBoolean("is_load_banner_collapse_home"))
                    FlagsAndPermissions.saveFlag(activity,"is_load_native_home",firebaseRemoteConfig.getBoolean("is_load_native_home"))
                    FlagsAndPermissions.saveFlag(activity,"is_load_inter_home",firebaseRemoteConfig.getBoolean("is_load_inter_home"))
                    FlagsAndPermissions.saveFlag(activity,"is_load_inter_back",firebaseRemoteConfig.getBoolean("is_load_inter_back"))
                    FlagsAndPermissions.saveFlag(activity,"is_load_native_exit",firebaseRemoteConfig.getBoolean("is_load_native_exit"))
                    FlagsAndPermissions.saveFlag(activity,"is_load_native_charging1",firebaseRemoteConfig.getBoolean("is_load_native_charging1"))
                    FlagsAndPermissions.saveFlag(activity,"is_load_native_charging2",firebaseRemoteConfig.getBoolean("is_load_native_charging2"))
                    FlagsAndPermissions.saveFlag(activity,"is_load_native_charging3",firebaseRemoteConfig.getBoolean("is_load_native_charging3"))
                    FlagsAndPermissions.saveFlag(activity,"is_load_inter_category",firebaseRemoteConfig.getBoolean("is_load_inter_category"))
                    FlagsAndPermissions.saveFlag(activity,"is_load_inter_themes",firebaseRemoteConfig.getBoolean("is_load_inter_themes"))
                    FlagsAndPermissions.saveFlag(activity,"is_load_inter_apply",firebaseRemoteConfig.getBoolean("is_load_inter_apply"))
                    FlagsAndPermissions.saveFlag(activity,"is_load_inter_info",firebaseRemoteConfig.getBoolean("is_load_inter_info"))
                    FlagsAndPermissions.saveFlag(activity,"is_load_native_language_setting",firebaseRemoteConfig.getBoolean("is_load_native_language_setting"))
                    FlagsAndPermissions.saveFlag(activity,"is_load_native_battery",firebaseRemoteConfig.getBoolean("is_load_native_battery"))
                    FlagsAndPermissions.saveFlag(activity,"is_load_native_analysis",firebaseRemoteConfig.getBoolean("is_load_native_analysis"))

                    FlagsAndPermissions.saveFlag(activity,"is_load_native_batterytool",firebaseRemoteConfig.getBoolean("is_load_native_batterytool"))
                    FlagsAndPermissions.saveFlag(activity,"is_load_native_sound",firebaseRemoteConfig.getBoolean("is_load_native_sound"))
                    FlagsAndPermissions.saveFlag(activity,"is_load_native_info",firebaseRemoteConfig.getBoolean("is_load_native_info"))
                    FlagsAndPermissions.saveFlag(activity,"is_load_native_detail_cate",firebaseRemoteConfig.getBoolean("is_load_native_detail_cate"))
                    FlagsAndPermissions.saveFlag(activity,"is_load_native_view",firebaseRemoteConfig.getBoolean("is_load_native_view"))

                    FlagsAndPermissions.saveFlag(activity,"is_load_native_successfully",firebaseRemoteConfig.getBoolean("is_load_native_successfully"))

                    FlagsAndPermissions.saveFlag(activity,"switch_bannerCollapse_bannerDefault",firebaseRemoteConfig.getBoolean("switch_bannerCollapse_bannerDefault"))

                    // Runs only on success and only after every flag has been saved, so
                    // inAppUpdate stays unset on the failure path. force_update is not saved as a
                    // flag; it goes straight into InAppUpdateManager together with an
                    // InAppUpdateCallback for this activity.
                    inAppUpdate = InAppUpdateManager(
                        this, firebaseRemoteConfig.getBoolean("force_update"), InAppUpdateCallback(
                            this
                        )
                    )

                } else {
                    // On failure no flags are written, so values stored by an earlier run stay in
                    // effect. The posted action keeps a reference to the activity until it runs on
                    // the main looper 4000 ms later.
                    Handler(Looper.getMainLooper()).postDelayed(
                        SplashDelayedAction(
                            activity, 0
                        ), 4000L
                    )
                }
            }
            else-> {
                (context as g_2).apply {
                    // This branch runs whether or not the task succeeded: task is never read, and
                    // the Intent payload is handed to a unchanged.
                    val data = payload as Intent
                    a(data)
                }
            }
        }
    }
}
