/*
 * Gates launch behind the shared PrivateDialog. A stored "isFirst" of 0 shows the dialog.
 * Accepting saves 1 and opens MainActivity. Declining finishes and ends the process, so nothing is
 * saved and the dialog returns on the next launch. Any other stored value goes straight to
 * MainActivity.
 */
package com.calrevex.android.lifers.shell.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.calrevex.android.lifers.shell.MainActivity;
import com.calrevex.android.lifers.shell.R;
import com.calrevex.android.lifers.shell.constant.Constant;
import com.calrevex.android.lifers.shell.dialog.PrivateDialog;
import com.calrevex.android.lifers.shell.util.SPUtils;

public class SplashActivity extends AppCompatActivity {

    /**
     * Holds the stored launch flag as a field so the anonymous listener can increment it.
     */
    private int first;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.szrs_splash_activity);
        first = SPUtils.getInstance().getInt("isFirst", 0);
        if (first == 0) {
            PrivateDialog.getInstance().showConnectDialog(this);
            // Setting the listener after showing still works because the dialog's handlers read
            // its listener field only at click time.
            PrivateDialog.getInstance().setOnTipItemClickListener(new PrivateDialog.OnTipItemClickListener() {
                @Override
                public void cancelClick() {
                    PrivateDialog.getInstance().dismiss();
                    SplashActivity.this.finish();
                    System.exit(0);
                }

                @Override
                public void sureClick() {
                    // For example, 0 becomes 1, which makes the check above fail on every later
                    // launch.
                    first++;
                    SPUtils.getInstance().save("isFirst", first);
                    PrivateDialog.getInstance().dismiss();
                    // The shared dialog outlives this activity, so it lets go of this listener.
                    PrivateDialog.getInstance().setOnTipItemClickListener(null);
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    SplashActivity.this.finish();
                }

                @Override
                public void userClick() {
                    // The splash is not finished here, so returning from the web view brings back
                    // the still-open dialog.
                    Intent intent = new Intent(SplashActivity.this, WebViewActivity.class);
                    intent.putExtra("webUrl", Constant.privacyUrl);
                    startActivity(intent);
                }

                @Override
                public void termsClick() {
                    Intent intent = new Intent(SplashActivity.this, WebViewActivity.class);
                    intent.putExtra("webUrl", Constant.serviceUrl);
                    // Only the service link adds type 1; the privacy link sends no type.
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
            });
        } else {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            SplashActivity.this.finish();
        }
    }
}
