/*
 * Default request building, with the TopicsManager taken from the context.
 */
package app.topics

import android.adservices.topics.TopicsManager
import android.content.Context

class BasicTopicsClient(context: Context) :
    BaseTopicsClient(context.getSystemService(TopicsManager::class.java))
