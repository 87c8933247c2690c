/*
 * Callback told the raw position of each page the pager selects.
 */
package com.calrevex.android.lifers.shell.view;

/**
 * 图片滚动的监听
 */
public interface OnBannerScrollListener {
    public void onBannerScrollListener(int position);
}
