/*
 * Opens the Mine tab and clicks its three rows in turn. Through Screens, it checks that each click
 * starts WebViewActivity with its Constant URL and the matching title.
 */
package com.calrevex.android.lifers.shell;

import android.widget.RadioButton;

import com.calrevex.android.lifers.shell.constant.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Test
    public void rowsOpenTheirPages() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((RadioButton) main.findViewById(R.id.rb_4)).setChecked(true);
        // getNextStartedActivity hands out started intents in order, so each click is checked
        // before the next one.
        main.findViewById(R.id.mine_privacy).performClick();
        Screens.assertOpensPage(main, Constant.privacyUrl, R.string.privacy_title);
        main.findViewById(R.id.mine_service).performClick();
        Screens.assertOpensPage(main, Constant.serviceUrl, R.string.service_title);
        main.findViewById(R.id.mine_feedback).performClick();
        Screens.assertOpensPage(main, Constant.feedbackUrl, R.string.feedback_title);
    }
}
