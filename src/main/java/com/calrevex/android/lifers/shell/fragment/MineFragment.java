/*
 * Builds the Mine page and wires three rows to start WebViewActivity. Each row passes a URL from
 * Constant and a type number in the intent extras. Type 0 matches neither of WebViewActivity's
 * numbered cases, so the privacy row gets the fallback title.
 */
package com.calrevex.android.lifers.shell.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrevex.android.lifers.shell.R;
import com.calrevex.android.lifers.shell.activity.WebViewActivity;
import com.calrevex.android.lifers.shell.constant.Constant;

/**
 * Rows that open the privacy policy, the service terms and feedback in WebViewActivity.
 */
public class MineFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.szrs_mine_fragment, container, false);
        // The type picks WebViewActivity's title, as SplashActivity sends it.
        view.findViewById(R.id.mine_privacy).setOnClickListener(v -> openWeb(Constant.privacyUrl, 0));
        view.findViewById(R.id.mine_service).setOnClickListener(v -> openWeb(Constant.serviceUrl, 1));
        view.findViewById(R.id.mine_feedback).setOnClickListener(v -> openWeb(Constant.feedbackUrl, 2));
        return view;
    }

    /**
     * WebViewActivity reads the extras under these exact keys. If "type" is renamed here, the type
     * read there falls back to 0 and every row gets the privacy title.
     */
    private void openWeb(String url, int type) {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("webUrl", url);
        intent.putExtra("type", type);
        startActivity(intent);
    }
}
