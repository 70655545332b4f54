/*
 * Supplies banner pages and relays data changes. Subclasses create a view for each position and
 * report the count. notifyDataSetChanged first calls the single internal observer installed by the
 * banner view, then every observer registered publicly. The internal slot is read and swapped
 * under the adapter's own lock.
 */
package com.dorvolio.app.improve.main.banner;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;

public abstract class BannerAdapter {
    public static final int POSITION_UNCHANGED = -1;
    public static final int POSITION_NONE = -2;

    private final DataSetObservable observable = new DataSetObservable();
    private DataSetObserver observer;

    public abstract View instantiateItem(int position);

    /**
     * By default the view is just removed from the banner, and the position is ignored.
     */
    public void destroyItem(BannerView parent, int position, View item) {
        parent.removeView(item);
    }

    public abstract int getCount();

    public int getItemPosition(Object object) {
        return POSITION_UNCHANGED;
    }

    public void notifyDataSetChanged() {
        synchronized (this) {
            if (observer != null) {
                observer.onChanged();
            }
        }
        observable.notifyChanged();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    void setInternalObserver(DataSetObserver observer) {
        synchronized (this) {
            this.observer = observer;
        }
    }
}
