// Stand-in for Play's ReviewManager (obfuscated name): l() is requestReviewFlow(), h() is
// launchReviewFlow(). With no Play Store the review info is a no-op one, and launching it completes at
// once without showing anything (as Play's own manager does for a no-op info).
package com.facebook.internal

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import review.ReviewData
import review.ReviewService

class a0_2(private val service: ReviewService) {
    fun l(): Task<Any> = Tasks.forResult<Any>(service.requestReviewInfo())

    /** Nothing to show for a no-op info (the only kind here): the flow is complete at once. */
    fun h(activity: Activity, info: ReviewData): Task<Void?> = Tasks.forResult<Void?>(null)
}
