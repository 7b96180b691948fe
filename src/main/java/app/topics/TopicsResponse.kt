/*
 * Holds a list of topics; two responses compare as equal regardless of order.
 */
package app.topics

import java.util.Objects

class TopicsResponse(val topics: List<Topic>) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true;
        if (other !is TopicsResponse) return false
        // The size check is needed because the set comparison alone would match [a, a, b] with [a,
        // b].
        if (topics.size != other.topics.size) {
            return false
        }
        return topics.toHashSet() == other.topics.toHashSet()
    }

    override fun hashCode(): Int {
        // Hashes the set, as equals compares, so equal responses hash alike.
        return Objects.hash(topics.toHashSet())
    }

    override fun toString(): String {
        return "Topics=$topics"
    }
}
