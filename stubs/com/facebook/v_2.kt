// Stand-in for FacebookSdk under an obfuscated name: c() = getExecutor() (the SDK's background
// executor), b() = getApplicationId() (H-lib).
package com.facebook

import java.util.concurrent.Executor
import java.util.concurrent.Executors

object v_2 {
    private val executor: Executor by lazy {
        Executors.newCachedThreadPool { r -> Thread(r, "facebook-sdk").apply { isDaemon = true } }
    }

    @JvmStatic
    fun c(): Executor = executor

    /** The Facebook app id; none is set while the SDK has not started. */
    @JvmField
    var applicationId: String? = null

    /** FacebookSdk.getApplicationId(): like the real one, fails while the SDK has not started. */
    @JvmStatic
    fun b(): String = applicationId ?: throw IllegalStateException("The SDK has not been initialized")
}
