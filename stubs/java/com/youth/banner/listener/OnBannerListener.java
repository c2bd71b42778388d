/*
 * Stand-in for OnBannerListener (com.youth.banner 1.4.x): told which page of the banner was tapped, from 0.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
