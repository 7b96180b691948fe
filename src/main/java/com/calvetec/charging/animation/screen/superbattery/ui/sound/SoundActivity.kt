/*
 * Shows the sounds the user can choose from: a None entry, a default entry and every mp3 in the
 * device's MediaStore audio library, listed through SoundAdapter. The stored choice is read from
 * PreferenceHelper and marked as selected before the adapter is built. The adapter holds the
 * preview MediaPlayer, so onDestroy stops and releases it.
 */
package com.calvetec.charging.animation.screen.superbattery.ui.sound

import adapters.SoundAdapter
import ads.AdSlots
import android.provider.MediaStore
import android.view.LayoutInflater
import app.ui.common.HiltInjectedActivity
import app.adapter.SelectionCallback
import com.calvetec.charging.animation.screen.superbattery.R
import databinding.ActivitySoundBinding
import preference.PreferenceHelper
import javax.inject.Inject
import kotlin.text.endsWith
import app.animation.model.SoundItem

class SoundActivity : HiltInjectedActivity<ActivitySoundBinding>(8) {

    @Inject
    lateinit var preferenceHelper: PreferenceHelper
    private lateinit var adapter: SoundAdapter
    private val sounds: ArrayList<SoundItem> = ArrayList()
    var soundName: String = ""
    var soundPath: String = ""

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivitySoundBinding {
        return ActivitySoundBinding.inflate(layoutInflater)
    }

    /**
     * The third argument is read from the data preferences and is true when is_load_native_sound
     * has never been written.
     */
    fun loadNativeAd() {
        AdSlots.loadNativeAd(
                this,
                binding.frNative,
                getSharedPreferences("data", MODE_PRIVATE).getBoolean("is_load_native_sound", true)
        )
    }

    override fun initView() {
        loadNativeAd()
        // When nothing has been stored, getString returns null and the fields keep their
        // empty-string values.
        if (preferenceHelper.getString("choose_sound_path") != null) {
            soundPath = preferenceHelper.getString("choose_sound_path").toString()
        }
        if (preferenceHelper.getString("choose_sound_name") != null) {
            soundName = preferenceHelper.getString("choose_sound_name").toString()
        }
        // The two fixed entries always come first: None has an empty path and the default entry
        // has the path "1", so neither is a real file path.
        sounds.add(SoundItem(getString(R.string.None), ""))
        sounds.add(SoundItem(getString(R.string.defaults), "1"))
        val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DISPLAY_NAME)
        val cursor = contentResolver.query(uri, projection, null, null, null)
        try {
            cursor!!.moveToFirst()
            // Only mp3 files from the device's audio library are offered
            do {
                val name = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME))
                val dataPath = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA))
                if (dataPath.endsWith("mp3")) sounds.add(SoundItem(name, dataPath))
            } while (cursor.moveToNext())
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            cursor?.close()
        }
        var indexSound: SoundItem? = null
        // Items are matched by display name, not by path. With no stored name, the default label
        // is used, so on a fresh install the entry with path "1" is marked. A name that matches
        // nothing leaves every item unmarked, and with duplicate names only the first match is
        // marked.
        val soundName = preferenceHelper.getString("choose_sound_name") ?: getString(R.string.defaults)
        for (sound in sounds) {
            if (sound.name == soundName) {
                indexSound = sound
                break
            }
        }
        indexSound?.selected = (true)

        adapter = SoundAdapter(this, sounds)
        adapter.selectionCallback = SelectionCallback(this, 2)
        binding.rcvSound.adapter = adapter

        binding.ivBack.setOnClickListener { onBackPressed() }

    }

    public override fun onDestroy() {
        super.onDestroy()
        // isInitialized covers the case where the activity is destroyed before initView built the
        // adapter.
        if (::adapter.isInitialized && adapter.mediaPlayer != null) {
            adapter.mediaPlayer!!.stop();
            adapter.mediaPlayer!!.release();
            adapter.mediaPlayer = null
        }
    }

    public override fun onResume() {
        super.onResume()
        // The flag is cleared before the ad loads, so each request causes one reload.
        if (reloadAdOnResume) {
            reloadAdOnResume = false
            loadNativeAd()
        }
    }

}
