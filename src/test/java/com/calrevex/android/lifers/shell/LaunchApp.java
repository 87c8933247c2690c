package com.calrevex.android.lifers.shell;

import android.app.Dialog;
import android.os.SystemClock;
import android.widget.TextView;

import com.calrevex.android.lifers.shell.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start (README): runs the launcher activity under Robolectric and prints the texts of the
 * screen it shows. Not a test: it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() {
        // A device's clock has run since boot; Robolectric's starts at 100 ms, inside the
        // dialog's 500 ms guard.
        SystemClock.sleep(1000);
        Robolectric.setupActivity(SplashActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        int[] ids = {R.id.dialog_title, R.id.dialog_message, R.id.dialog_cancel, R.id.dialog_confirg};
        for (int id : ids) {
            System.out.println(((TextView) dialog.findViewById(id)).getText());
        }
    }
}
