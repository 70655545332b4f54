/*
 * Event banner adapter: each position gets a new banner item view bound to the event at that
 * position modulo the item count, and opening a position shows that event's detail screen.
 */
package com.dorvolio.app.improve.main.banner;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.RequestManager;
import com.dorvolio.app.R;
import com.dorvolio.app.model.EventItem;
import com.dorvolio.app.improve.detail.general.EventDetailActivity;
import com.dorvolio.app.improve.widget.BannerItemView;

public class EventBannerAdapter extends BaseBannerAdapter {

    public EventBannerAdapter(Context context, RequestManager requestManager, String api, String param) {
        super(context, requestManager, api, param);
    }

    @Override
    protected void attachContext(Context context) {
        super.attachContext(context);
    }


    @Override
    public void openEvent(int position) {
        EventItem item=items.get(position);
        if(null!=item){
            EventDetailActivity.show(getContext(),item.getId());
        }
    }

    @Override
    protected View createView(int position) {
        BannerItemView bannerItemView=new BannerItemView(getContext());
        if(0!=items.size()) {
            // Wraps positions past the end: position 5 with 3 items binds item 2, and with no
            // items the view stays unbound.
            position=position%items.size();
            // A negative position stays negative after %, so the range check leaves such a view
            // unbound.
            if(position >= 0 && position < items.size()) {
                bannerItemView.bind(requestManager,items.get(position));
            }
        }
        return bannerItemView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_banner;
    }
}
