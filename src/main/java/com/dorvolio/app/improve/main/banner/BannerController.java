/*
 * Drives a banner view: it attaches to it, auto-plays, selects pages and receives the view's
 * page-change callbacks.
 */
package com.dorvolio.app.improve.main.banner;

public interface BannerController extends BannerView.OnPageChangeListener {
    public void attach(BannerView bannerView);

    void startAutoPlay();

    void setCurrentItem(int position);

    void setOnViewChangeListener(BannerView.OnPageChangeListener bannerOnPageChangeListener);
}
