package com.calrevex.android.lifers.shell;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.calrevex.android.lifers.shell.activity.WebViewActivity;

import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * What the tests do as a person would: swipe, let time pass, read the page an intent opens.
 */
public class Screens {

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Lets a scroll run to its end. Robolectric draws no frames, so the view gets the
     * computeScroll calls that drawing would make.
     */
    public static void settle(View view) {
        for (int i = 0; i < 3; i++) {
            idle(500);
            view.computeScroll();
        }
        idle(100);
    }

    /**
     * A quick drag across the middle of the view, between two fractions of its width.
     */
    public static void swipe(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        float from = view.getWidth() * fromX;
        float to = view.getWidth() * toX;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 5; i++) {
            float x = from + (to - from) * i / 5;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, to, y, 0));
        settle(view);
    }

    /**
     * Starts the WebViewActivity that the activity asked for and checks its URL and title.
     */
    public static void assertOpensPage(Activity from, String url, int titleRes) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = page.findViewById(R.id.web_view);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertEquals(page.getString(titleRes), ((TextView) page.findViewById(R.id.web_title)).getText().toString());
    }
}
