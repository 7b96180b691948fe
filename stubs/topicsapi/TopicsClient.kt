// Stand-in for the privacy-sandbox TopicsManager (renamed): asks for the caller's topics.
// app.topics.BaseTopicsClient is the one kind.
package topicsapi

import app.topics.TopicsRequest
import app.topics.TopicsResponse

abstract class TopicsClient {
    abstract suspend fun requestTopics(request: TopicsRequest): TopicsResponse
}
