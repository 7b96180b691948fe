/*
 * Value holder for a topics request; two requests are equal when both fields match.
 */
package app.topics

class TopicsRequest(
    val adsSdkName: String, val shouldRecordObservation: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopicsRequest) return false
        return adsSdkName == other.adsSdkName && shouldRecordObservation == other.shouldRecordObservation
    }

    override fun hashCode(): Int {
        // The name hash is multiplied by 31 and the flag hash added, so requests that differ only
        // in the flag usually hash differently.
        var result = adsSdkName.hashCode()
        result = 31 * result + shouldRecordObservation.hashCode()
        return result
    }

    override fun toString(): String {
        return (
                "GetTopicsRequest: " +
                        "adsSdkName=" + adsSdkName + ", " +
                        "shouldRecordObservation=" + shouldRecordObservation
                )
    }
}
