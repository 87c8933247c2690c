package com.calrevex.android.lifers.shell.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.calrevex.android.lifers.shell.R;

/**
 * Shows the page of the "webUrl" extra. The "type" extra picks the title: 1 the service terms,
 * 2 feedback, anything else the privacy policy.
 */
public class WebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.szrs_webview_activity);
        int type = getIntent().getIntExtra("type", 0);
        TextView title = findViewById(R.id.web_title);
        if (type == 1) {
            title.setText(R.string.service_title);
        } else if (type == 2) {
            title.setText(R.string.feedback_title);
        } else {
            title.setText(R.string.privacy_title);
        }
        WebView webView = findViewById(R.id.web_view);
        // Links open inside this page rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("webUrl"));
    }
}
