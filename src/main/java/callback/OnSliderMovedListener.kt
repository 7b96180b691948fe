package callback

/** Listener of CircularSlider moves; it receives the slider position in degrees. */
typealias OnSliderMovedListener = (Int) -> Unit
