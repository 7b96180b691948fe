/*
 * Walks the app's start-up chain under Robolectric. It builds the launcher activity and lets five
 * seconds of main-looper time pass. If that activity started another, it builds the new one from
 * its intent and repeats until nothing new is started. The last activity's visible texts are
 * collected recursively from its decor view and printed. The view is also drawn into a bitmap and
 * saved as a PNG, and native graphics mode makes that drawing produce real pixels.
 */
package com.calvetec.charging.animation.screen.superbattery

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app as a device would: `mvn -B test -Dtest=StartApp` (not part of the test suite).
 * Launches the manifest's LAUNCHER activity, runs the main looper through the splash, follows every
 * activity the app opens, then prints the texts on the last screen and saves target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity: Activity
        while (true) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(type, intent).setup().get()
            // Prints the intent's extras as a key-to-value map, or nothing when the intent has no
            // extras.
            println("activity: ${type.simpleName} ${intent.extras?.keySet()?.associateWith { intent.extras!!.get(it) } ?: ""}")
            // Five seconds of simulated time lets delayed posts, such as a splash timer, fire and
            // start the next screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            // The loop ends once a screen starts no activity during its idle time.
            intent = shadowOf(app).nextStartedActivity ?: break
        }
        println("texts on ${activity.javaClass.simpleName}:")
        texts(activity.window.decorView).forEach { println("  $it") }
        val root = activity.window.decorView
        // The size comes from the decor view's laid-out width and height after setup; a zero
        // dimension would make createBitmap throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start.png").also { it.parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }

    private fun texts(view: View): List<String> = when {
        // Hidden views and everything beneath them are skipped, blank texts are dropped, and a
        // group's children are walked in order.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
