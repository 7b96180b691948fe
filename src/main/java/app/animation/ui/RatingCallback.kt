package app.animation.ui

/** What a screen does with the rating dialog's answer. */
interface RatingCallback {
    /** Rate with a good rating: run the in-app review flow. */
    fun requestReview()

    /** "Later": close the dialog. */
    fun onDismiss()

    /** Rate with a low rating: open the store page. */
    fun onRate()
}
