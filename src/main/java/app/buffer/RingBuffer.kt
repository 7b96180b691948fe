/*
 * Returns the array itself when it fits, else a new array of exactly maxFrames entries.
 */
package app.buffer

/**
 * The last-resort stack trace trimmer of GradientColor's trace role: a trace longer than
 * [maxFrames] keeps its first and last frames (the front half rounded up) and loses the middle.
 * [kind] is the trimming kind the caller names; 1 is this middle-out trim, the only one used.
 */
class RingBuffer(val maxFrames: Int, val kind: Int) {

    fun trim(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        if (elements.size <= maxFrames) {
            return elements
        }
        // With maxFrames 5 and 8 frames, backHalf is 2 and frontHalf 3, keeping frames 0, 1, 2, 6
        // and 7.
        val backHalf = maxFrames / 2
        val frontHalf = maxFrames - backHalf
        return Array(maxFrames) { i ->
            if (i < frontHalf) elements[i] else elements[elements.size - maxFrames + i]
        }
    }
}
