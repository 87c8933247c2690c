/*
 * Callback receiving the pager's raw position when the panel is single-tapped.
 */
package com.calrevex.android.lifers.shell.view;

/**
 * 图片点击的接口
 */
public interface OnBannerItemClickListener {
    public void onItemClick(int index);
}
