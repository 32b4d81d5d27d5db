// Stand-in for the banner 1.4 SDK (com.youth.banner), which is not served here.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
