/*
 * Routes each broadcast to one of twelve branches picked by the integer kind fixed at
 * construction, casting the untyped target to the class that branch expects. Battery branches read
 * level and scale from ACTION_BATTERY_CHANGED, turn them into a percentage and write it into the
 * target screen or service, often re-reading charging status through a sticky
 * registerReceiver(null, ...) call. Other branches forward to a tracker, an intent handler,
 * custom-tab activities, an install-update listener registry or a sync object. Kind and target
 * must agree, or the cast throws ClassCastException.
 */
package app.receivers

import ads.AdSlots
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Build
import android.util.Log
import app.listener.ListenerRegistry
import app.trackers.IntentHandler
import app.trackers.NetworkTracker
import utils.gone
import utils.visible
import com.calvetec.charging.animation.screen.superbattery.R
import com.calvetec.charging.animation.screen.superbattery.service.NotifyingDailyService
import com.calvetec.charging.animation.screen.superbattery.ui.MainActivity
import com.calvetec.charging.animation.screen.superbattery.ui.battery_alarm.BatteryAlarmActivity
import com.calvetec.charging.animation.screen.superbattery.ui.battery_analysis.BatteryAnalysisActivity
import com.calvetec.charging.animation.screen.superbattery.ui.battery_information.BatteryInformationActivity
import com.bumptech.glide.manager.s_2
import com.bumptech.glide.manager.t_2
import com.facebook.CustomTabActivity
import com.facebook.CustomTabMainActivity
import com.google.android.play.core.install.zza
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.w
import java.text.DecimalFormat

/** Broadcast receiver whose behaviour is chosen by [kind]; [target] is the object it acts on. */
class ReceiverDispatcher(
    var target: Any?,
    val kind: Int,
) : BroadcastReceiver() {

    /**
     * Kind 10 selects the install-update branch in onReceive, which casts target back to
     * ListenerRegistry.
     */
    constructor(target: ListenerRegistry) : this(target, 10)
    /**
     * Kind 11 falls into the else branch of onReceive; it is the only constructor that fits
     * registerNetworkReceiver, which casts target to w.
     */
    constructor(target: w) : this(target, 11)

    /**
     * Registers this receiver for connectivity changes on the context reached through target's
     * d.b; the else branch of onReceive later unregisters from that same context, so target must
     * still be the w given here.
     */
    fun registerNetworkReceiver() {
        if (Log.isLoggable("FirebaseMessaging", Log.DEBUG) || Build.VERSION.SDK_INT == Build.VERSION_CODES.M && Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
            Log.d("FirebaseMessaging","Connectivity change received registered")
        }
        val filter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        (target as w).d.b.registerReceiver(this, filter)
    }

    /**
     * Every branch casts target without checking its type, so a mismatched kind throws; branches
     * that use !! on intent or context also throw when either is null.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        when (kind) {
            0 -> {
                (target as NetworkSyncHandler).run()
            }
            1 -> {
                if (intent != null) {
                    (target as IntentHandler).handleIntent(intent)
                }
            }
            2 -> {
                // Null intents and any action other than a connectivity change are ignored, so
                // stray broadcasts leave the tracker untouched.
                if (intent == null || intent.action == null || intent.action != "android.net.conn.CONNECTIVITY_CHANGE") {
                    return
                }
                AdSlots.logger().debug(NetworkTracker.TAG, "Network broadcast received")
                val tracker = target as NetworkTracker
                // The tracker's own current reading is fed back through updateState, so the new
                // state comes from a fresh read rather than from the intent's extras.
                tracker.updateState(tracker.readState())
            }
            3 -> {
                if (intent!!.action == Intent.ACTION_BATTERY_CHANGED) {
                    val level: Int = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                    val scale: Int = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
                    // Level 57 with scale 100 gives 5700 / 100 = 57; the float division keeps the
                    // result right when scale is not 100, e.g. level 3 of scale 4 gives 75.
                    val batteryPct: Int = ((level * 100).toFloat() / scale).toInt()
                    Log.d("tnt", "batteryPct : $batteryPct")
                    val service = target as NotifyingDailyService
                    // The saved target percentage is reloaded on every broadcast, so a changed
                    // preference takes effect at the next battery update.
                    service.notificationCounter = service.preferenceHelper.getBatteryPercent()
                    // A null receiver makes registerReceiver return the current sticky battery
                    // intent without registering anything; -1 is used when none is returned.
                    val status = context!!.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
                        ?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) ?: -1
                    // Charging, full, unknown and not-charging all pass, so only discharging or a
                    // missing status (-1) skips the alarm.
                    if (status == BatteryManager.BATTERY_STATUS_CHARGING ||
                        status == BatteryManager.BATTERY_STATUS_FULL ||
                        status == BatteryManager.BATTERY_STATUS_UNKNOWN ||
                        status == BatteryManager.BATTERY_STATUS_NOT_CHARGING
                    ) {
                        // Exact equality means the alarm fires only on a broadcast whose
                        // percentage matches the saved value, e.g. saved 80 and current 80; a
                        // reading that jumps past it does not trigger.
                        if (batteryPct == service.notificationCounter) {
                            if (service.preferenceHelper.getBoolean("check_start_activity")) {
                                Log.d("tnt", "chay vo day")
                                val alarmIntent = Intent(context, BatteryAlarmActivity::class.java)
                                // NEW_TASK is needed to start an activity from a service context;
                                // CLEAR_TASK with it replaces any existing task for the alarm
                                // activity.
                                alarmIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                alarmIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                alarmIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                service.startActivity(alarmIntent)
                            }
                        }
                    }
                }
            }
            4 -> {
                val action = intent?.action
                if (action == Intent.ACTION_BATTERY_CHANGED){
                    val level = intent!!.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                    val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
                    val percentage = ((level * 100).toFloat() / scale).toInt()
                    val activity = target as MainActivity
                    activity.binding.tvPercent.text = percentage.toString()
                    // The same truncated percentage drives both the text label and the progress
                    // bar.
                    activity.binding.progressBattery.progress = percentage
                    activity.run {
                        val level: Int = registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
                            ?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) ?: -1
                        // Unlike kind 3, only charging and full show the charging icon; every
                        // other status, including -1, hides it.
                        if (level == BatteryManager.BATTERY_STATUS_CHARGING || level == BatteryManager.BATTERY_STATUS_FULL) {
                            binding.ivCharging.visible()
                        } else {
                            binding.ivCharging.gone()
                        }
                    }
                }
            }
            5 -> {
                val action = intent?.action
                if (action == Intent.ACTION_BATTERY_CHANGED) {
                    // current level of battery
                    val level = intent!!.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)

                    // scale of battery level
                    val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)

                    // Display battery percentage
                    val percentage = (level * 100).toFloat() / scale
                    val activity = target as BatteryAnalysisActivity
                    // counter holds the truncated percentage while the battery view gets the
                    // unrounded float, e.g. 57.5 is drawn as 57.5 but labelled 57.
                    activity.counter = percentage.toInt()
                    activity.binding.batteryView.setPercent(percentage)
                    activity.binding.tvPercent.text = activity.counter.toString()
                    activity.run {
                        val batteryManager = getSystemService(Context.BATTERY_SERVICE) as BatteryManager
                        val batteryStatus = registerReceiver(null, IntentFilter(
                            Intent.ACTION_BATTERY_CHANGED))
                        //getting battery percentage
                        val batteryPct = batteryStatus?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
                        val maxBatteryPct = batteryStatus?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1
                        // -1 is kept when either extra is missing instead of computing with a
                        // missing scale.
                        val percentageBattery = if (batteryPct != -1 && maxBatteryPct != -1){
                        (batteryPct.toFloat()/maxBatteryPct *100).toInt() } else -1
                        //counting battery in hours and minute
                        val onChargeTime = (percentageBattery/5).toString()
                        val chargeTime2 = (percentageBattery % 5 *60/5).toString()
                        binding.tvHours.text = onChargeTime
                        binding.tvMinutes.text = chargeTime2

                    }
                    activity.run {
                        val mStatus = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, -1)
                        Log.d("ttn", "status:$mStatus")
                        // Health constants map to localized strings; any value not listed,
                        // including -1 for a missing extra, shows as good.
                        val statusString = when (mStatus) {
                            BatteryManager.BATTERY_HEALTH_UNKNOWN -> getString(R.string.unknown)
                            BatteryManager.BATTERY_HEALTH_GOOD -> getString(R.string.good)
                            BatteryManager.BATTERY_HEALTH_DEAD -> getString(R.string.dead)
                            BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE -> getString(R.string.over_voltage)
                            BatteryManager.BATTERY_HEALTH_OVERHEAT -> getString(R.string.over_heat)
                            BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE -> getString(R.string.unspecified_failure)
                            BatteryManager.BATTERY_HEALTH_COLD -> getString(R.string.cold)
                            else -> getString(R.string.good)
                        }
                        binding.tvHealth.text = statusString
                        binding.tvTechnology.text = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY)
                        // Temperature arrives in tenths of a degree, so 315 becomes 31.5°c; a
                        // negative or missing value shows unknown.
                        val temperature: String = if (intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1) > -1) {
                            val tempertaure = (intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0).toFloat() / 10).toString() + "°c"
                            tempertaure } else "unknown"
                        // Voltage is shown as the raw millivolt extra, e.g. 4200 becomes 4200 mV.
                        val voltage: String = if (intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1) > -1) {
                            val volt = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0)
                            (volt.toString() + " mV") } else "unknown"

                        binding.tvTemperature.text = temperature
                        binding.tvVoltage.text = voltage
                        // PowerProfile is a hidden platform class reached by reflection; if it
                        // cannot be built, mPowerProfile stays null, so the invoke below throws
                        // and is caught.
                        var aPowerProfileClass: Class<*>? = null
                        var mPowerProfile: Any? = null
                        try {
                            aPowerProfileClass = Class.forName("com.android.internal.os.PowerProfile")
                            val c = aPowerProfileClass
                                .getConstructor(Context::class.java)
                            mPowerProfile = c.newInstance(this@run)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Capacity starts as "0", so the label reads 0 mAh whenever reflection
                        // fails.
                        var value1 = "0"
                        try {
                            val m = Class.forName("com.android.internal.os.PowerProfile")
                                .getMethod("getAveragePower", String::class.java)
                            val mObject = m.invoke(mPowerProfile, "battery.capacity")
                            val avr_power = mObject as Double
                            // The #.## pattern keeps at most two decimals and drops trailing
                            // zeros, e.g. 3000.0 becomes 3000.
                            val df = DecimalFormat("#.##")

                            // after the decimal point
                            value1 = df.format(avr_power)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        var aBatteryCapacity = value1
                        aBatteryCapacity = "$aBatteryCapacity mAh"
                        binding.tvCapacity.text = aBatteryCapacity
                        // Overwrites the technology label set above, falling back to Li-ion when
                        // the extra is null or empty.
                        val type = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY)
                        if (type == null || type.isEmpty()) {
                            binding.tvTechnology.text = "Li-ion"
                        } else {
                            binding.tvTechnology.text = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY)
                        }
                    }
                }
            }
            6 -> {
                if (intent?.action == Intent.ACTION_BATTERY_CHANGED) {
                    val mIntent = intent!!
                    val level: Int = mIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                    val scale: Int = mIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
                    val activity = target as BatteryInformationActivity
                    // lastLevel is the truncated percentage reused by every duration and label
                    // below.
                    activity.lastLevel = ((level * 100).toFloat() / scale).toInt()
                    activity.binding.circularSlider.battery = activity.lastLevel

                    // The three factors turn capacity and level into three estimates; the 3.0
                    // result goes to the screen-off label, 6.0 to screen-on and 4.5 to usage.
                    activity.timeText = BatteryInformationActivity.formatDuration(activity.batteryCapacity, activity.lastLevel, 3.0)
                    activity.statusText = BatteryInformationActivity.formatDuration(activity.batteryCapacity, activity.lastLevel, 6.0)
                    activity.levelText = BatteryInformationActivity.formatDuration(activity.batteryCapacity, activity.lastLevel, 4.5)
                    activity.binding.tvTimeScreenOn.text = activity.statusText
                    activity.binding.tvTimeScreenOff.text = activity.timeText
                    activity.binding.tvTimeUse.text = activity.levelText
                    activity.binding.tvBateryPercent.text = activity.lastLevel.toString()
                    activity.binding.donutProgress.progress = activity.lastLevel.toFloat()
                    activity.run {
                        val level = registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
                            ?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) ?: -1
                        // As in kind 4, only charging or full shows the charging icon.
                        if (level == BatteryManager.BATTERY_STATUS_CHARGING ||
                            level == BatteryManager.BATTERY_STATUS_FULL
                        ) {
                            binding.ivCharging.visible()
                        } else {
                            binding.ivCharging.gone()
                        }
                    }
                }
            }
            7 -> {
                val monitor = target as t_2
                t_2.i.execute(s_2(monitor, 2))
            }
            8 -> {
                (target as CustomTabActivity).finish()
            }
            9 -> {
                // Relaunches the custom-tab main activity with action j and extra h copied from
                // the broadcast; CLEAR_TOP with SINGLE_TOP lets an existing instance at the top
                // receive it as a new intent instead of stacking a second copy.
                val newIntent = Intent(target as CustomTabMainActivity, CustomTabMainActivity::class.java)
                newIntent.action = CustomTabMainActivity.j
                newIntent.putExtra(
                    CustomTabMainActivity.h,
                    intent!!.getStringExtra(CustomTabMainActivity.h)
                )
                newIntent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP
                )
                (target as CustomTabMainActivity).startActivity(newIntent)
            }
            10 -> {
                (target as ListenerRegistry).run {
                    // Broadcasts that name another package are logged and dropped, so listeners
                    // only hear about this app's own install state.
                    if (context!!.packageName != intent!!.getStringExtra("package.name")) {
                        logger.log(
                            "ListenerRegistryBroadcastReceiver received broadcast for third party app: %s",
                            intent.getStringExtra("package.name")
                        )
                        return  // Early return
                    }
                    // Logging every extra is for diagnosis; the state below reads its own keys
                    // with 0 as default, so a missing key yields 0 rather than an error.
                    logger.log("List of extras in received intent:")

                    // List all extras
                    for (key in intent.extras!!.keySet()) {
                        logger.log("Key: %s; value: %s", key, intent.extras!!.get(key))
                    }

                    // List only those values which are needed by fromUpdateIntent
                    logger.log("List of extras in received intent needed by fromUpdateIntent:")
                    logger.log(
                        "Key: %s; value: %s",
                        "install.status",
                        intent.getIntExtra("install.status", 0)
                    )
                    logger.log("Key: %s; value: %s", "error.code", intent.getIntExtra("error.code", 0))
                    val listenerRegistryState = zza(
                        intent.getIntExtra("install.status", 0),
                        intent.getLongExtra("bytes.downloaded", 0),
                        intent.getLongExtra("total.bytes.to.download", 0),
                        intent.getIntExtra("error.code", 0),
                        intent.getStringExtra("package.name")
                    )
                    logger.log(
                        "ListenerRegistryBroadcastReceiver.onReceive: %s",
                        listenerRegistryState
                    )
                    // Listeners get the zza value built from status, bytes downloaded, total
                    // bytes, error code and package name.
                    notifyListeners(listenerRegistryState)
                }
            }
            else -> {
                // A null target means this receiver has already fired; a false a() returns early
                // while leaving the receiver registered for a later broadcast.
                val syncTask = target as w?
                if (syncTask == null || !syncTask.a()) {
                    return
                }

                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG) ||
                    Build.VERSION.SDK_INT == Build.VERSION_CODES.M &&
                    Log.isLoggable("FirebaseMessaging", Log.DEBUG)
                ) {
                    Log.d("FirebaseMessaging","Connectivity changed. Starting background sync.")
                }
                // Starts the sync with argument 0, then unregisters and clears target so that
                // later broadcasts return early; unregistering uses the same d.b context that
                // registerNetworkReceiver registered on.
                FirebaseMessaging.b(syncTask, 0)
                syncTask.d.b.unregisterReceiver(this)
                target = null
            }
        }
    }
}
