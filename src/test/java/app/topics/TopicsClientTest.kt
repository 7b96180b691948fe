/*
 * Replaces the platform TopicsManager with the HostTopics shadow. Its companion fields hold the
 * canned topics, an optional error and the last request received. The first test checks equality
 * and toString of TopicsRequest, Topic and TopicsResponse. The second runs both clients with
 * runBlocking and checks the request each one built and the response it converted from the
 * platform topics. The companion state is shared across tests, so reset clears it after every
 * test.
 */
package app.topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.Topic as PlatformTopic
import android.adservices.topics.TopicsManager
import android.os.OutcomeReceiver
import java.util.concurrent.Executor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** L3: topic requests and responses, and the clients that ask the platform's TopicsManager. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TopicsClientTest.HostTopics::class])
class TopicsClientTest {
    /** The host's topics service: answers [topics] (or fails with [error]) and keeps the request. */
    @Implements(TopicsManager::class)
    class HostTopics {
        companion object {
            /**
             * These fields live in the companion so the shadow instance that Robolectric creates
             * and the test body read and write the same values.
             */
            var request: GetTopicsRequest? = null
            var topics: List<PlatformTopic> = emptyList()
            var error: Exception? = null
        }

        @Implementation
        fun getTopics(request: GetTopicsRequest, executor: Executor, receiver: OutcomeReceiver<GetTopicsResponse, Exception>) {
            HostTopics.request = request
            // The answer is sent through the executor that the client supplies; a stored error
            // takes precedence over the topics list.
            executor.execute {
                error?.let { receiver.onError(it) } ?: receiver.onResult(GetTopicsResponse.Builder(topics).build())
            }
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun reset() {
        HostTopics.request = null
        HostTopics.topics = emptyList()
        HostTopics.error = null
    }

    @Test
    fun requestsAndResponsesCompareByValue() {
        val request = TopicsRequest("sdk", true)
        assertEquals(request, TopicsRequest("sdk", true))
        assertEquals(request.hashCode(), TopicsRequest("sdk", true).hashCode())
        assertNotEquals(request, TopicsRequest("sdk", false))
        assertEquals("GetTopicsRequest: adsSdkName=sdk, shouldRecordObservation=true", request.toString())

        val a = Topic(1, 2, 3); val b = Topic(1, 2, 4)
        val response = TopicsResponse(listOf(a, b))
        // Topic order does not affect equality: the same two topics listed in reverse order still
        // compare equal.
        assertEquals(response, TopicsResponse(listOf(Topic(1, 2, 4), Topic(1, 2, 3))))
        assertEquals(TopicsResponse(listOf(a, b)).hashCode(), response.hashCode())
        assertNotEquals(response, TopicsResponse(listOf(a)))
        // A single differing model version inside one topic is enough to make two responses
        // unequal.
        assertNotEquals(response, TopicsResponse(listOf(a, Topic(1, 3, 4))))
        assertEquals("Topics=[Topic { TaxonomyVersion=1, ModelVersion=2, TopicCode=3 }]", TopicsResponse(listOf(a)).toString())
    }

    @Test
    fun clientsBuildTheirRequestAndConvertThePlatformTopics() {
        HostTopics.topics = listOf(PlatformTopic(7, 8, 100), PlatformTopic(7, 8, 200))
        val answer = runBlocking { BasicTopicsClient(app).requestTopics(TopicsRequest("sdk.a", false)) }
        assertEquals(TopicsResponse(listOf(Topic(7, 8, 100), Topic(7, 8, 200))), answer)
        // The basic client keeps the platform's default of recording the observation.
        assertEquals("sdk.a", HostTopics.request!!.adsSdkName)
        assertTrue(HostTopics.request!!.shouldRecordObservation())

        HostTopics.topics = emptyList()
        val empty = runBlocking { RecordingTopicsClient(app).requestTopics(TopicsRequest("sdk.b", false)) }
        assertTrue(empty.topics.isEmpty())
        // Unlike the basic client, this client passes the request's false through, so the platform
        // request does not record the observation.
        assertFalse(HostTopics.request!!.shouldRecordObservation())

        // A platform error reaches the caller.
        HostTopics.error = IllegalStateException("no topics")
        // The exception given to the platform's onError surfaces from the suspending call with the
        // same type and message.
        val thrown = assertThrows(IllegalStateException::class.java) {
            runBlocking { RecordingTopicsClient(app).requestTopics(TopicsRequest("sdk", true)) }
        }
        assertEquals("no topics", thrown.message)
    }
}
