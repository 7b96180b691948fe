// Stand-in for Play's in-app review service connection. This device has no Play Store to bind to, so a
// review request is answered at once with a no-op ReviewData (the flow completes without showing anything).
package review

import android.content.Context

class ReviewService(context: Context) {
    val packageName: String = context.packageName

    fun requestReviewInfo(): ReviewData = ReviewData(isNoOp = true)
}
