// Stand-in for Play's ReviewInfo (the token requestReviewFlow hands to launchReviewFlow). With no Play
// Store on this device the flow has nothing to show, so every ReviewData is a no-op one.
package review

class ReviewData(val isNoOp: Boolean)
