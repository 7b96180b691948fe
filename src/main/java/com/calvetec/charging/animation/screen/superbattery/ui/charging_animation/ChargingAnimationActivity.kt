/*
 * Runs the charging animation picker. It inflates a binding after checking that each required view
 * exists. It then builds a fixed list of eleven AnimCategory entries, inserts up to three ad
 * placeholder rows depending on the "data" preferences, and hands the list to ItemAdapter on
 * rcvAnim. Each category stores its items as a Gson-serialized JSON string in listJson, mixing
 * items built from a drawable with items named by a .json file name. The charging animation and
 * vibration switch icons come from ActivityUtils in initView and again on every resume, while taps
 * on the views go to ChargingClickListener instances. Back presses may go through a gated call
 * before leaving, and onDestroy clears three NativeAdCache fields.
 */
package com.calvetec.charging.animation.screen.superbattery.ui.charging_animation

import ads.NativeAdCache
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.adapter.ActivityNavigator
import app.adapter.ChargingClickListener
import app.adapter.ItemAdapter
import app.adapter.SelectionCallback
import app.animation.model.AnimCategory
import app.animation.model.AnimationItem
import app.animation.ui.OverlayPermissionDialog
import callbacks.ResultCallback
import com.google.gson.Gson
import databinding.ChargingAnimationBinding
import base.BaseActivity
import util.ActivityUtils
import com.calvetec.charging.animation.screen.superbattery.R
import com.nlbn.ads.util.l_2
import com.nlbn.ads.util.ConsentHelper

class ChargingAnimationActivity : BaseActivity<ChargingAnimationBinding>() {
    /**
     * Set by refreshSwitches from ActivityUtils each time it runs; this class never writes these
     * fields anywhere else.
     */
    var chargingAnimationSwitchOn = false
    var vibrationSwitchOn = false
    var dialog: OverlayPermissionDialog? = null
    /**
     * Assigned once in initView; touching it before initView runs throws, because it is lateinit.
     */
    private lateinit var adapter: ItemAdapter
    /**
     * Replaced wholesale in initView, so anything holding the empty initial list does not see the
     * categories.
     */
    var animList = ArrayList<AnimCategory>()
    /**
     * Registered in a property initializer, which satisfies the AndroidX rule that launchers be
     * registered before the activity reaches STARTED.
     */
    val settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultCallback(this, 7))

    override fun inflateBinding(inflater: LayoutInflater): ChargingAnimationBinding {
        // The view is inflated with no parent and attachToRoot set to false, so the root comes
        // back unattached for the base class to place.
        val view = inflater.inflate(R.layout.activity_charging_animation, null, false)
        // Every required child is looked up in turn; the id of the first missing one is reported
        var id = R.id.iv_back
        val ivBack = ViewBindings.findChildViewById(view, R.id.iv_back) as ImageView?
        if (ivBack != null) {
            id = R.id.iv_charging_animation
            if ((ViewBindings.findChildViewById(view, R.id.iv_charging_animation) as ImageView?) != null) {
                id = R.id.iv_switch_charging_animation
                val ivSwitchChargingAnimation =
                    ViewBindings.findChildViewById(view, R.id.iv_switch_charging_animation) as ImageView?
                if (ivSwitchChargingAnimation != null) {
                    id = R.id.iv_switch_vibration
                    val ivSwitchVibration = ViewBindings.findChildViewById(view, R.id.iv_switch_vibration) as ImageView?
                    if (ivSwitchVibration != null) {
                        id = R.id.iv_vibration
                        if ((ViewBindings.findChildViewById(view, R.id.iv_vibration) as ImageView?) != null) {
                            id = R.id.lin_toolbar
                            if ((ViewBindings.findChildViewById(view, R.id.lin_toolbar) as RelativeLayout?) != null) {
                                // The layout's root must be a RelativeLayout; any other root type
                                // throws ClassCastException here instead of the missing-view
                                // message.
                                val root = view as RelativeLayout
                                id = R.id.rcvAnim
                                val rcvAnim = ViewBindings.findChildViewById(view, R.id.rcvAnim) as RecyclerView?
                                if (rcvAnim != null) {
                                    // Only four child views are kept. iv_charging_animation,
                                    // iv_vibration and lin_toolbar are only checked for presence.
                                    return ChargingAnimationBinding(
                                        root,
                                        ivBack,
                                        ivSwitchChargingAnimation,
                                        ivSwitchVibration,
                                        rcvAnim
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName gives the full
        // "package:id/name" form.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initView() {
        // Runs before the list is built. It casts binding, so binding must already be set when
        // initView is called.
        refreshSwitches()
        // type runs from 0 to 10 in list order. Categories with a null icon (game, car) carry
        // animJson equal to their first item's file name. The others leave animJson empty and use
        // their first item's drawable as the icon. Planet and car mix both item forms.
        animList = arrayListOf(
            AnimCategory(
                type = 0,
                name = getString(R.string.planet),
                isApply = false,
                animJson = "",
                icon = R.drawable.planet,
                listJson = Gson().toJson(
                    arrayListOf(
                        AnimationItem(2, "", R.drawable.planet),
                        AnimationItem(2, "", R.drawable.planet1),
                        AnimationItem(2, "", R.drawable.planet2),
                        AnimationItem("planet4.json"),
                        AnimationItem("planet5.json")
                    )
                )
            ),
            AnimCategory(
                type = 1,
                name = getString(R.string.str_game),
                isApply = false,
                animJson = "game.json",
                icon = null,
                listJson = Gson().toJson(
                    arrayListOf(
                        AnimationItem("game.json"),
                        AnimationItem("game1.json"),
                        AnimationItem("game2.json"),
                        AnimationItem("game3.json"),
                        AnimationItem("game4.json")
                    )
                )
            ),
            AnimCategory(
                type = 2,
                name = getString(R.string.str_face),
                isApply = false,
                animJson = "",
                icon = R.drawable.face,
                listJson = Gson().toJson(
                    arrayListOf(
                        AnimationItem(2, "", R.drawable.face),
                        AnimationItem(2, "", R.drawable.face1),
                        AnimationItem(2, "", R.drawable.face2),
                        AnimationItem(2, "", R.drawable.face3),
                        AnimationItem(2, "", R.drawable.face5),
                        AnimationItem(2, "", R.drawable.face6)
                    )
                )
            ),
            AnimCategory(
                type = 3,
                name = getString(R.string.str_circle),
                isApply = false,
                animJson = "",
                icon = R.drawable.circle,
                listJson = Gson().toJson(
                    arrayListOf(
                        AnimationItem(2, "", R.drawable.circle),
                        AnimationItem(2, "", R.drawable.circle1),
                        AnimationItem(2, "", R.drawable.circle3),
                        AnimationItem(2, "", R.drawable.circle4),
                        AnimationItem(2, "", R.drawable.circle5)
                    )
                )
            ),
            AnimCategory(
                type = 4,
                name = getString(R.string.str_cartoon),
                isApply = false,
                animJson = "",
                icon = R.drawable.cartoon1,
                listJson = Gson().toJson(
                    arrayListOf(
                        AnimationItem(2, "", R.drawable.cartoon1),
                        AnimationItem(2, "", R.drawable.cartoon2),
                        AnimationItem(2, "", R.drawable.cartoon3),
                        AnimationItem(2, "", R.drawable.cartoon4)
                    )
                )
            ),
            AnimCategory(
                type = 5,
                name = getString(R.string.str_car),
                isApply = false,
                animJson = "car.json",
                icon = null,
                listJson = Gson().toJson(
                    arrayListOf(
                        AnimationItem("car.json"),
                        AnimationItem("car1.json"),
                        AnimationItem("car2.json"),
                        AnimationItem(2, "", R.drawable.car3),
                        AnimationItem(2, "", R.drawable.car4),
                        AnimationItem(2, "", R.drawable.car5)
                    )
                )
            ),
            AnimCategory(
                type = 6,
                name = getString(R.string.string_battery),
                isApply = false,
                animJson = "",
                icon = R.drawable.battery,
                listJson = Gson().toJson(
                    arrayListOf(
                        AnimationItem(2, "", R.drawable.battery),
                        AnimationItem(2, "", R.drawable.battery1),
                        AnimationItem(2, "", R.drawable.battery2),
                        AnimationItem(2, "", R.drawable.battery3),
                        AnimationItem(2, "", R.drawable.battery6)
                    )
                )
            ),
            AnimCategory(
                type = 7,
                name = getString(R.string.anime),
                isApply = false,
                animJson = "",
                icon = R.drawable.anime,
                listJson = Gson().toJson(
                    arrayListOf(
                        AnimationItem(2, "", R.drawable.anime),
                        AnimationItem(2, "", R.drawable.anime1),
                        AnimationItem(2, "", R.drawable.anime2),
                        AnimationItem(2, "", R.drawable.anime3),
                        AnimationItem(2, "", R.drawable.anime4),
                        AnimationItem(2, "", R.drawable.anime5)
                    )
                )
            ),
            AnimCategory(
                type = 8,
                name = getString(R.string.str_animal),
                isApply = false,
                animJson = "",
                icon = R.drawable.animal,
                listJson = Gson().toJson(
                    arrayListOf(
                        AnimationItem(2, "", R.drawable.animal),
                        AnimationItem(2, "", R.drawable.animal1),
                        AnimationItem(2, "", R.drawable.animal3),
                        AnimationItem(2, "", R.drawable.animal4),
                        AnimationItem(2, "", R.drawable.animal5),
                        AnimationItem(2, "", R.drawable.animal6),
                        AnimationItem(2, "", R.drawable.animal7),
                        AnimationItem(2, "", R.drawable.animal8),
                        AnimationItem(2, "", R.drawable.animal9)
                    )
                )
            ),
            AnimCategory(
                type = 9,
                name = getString(R.string.string_abstract),
                isApply = false,
                animJson = "",
                icon = R.drawable.abs,
                listJson = Gson().toJson(
                    arrayListOf(
                        AnimationItem(2, "", R.drawable.abs),
                        AnimationItem(2, "", R.drawable.abs1),
                        AnimationItem(2, "", R.drawable.abs2),
                        AnimationItem(2, "", R.drawable.abs4),
                        AnimationItem(2, "", R.drawable.abs5),
                        AnimationItem(2, "", R.drawable.abs7)
                    )
                )
            ),
            AnimCategory(
                type = 10,
                name = getString(R.string.neon),
                isApply = false,
                animJson = "",
                icon = R.drawable.neon_1,
                listJson = Gson().toJson(
                    arrayListOf(
                        AnimationItem(2, "", R.drawable.neon_1),
                        AnimationItem(2, "", R.drawable.neon_2),
                        AnimationItem(2, "", R.drawable.neon_3),
                        AnimationItem(2, "", R.drawable.neon_4),
                        AnimationItem(2, "", R.drawable.neon_5),
                        AnimationItem(2, "", R.drawable.neon_7),
                        AnimationItem(2, "", R.drawable.neon_8)
                    )
                )
            )
        )
        // Placeholder entries marking where native ads go in the list
        if (getSharedPreferences("data", MODE_PRIVATE).getBoolean("is_load_native_charging1", true)) {
            // Inserts at positions shift earlier items, so each later index depends on the flags
            // before it. With this flag on, the placeholder lands between planet and game.
            animList.add(1, AnimCategory(0, "", true, "", 0, ""))
        }

        if (getSharedPreferences("data", MODE_PRIVATE).getBoolean("is_load_native_charging2", true)) {
            // With both earlier flags on, index 6 falls between cartoon and car. With the first
            // flag off, the list is still eleven long and index 6 falls between car and battery
            // instead.
            animList.add(6, AnimCategory(0, "", true, "", 0, ""))
        }
        if (getSharedPreferences("data", MODE_PRIVATE).getBoolean("is_load_native_charging3", true)) {
            // With all three flags on, the list is 13 long before this insert, and index 10 falls
            // between anime and animal. Index 10 never exceeds the list size, since at least
            // eleven categories are present.
            animList.add(10, AnimCategory(0, "", true, "", 0, ""))
        }

        // The list, the refresh and the click handler are all set before the adapter is attached
        // to rcvAnim, so the first binding pass sees the complete data and the handler.
        adapter = ItemAdapter(this).apply {
            setCurrentList(animList)
            notifyDataSetChanged()
            onItemClick = SelectionCallback(this@ChargingAnimationActivity, 0)
        }
        (binding as ChargingAnimationBinding).apply {
            rcvAnim.adapter = adapter
            // One listener class serves all three views; each instance gets the activity plus a
            // distinct index.
            ivBack.setOnClickListener(ChargingClickListener(this@ChargingAnimationActivity, 0))
            ivSwitchChargingAnimation.setOnClickListener(
                ChargingClickListener(this@ChargingAnimationActivity, 1)
            )
            ivSwitchVibration.setOnClickListener(
                ChargingClickListener(this@ChargingAnimationActivity, 2)
            )
        }
    }

    override fun onBackPressed() {
        // The conditions are checked left to right and stop at the first false one: the consent
        // check, then the "is_load_inter_back" flag (default true), then the third call.
        if (ConsentHelper.getInstance(this@ChargingAnimationActivity).canRequestAds() && getSharedPreferences("data", MODE_PRIVATE).getBoolean("is_load_inter_back", true) && l_2.i().n()) {
            // This branch does not call finish itself; it passes the activity, the string resource
            // and an ActivityNavigator built with index 0.
            l_2.i().o(
                this@ChargingAnimationActivity,
                getString(R.string.inter_back),
                ActivityNavigator(this, 0)
            )
        } else {
            // Ends the activity directly without calling super.onBackPressed.
            finish()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // NativeAdCache is reached without an instance, so its fields outlive this activity;
        // nulling them drops what they hold once this screen is destroyed.
        NativeAdCache.category0 = null
        NativeAdCache.category1 = null
        NativeAdCache.category2 = null
    }

    companion object {
        private const val DEFAULT_CODE = 0
    }

    /**
     * Reads the current settings through ActivityUtils and sets each switch icon to match; the
     * binding must already exist.
     */
    private fun refreshSwitches() {
        chargingAnimationSwitchOn = ActivityUtils.isChargingAnimationEnabled(this)
        vibrationSwitchOn = ActivityUtils.isVibrationEnabled(this)
        (binding as ChargingAnimationBinding).apply {
            if (chargingAnimationSwitchOn) {
                ivSwitchChargingAnimation.setImageResource(R.drawable.ic_switch_on)
            } else {
                ivSwitchChargingAnimation.setImageResource(R.drawable.ic_switch_off)
            }

            if (vibrationSwitchOn) {
                ivSwitchVibration.setImageResource(R.drawable.ic_switch_on)
            } else {
                ivSwitchVibration.setImageResource(R.drawable.ic_switch_off)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the switch icons on each resume, so settings changed while the screen was
        // hidden show up when the user returns.
        refreshSwitches()
    }
}
