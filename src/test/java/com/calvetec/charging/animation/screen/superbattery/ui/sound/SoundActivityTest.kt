/*
 * Tests the sound list screen against a fake MediaStore audio table. open puts the rows into the
 * companion's files list and registers AudioProvider under the MediaStore authority. It then
 * grants audio read and starts SoundActivity from the intent that startedBy derives from the
 * battery tool's sound row. The list must always be None and Default, followed only by entries
 * whose path ends in lowercase .mp3. The stored choose_sound_name picks the checked row, with
 * Default when nothing is stored, and a tap stores both the name and the path.
 */
package com.calvetec.charging.animation.screen.superbattery.ui.sound

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore.Audio.Media
import android.provider.MediaStore.AUTHORITY
import android.widget.CheckedTextView
import com.calvetec.charging.animation.screen.superbattery.startedBy
import com.calvetec.charging.animation.screen.superbattery.ui.battery_tool.BatteryToolActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J12: the alarm sound list, opened from the battery tool's sound row. */
@RunWith(RobolectricTestRunner::class)
class SoundActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * These are the "data" preferences the screen's stored choice is read from and written to in
     * these tests.
     */
    private val prefs = app.getSharedPreferences("data", 0)

    /** Test fixture: MediaStore's audio table with the rows in [files] (display name to path). */
    class AudioProvider : ContentProvider() {
        // Returning true marks the provider as created successfully.
        override fun onCreate() = true
        // The query ignores projection, selection, arguments and sort, and always returns every
        // files row with its index as _ID, its path as DATA and its name as DISPLAY_NAME.
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf(Media._ID, Media.DATA, Media.DISPLAY_NAME)).apply {
                files.forEachIndexed { i, (name, path) -> addRow(arrayOf(i, path, name)) }
            }
        // Writes and type lookups return null or 0 and change nothing.
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    private fun open(vararg audio: Pair<String, String>): SoundActivity {
        // files must be set before the screen is built, because the provider's query reads it when
        // the list is loaded.
        files = audio.toList()
        // Creating the provider with MediaStore's authority makes Media content URIs resolve to
        // it.
        Robolectric.buildContentProvider(AudioProvider::class.java).create(AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO)
        val tool = Robolectric.buildActivity(BatteryToolActivity::class.java).setup().get()
        return Robolectric.buildActivity(SoundActivity::class.java, startedBy(tool.binding.reSound)).setup().get()
    }

    /** The rows as laid out after the next frame. */
    private fun rows(sound: SoundActivity): List<CheckedTextView> {
        // Advancing the main looper by 100 ms lets loading and layout run, so every row has a
        // holder; otherwise the !! below fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val list = sound.binding.rcvSound
        return (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView as CheckedTextView
        }
    }

    private fun names(rows: List<CheckedTextView>) = rows.map { it.text.toString() }

    @Test
    fun listsMp3FilesPreselectsStoredChoiceAndStoresTappedRow() {
        prefs.edit().putString("choose_sound_name", "c.mp3").commit()
        val sound = open("a.mp3" to "/music/a.mp3", "b.wav" to "/music/b.wav", "c.mp3" to "/music/c.mp3")
        val rows = rows(sound)
        // b.wav is left out, and the stored c.mp3 is the checked row at index 3.
        assertEquals(listOf("None", "Default", "a.mp3", "c.mp3"), names(rows))
        assertEquals(listOf(false, false, false, true), rows.map { it.isChecked })
        rows[2].performClick()
        assertEquals("a.mp3", prefs.getString("choose_sound_name", null))
        assertEquals("/music/a.mp3", prefs.getString("choose_sound_path", null))
        // The rows are fetched again after idling, so the new check states are the ones read.
        assertEquals(listOf(false, false, true, false), rows(sound).map { it.isChecked })
        rows(sound)[0].performClick()
        assertEquals("None", prefs.getString("choose_sound_name", null))
        // Choosing None stores an empty path.
        assertEquals("", prefs.getString("choose_sound_path", null))
    }

    @Test
    fun filtersOnThePathAndPreselectsDefaultWhenNothingIsStored() {
        // "song" stays because its path ends in .mp3 even though its name does not. "fake.mp3"
        // goes because its path ends in .ogg, and "LOUD.MP3" goes too, so the match is
        // case-sensitive.
        val rows = rows(open("song" to "/music/song.mp3", "fake.mp3" to "/music/fake.ogg", "LOUD.MP3" to "/music/LOUD.MP3"))
        assertEquals(listOf("None", "Default", "song"), names(rows))
        assertEquals(listOf(false, true, false), rows.map { it.isChecked })
    }

    @Test
    fun emptyLibraryLeavesTheTwoFixedRows() {
        // With no files the cursor is empty, and only the two fixed rows remain.
        assertEquals(listOf("None", "Default"), names(rows(open())))
    }

    companion object {
        /**
         * Kept in the companion so the provider, which Robolectric creates by class, can read what
         * the test set; it keeps its value across tests, so each open sets it first.
         */
        var files = listOf<Pair<String, String>>()
    }
}
