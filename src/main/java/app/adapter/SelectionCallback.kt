/*
 * Works as a two-argument selection callback whose meaning depends on type: 0 is a category picked
 * on ChargingAnimationActivity, 1 an animation item picked on ListAnimationActivity, 2 a sound
 * picked on SoundActivity. Any other value schedules a task built from the list held in target.
 * Cases 0 and 1 pass through the same gate. If consent allows ad requests, the stored flag is true
 * and l_2.i().n() returns true, the item goes to l_2.i().o with an InterAdCallback and the method
 * returns. Otherwise the next screen opens directly with the item as an extra.
 */
package app.adapter

import app.animation.model.AnimCategory
import app.animation.model.AnimationItem
import app.animation.model.SoundItem
import android.content.Context
import android.content.Intent
import com.calvetec.charging.animation.screen.superbattery.R
import com.calvetec.charging.animation.screen.superbattery.ui.charging_animation.ChargingAnimationActivity
import com.calvetec.charging.animation.screen.superbattery.ui.list_animation.ListAnimationActivity
import com.calvetec.charging.animation.screen.superbattery.ui.sound.SoundActivity
import com.calvetec.charging.animation.screen.superbattery.ui.view_animation.ViewAnimationActivity
import com.facebook.v_2
import com.nlbn.ads.util.l_2
import com.nlbn.ads.util.ConsentHelper

class SelectionCallback(val target: Any, val type: Int) : Function2<Any, Any, Unit> {
    override fun invoke(p1: Any, p2: Any) {
        when (type) {
            0 -> {
                val anim = p1 as AnimCategory
                (p2 as Number).toInt()
                val activity = target as ChargingAnimationActivity
                if (ConsentHelper.getInstance(activity).canRequestAds()) {
                    // Both flags live in the private "data" preferences and default to true, so
                    // the gate stays open until false is written under the key.
                    val sharedPreferences = activity.getSharedPreferences("data", Context.MODE_PRIVATE)
                    val isLoad = sharedPreferences.getBoolean("is_load_inter_category", true)
                    if (isLoad && l_2.i().n()) {
                        activity.let {
                            l_2.i().o(it, activity.getString(R.string.inter_category),
                                InterAdCallback(activity, anim, 0))
                        }
                        return
                    }
                }
                // Reached when consent is refused, the flag is false, or l_2.i().n() returns
                // false.
                val intent = Intent(activity, ListAnimationActivity::class.java)
                // The category goes into the intent as an extra, so AnimCategory must be
                // Parcelable or Serializable to fit a putExtra overload.
                intent.putExtra("category", anim)
                activity.startActivity(intent)
            }

            1 -> {
                val item = p1 as AnimationItem
                (p2 as Number).toInt()
                val activity = target as ListAnimationActivity
                if (ConsentHelper.getInstance(activity).canRequestAds()) {
                    val sharedPreferences = activity.getSharedPreferences("data", Context.MODE_PRIVATE)
                    val isLoad = sharedPreferences.getBoolean("is_load_inter_themes", true)
                    if (isLoad && l_2.i().n()) {
                        activity.let {
                            l_2.i().o(it, activity.getString(R.string.inter_themes),
                                InterAdCallback(activity, item, 1))
                        }
                        return
                    }
                }
                val intent = Intent(activity, ViewAnimationActivity::class.java)
                intent.putExtra("anim", item)
                activity.startActivity(intent)
            }

            2 -> {
                val item = p1 as SoundItem
                (p2 as Number).toInt()
                val activity = target as SoundActivity
                // The choice is kept on the activity and stored under choose_sound_name and
                // choose_sound_path; no screen is opened.
                activity.soundName = item.name
                activity.soundPath = item.path
                activity.preferenceHelper.putString("choose_sound_name", activity.soundName)
                activity.preferenceHelper.putString("choose_sound_path", activity.soundPath)
            }

            else -> {
                // The cast of p1 only checks that it is a String. The Int code and the list go,
                // with the constant 4, into h_2, which runs on the executor returned by v_2.c().
                p1 as String
                val code = p2 as Int
                // List<*> checks only that target is a List, not the types of its elements.
                val list = target as List<*>
                val task = com.facebook.appevents.h_2(4, code, list)
                try {
                    v_2.c().execute(task)
                } catch (e: Exception) {
                    // failures to schedule the task are ignored
                }
            }
        }
    }

}
