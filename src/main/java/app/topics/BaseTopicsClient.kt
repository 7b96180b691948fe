/*
 * Turns the platform TopicsManager's callback-style getTopics into a suspending call. buildRequest
 * converts a TopicsRequest into a platform request. That request is sent with an executor and a
 * receiver holding the coroutine's continuation, and the platform response is then copied into
 * this package's TopicsResponse. Subclasses supply the TopicsManager and may override buildRequest
 * to set more fields.
 */
package app.topics

import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.TopicsManager
import androidx.annotation.RequiresPermission
import executors.TaskExecutor
import kotlinx.coroutines.suspendCancellableCoroutine
import outcome.ContinuationReceiver
import topicsapi.TopicsClient

abstract class BaseTopicsClient(private val topicsManager: TopicsManager) : TopicsClient() {

    /**
     * This version sets only the SDK name, so shouldRecordObservation has no effect unless a
     * subclass overrides it.
     */
    open fun buildRequest(request: TopicsRequest): GetTopicsRequest {
        return GetTopicsRequest.Builder().setAdsSdkName(request.adsSdkName).build()
    }

    @RequiresPermission("android.permission.ACCESS_ADSERVICES_TOPICS")
    override suspend fun requestTopics(request: TopicsRequest): TopicsResponse {
        return fetchTopics(request)
    }

    @RequiresPermission("android.permission.ACCESS_ADSERVICES_TOPICS")
    private suspend fun fetchTopics(request: TopicsRequest): TopicsResponse {
        val innerRequest = buildRequest(request)
        // Suspends until the receiver given the continuation resumes it with a GetTopicsResponse.
        val result = suspendCancellableCoroutine<GetTopicsResponse> { continuation ->
            val executor = TaskExecutor(8)
            val outReceiver = ContinuationReceiver(continuation)
            topicsManager.getTopics(innerRequest, executor, outReceiver)
        }

        return result.toTopicsResponse()
    }

    /**
     * Copies each platform topic into Topic in the same order; an empty result gives an empty
     * TopicsResponse.
     */
    private fun GetTopicsResponse.toTopicsResponse(): TopicsResponse {
        val topicList = ArrayList<Topic>()
        for (topic in topics) {
            topicList.add(Topic(topic.taxonomyVersion, topic.modelVersion, topic.topicId))
        }
        return TopicsResponse(topicList)
    }
}
