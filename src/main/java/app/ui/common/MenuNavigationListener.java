/*
 * Opens a screen from the main activity chosen by index: 0 battery information, 1 device
 * information, 2 charging animation and any other value settings. Either of two overridden
 * AdHelper callbacks does this, and both use the same mapping.
 */
package app.ui.common;

import android.content.Context;
import android.content.Intent;

import com.calvetec.charging.animation.screen.superbattery.ui.MainActivity;
import com.calvetec.charging.animation.screen.superbattery.ui.battery_information.BatteryInformationActivity;
import com.calvetec.charging.animation.screen.superbattery.ui.charging_animation.ChargingAnimationActivity;
import com.calvetec.charging.animation.screen.superbattery.ui.device_information.DeviceInformationActivity;
import com.calvetec.charging.animation.screen.superbattery.ui.settings.SettingsActivity;

import ads.AdHelper;

/**
 * The index is fixed at construction, so one instance always leads to the same screen; for
 * example, index 5 falls past every case and opens SettingsActivity.
 */
public final class MenuNavigationListener extends AdHelper {
    public final int index;
    public final MainActivity activity;

    public MenuNavigationListener(MainActivity activity, final int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onNextAction() {
        // Uses the activity as the Context for both the Intent and startActivity, so the new
        // screen starts in the main activity's task without a new-task flag.
        Context context = this.activity;
        switch (this.index){
            case 0: {
                context.startActivity(new Intent(context, BatteryInformationActivity.class));
                return;
            }
            case 1: {
                context.startActivity(new Intent(context, DeviceInformationActivity.class));
                return;
            }
            case 2: {
                context.startActivity(new Intent(context, ChargingAnimationActivity.class));
                return;
            }
        }
        context.startActivity(new Intent(context, SettingsActivity.class));
    }

    /**
     * Mirrors onNextAction, so the destination is the same whichever callback fires.
     */
    @Override
    public final void onAdClosed() {
        // Duplicates the switch rather than calling onNextAction, so a change to one mapping has
        // to be copied to the other.
        Context context = this.activity;
        switch (this.index){
            case 0: {
                context.startActivity(new Intent(context, BatteryInformationActivity.class));
                return;
            }
            case 1: {
                context.startActivity(new Intent(context, DeviceInformationActivity.class));
                return;
            }
            case 2: {
                context.startActivity(new Intent(context, ChargingAnimationActivity.class));
                return;
            }
        }
        context.startActivity(new Intent(context, SettingsActivity.class));
    }
}
