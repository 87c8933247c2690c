/*
 * Runs SplashActivity under Robolectric and checks its first-launch consent dialog. Agreeing
 * stores an isFirst value of 1 through SPUtils, starts MainActivity and finishes the splash, and a
 * later launch that finds the stored value skips the dialog. A second test finds the two clickable
 * phrases in the dialog message and checks that each opens its policy page through
 * Screens.assertOpensPage.
 */
package com.calrevex.android.lifers.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.calrevex.android.lifers.shell.activity.SplashActivity;
import com.calrevex.android.lifers.shell.constant.Constant;
import com.calrevex.android.lifers.shell.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void deviceClock() {
        // Robolectric's clock starts at 100 ms, inside the dialog's 500 ms guard.
        SystemClock.sleep(1000);
    }

    @Test
    public void agreeSavesConsentAndOpensMain() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // setupActivity takes the activity through create, start and resume, so the dialog must
        // already be showing when it returns.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.dialog_confirg).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, SPUtils.getInstance().getInt("isFirst", 0));
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The next launch goes straight to MainActivity, with no dialog.
        SplashActivity again = Robolectric.setupActivity(SplashActivity.class);
        // ShadowDialog keeps every dialog shown during the test, so a count still at 1 means the
        // second launch opened no dialog of its own.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(MainActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void linkPhrasesOpenPolicyPages() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message);
        Spanned text = (Spanned) message.getText();

        // getSpans returns the clickable spans that overlap this character range. The next
        // assertion checks that the first of them covers exactly the bracketed phrase, so a change
        // to the message wording fails here rather than silently clicking the wrong span.
        ClickableSpan privacy = text.getSpans(142, 148, ClickableSpan.class)[0];
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(privacy), text.getSpanEnd(privacy)).toString());
        privacy.onClick(message);
        Screens.assertOpensPage(splash, Constant.privacyUrl, R.string.privacy_title);

        ClickableSpan terms = text.getSpans(149, 155, ClickableSpan.class)[0];
        assertEquals("《用户协议》", text.subSequence(text.getSpanStart(terms), text.getSpanEnd(terms)).toString());
        terms.onClick(message);
        Screens.assertOpensPage(splash, Constant.serviceUrl, R.string.service_title);
    }
}
