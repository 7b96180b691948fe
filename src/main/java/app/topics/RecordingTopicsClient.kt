package app.topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.TopicsManager
import android.content.Context

class RecordingTopicsClient(context: Context) : BaseTopicsClient(
    context.getSystemService(TopicsManager::class.java)
) {
    // Builds a request that also records that the caller has observed the topics.
    override fun buildRequest(request: TopicsRequest): GetTopicsRequest {
        // Unlike the base, this copies shouldRecordObservation from the request, so a false value
        // is passed through as given.
        return GetTopicsRequest.Builder().setAdsSdkName(request.adsSdkName)
            .setShouldRecordObservation(request.shouldRecordObservation).build()
    }
}
