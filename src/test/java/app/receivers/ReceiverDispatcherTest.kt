/*
 * Drives ReceiverDispatcher under Robolectric by pairing a target object with an integer kind and
 * calling onReceive directly, to check that each kind reaches its target. The connected helper
 * fakes connectivity through the shadow ConnectivityManager, so a tracker can start online and
 * then see the network drop. Work that the targets hand to an executor or to the main looper is
 * waited on with drain and idle before any assertion. The install-status and messaging tests
 * instead send real broadcasts, then check which receivers remain registered on the shadow
 * application.
 */
package app.receivers

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import app.listener.ListenerRegistry
import app.trackers.IntentHandler
import app.trackers.NetworkTracker
import com.bumptech.glide.manager.t_2
import com.facebook.CustomTabActivity
import com.facebook.CustomTabMainActivity
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.w
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkInfo

/** L10: the receiver kinds that serve library parts (0–2, 7–11). */
@RunWith(RobolectricTestRunner::class)
class ReceiverDispatcherTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The connectivity-change action that both the network kinds and the messaging test react to;
     * the tracker test shows that other actions leave its state alone.
     */
    private val change = Intent("android.net.conn.CONNECTIVITY_CHANGE")

    /**
     * Sets the shadow's active network to a connected, available network of type 1 when on is
     * true, and to no active network at all when it is false.
     */
    private fun connected(on: Boolean) = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        .setActiveNetworkInfo(if (on) ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, 1, 0, true, true) else null)

    /** Runs [schedule] with a marker task and waits until the marker (and so all before it) ran. */
    private fun drain(schedule: (Runnable) -> Unit) = CountDownLatch(1).let { latch ->
        schedule { latch.countDown() }
        // Fails the test instead of hanging when the marker has not run within five seconds, which
        // also catches a queue that never runs.
        assertTrue(latch.await(5, TimeUnit.SECONDS))
    }

    /**
     * Runs every task now due on the main looper, where Robolectric queues broadcast delivery, so
     * receivers and posted callbacks have run before the assertions.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun syncHandlerAndIntentHandlerKinds() {
        var runs = 0
        // Kind 0 runs the sync handler even when the intent is null, and the counter shows that it
        // ran exactly once.
        ReceiverDispatcher(NetworkSyncHandler { runs++ }, 0).onReceive(app, null)
        assertEquals(1, runs)
        val handled = ArrayList<Intent>()
        // Kind 1 hands over the intent itself; the assertion below requires that the null delivery
        // adds nothing, so the list ends up holding only change.
        val intentKind = ReceiverDispatcher(IntentHandler { handled.add(it) }, 1)
        intentKind.onReceive(app, null)
        intentKind.onReceive(app, change)
        assertEquals(listOf(change), handled)
    }

    @Test
    fun connectivityKindsRereadTheNetwork() {
        // The tracker is built while online, so its stored state starts as true, and the network
        // then drops before any broadcast arrives.
        connected(true)
        val tracker = NetworkTracker(app)
        val heard = ArrayList<Boolean>()
        tracker.addListener { heard.add(it) }
        connected(false)
        // An unrelated action must not make the tracker re-read the network, so its state is still
        // true even though the network is gone.
        ReceiverDispatcher(tracker, 2).onReceive(app, Intent("other.ACTION"))
        assertTrue(tracker.state)
        // The connectivity action makes the tracker re-read the network, and it reports the change
        // to false to its listener once.
        ReceiverDispatcher(tracker, 2).onReceive(app, change)
        assertEquals(listOf(false), heard)

        connected(true)
        // The same online-then-offline setup is used for kind 7, which must add a second false to
        // the shared list.
        val monitor = t_2(app) { heard.add(it) }
        connected(false)
        ReceiverDispatcher(monitor, 7).onReceive(app, change)
        // The executor reached through t_2.i is drained first and then the main looper, both
        // before the list is checked.
        drain(t_2.i::execute)
        idle()
        assertEquals(listOf(false, false), heard)
    }

    @Test
    fun customTabKindsFinishOrRestartTheTab() {
        val tab = Robolectric.buildActivity(CustomTabActivity::class.java).create().get()
        // Kind 8 on a CustomTabActivity is expected to leave the activity finishing.
        ReceiverDispatcher(tab, 8).onReceive(tab, Intent())
        assertTrue(tab.isFinishing)

        val main = Robolectric.buildActivity(CustomTabMainActivity::class.java).create().get()
        // Kind 9 must restart CustomTabMainActivity with the extra keyed by h carried over and the
        // action taken from j. The clear-top and single-top flags deliver the intent to the
        // existing instance instead of stacking a new one.
        ReceiverDispatcher(main, 9).onReceive(main, Intent().putExtra(CustomTabMainActivity.h, "https://example.test/cb"))
        val restart = shadowOf(main).nextStartedActivity
        assertEquals(CustomTabMainActivity::class.java.name, restart.component!!.className)
        assertEquals(CustomTabMainActivity.j, restart.action)
        assertEquals("https://example.test/cb", restart.getStringExtra(CustomTabMainActivity.h))
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, restart.flags)
    }

    @Test
    fun installStatusBroadcastsReachTheListenersOfThisApp() {
        val registry = ListenerRegistry(app)
        val states = ArrayList<InstallState>()
        val listener = InstallStateUpdatedListener { states.add(it) }
        registry.register(listener)
        // A status broadcast for another package goes out first; the later single() call proves
        // that only the broadcast for this app's package reached the listener.
        for (pkg in listOf("other.app", app.packageName)) {
            app.sendBroadcast(Intent(ListenerRegistry.ACTION_INSTALL_STATUS).putExtra("package.name", pkg)
                .putExtra("install.status", 2).putExtra("bytes.downloaded", 50L).putExtra("total.bytes.to.download", 200L))
            idle()
        }
        val state = states.single()
        // The recorded state carries status 2 and the byte counts as they were sent, and an error
        // code of 0 because the broadcast set none.
        assertEquals(listOf<Any?>(2, 0, 50L, 200L, app.packageName), state.run {
            listOf(installStatus(), installErrorCode(), bytesDownloaded(), totalBytesToDownload(), packageName())
        })
        // Removing the last listener must also unregister the broadcast receiver, so no receiver
        // is left for the action.
        registry.unregister(listener)
        assertFalse(shadowOf(app).hasReceiverForIntent(Intent(ListenerRegistry.ACTION_INSTALL_STATUS)))
    }

    @Test
    fun messagingSyncWaitsForAConnectionOnce() {
        // After this run while offline, a receiver for the change action is registered, and it
        // survives a change broadcast that still finds no network.
        connected(false)
        w(FirebaseMessaging(app)).run()
        app.sendBroadcast(change)
        idle()
        assertTrue(shadowOf(app).hasReceiverForIntent(change))

        // Once the network is online, one more broadcast removes that receiver, so it acts at most
        // once.
        connected(true)
        app.sendBroadcast(change)
        idle()
        assertFalse(shadowOf(app).hasReceiverForIntent(change))
        // The log is read only after the latch task handed to FirebaseMessaging.b has run.
        drain { FirebaseMessaging.b(it, 0) }
        assertTrue(ShadowLog.getLogsForTag("FirebaseMessaging").any { it.msg.startsWith("Connected;") })
    }
}
