// Stand-in for Play's ReviewInfo (the token requestReviewFlow hands to launchReviewFlow). With no Play
// Store on this device the flow has nothing to show, so every ReviewInfo is a no-op one.
package com.google.android.play.core.review

class ReviewInfo(val isNoOp: Boolean)
