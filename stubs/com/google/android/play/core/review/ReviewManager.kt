// Stand-in for Play's ReviewManager. With no Play Store the review info is a no-op one, and launching
// it completes at once without showing anything (as Play's own manager does for a no-op info).
package com.google.android.play.core.review

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import review.ReviewService

class ReviewManager(private val service: ReviewService) {
    fun requestReviewFlow(): Task<Any> = Tasks.forResult<Any>(service.requestReviewInfo())

    /** Nothing to show for a no-op info (the only kind here): the flow is complete at once. */
    fun launchReviewFlow(activity: Activity, info: ReviewInfo): Task<Void?> = Tasks.forResult<Void?>(null)
}
