/*
 * Holds the web addresses the app opens; SplashActivity passes privacyUrl and serviceUrl to its
 * web view as the "webUrl" extra.
 */
package com.calrevex.android.lifers.shell.constant;

public class Constant {

    public static String privacyUrl = "http://web.example/shuzirensheng/privacy.html";

    public static String serviceUrl = "http://web.example/shuzirensheng/service.html";

    public static String feedbackUrl = "http://feedback.example/msg/index";
}
