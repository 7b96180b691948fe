// Stand-in for Play's in-app review service connection. This device has no Play Store to bind to, so a
// review request is answered at once with a no-op ReviewInfo (the flow completes without showing anything).
package review

import android.content.Context
import com.google.android.play.core.review.ReviewInfo

class ReviewService(context: Context) {
    val packageName: String = context.packageName

    fun requestReviewInfo(): ReviewInfo = ReviewInfo(isNoOp = true)
}
