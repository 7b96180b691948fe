/*
 * Kotlin one-argument callback that, when invoked, reports the dialog closing through
 * ActivityUtils.onDialogClosed, dismisses the rating dialog and, when finishApp is true, calls
 * finishAffinity on the main activity.
 */
package app.ui.common;

import com.calvetec.charging.animation.screen.superbattery.ui.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import util.ActivityUtils;

import app.animation.ui.RatingDialog;

public final class DismissExitAction extends Lambda implements Function1 {
    public final MainActivity activity;
    public final RatingDialog dialog;
    public final boolean finishApp;

    public DismissExitAction(MainActivity mainActivity, RatingDialog ratingDialog, boolean bl) {
        super(1);
        this.activity = mainActivity;
        this.dialog = ratingDialog;
        this.finishApp = bl;
    }

    @Override
    public final Object invoke(Object object) {
        // The argument is only cast to Void, so null passes and any other object throws
        // ClassCastException before the dialog is touched.
        Void value = (Void) object;
        MainActivity mainActivity = this.activity;
        ActivityUtils.onDialogClosed(mainActivity);
        this.dialog.dismiss();
        if (this.finishApp) {
            mainActivity.finishAffinity();
        }
        return Unit.INSTANCE;
    }
}
