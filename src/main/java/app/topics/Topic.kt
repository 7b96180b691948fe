/*
 * A value type that compares all three fields, with hashCode and toString to match.
 */
package app.topics

/** One topic of a TopicsResponse; equal when all three fields are equal. */
class Topic(
    val taxonomyVersion: Long,
    val modelVersion: Long,
    val topicId: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Topic) return false
        return taxonomyVersion == other.taxonomyVersion &&
                modelVersion == other.modelVersion &&
                topicId == other.topicId
    }

    override fun hashCode(): Int {
        // Built from the same three fields as equals with the usual 31 multiplier, so equal topics
        // hash alike.
        var result = taxonomyVersion.hashCode()
        result = 31 * result + modelVersion.hashCode()
        result = 31 * result + topicId
        return result
    }

    /**
     * topicId is printed under the label TopicCode.
     */
    override fun toString(): String =
        "Topic { TaxonomyVersion=$taxonomyVersion, ModelVersion=$modelVersion, TopicCode=$topicId }"
}
