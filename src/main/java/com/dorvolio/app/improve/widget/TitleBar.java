/*
 * A title bar that inflates its layout once and keeps a reference to each part. The setters change
 * text or images and hide a part when given resource id 0 or, for the subtitle, null text. The
 * title can be swapped for a SegmentedView, and the search view, right icon and segmented view are
 * exposed so a page can use them directly.
 */
package com.dorvolio.app.improve.widget;

import android.content.Context;
import android.support.v7.widget.SearchView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvolio.app.R;

/**
 * 页面标题栏：左右图标、标题、副标题、右侧文字、分段导航和搜索框。资源 id 为 0 时对应控件隐藏。
 */
public class TitleBar extends FrameLayout {

    private final ImageView leftIcon;
    private final ImageView rightIcon;
    private final ImageView rightIcon2;
    private final TextView title;
    private final TextView subTitle;
    private final TextView rightLabel;
    private final SegmentedView navTitle;
    private final SearchView searchView;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true makes the layout's views children of this FrameLayout, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_title_bar, this, true);
        leftIcon = findViewById(R.id.iv_title_left);
        rightIcon = findViewById(R.id.iv_title_right);
        rightIcon2 = findViewById(R.id.iv_title_right2);
        title = findViewById(R.id.tv_title_bar_title);
        subTitle = findViewById(R.id.tv_title_bar_sub_title);
        rightLabel = findViewById(R.id.tv_title_right_label);
        navTitle = findViewById(R.id.nav_title);
        searchView = findViewById(R.id.title_search_view);
    }

    public void setTitle(int res) {
        // Resource 0 becomes null text instead of a lookup, because getString(0) would throw.
        setTitle(res == 0 ? null : getContext().getString(res));
    }

    /**
     * Unlike setSubTitle, this keeps the title's visibility even when the text is null.
     */
    public void setTitle(String text) {
        title.setText(text);
    }

    public void setSubTitle(int res) {
        setSubTitle(res == 0 ? null : getContext().getString(res));
    }

    public void setSubTitle(String text) {
        subTitle.setText(text);
        // Null hides the subtitle, while an empty string still keeps it visible.
        subTitle.setVisibility(text == null ? GONE : VISIBLE);
    }

    public void setLeftIcon(int res) {
        setIcon(leftIcon, res);
    }

    public void setRightIcon(int res) {
        setIcon(rightIcon, res);
    }

    public void setRightIcon2(int res) {
        setIcon(rightIcon2, res);
    }

    private void setIcon(ImageView icon, int res) {
        // setImageResource(0) clears the image, and the view is also hidden.
        icon.setImageResource(res);
        icon.setVisibility(res == 0 ? GONE : VISIBLE);
    }

    public void setRightLabel(int res) {
        // Only resource ids are accepted here; 0 clears and hides the label.
        rightLabel.setText(res == 0 ? null : getContext().getString(res));
        rightLabel.setVisibility(res == 0 ? GONE : VISIBLE);
    }

    public void setLeftIconOnClickListener(OnClickListener listener) {
        leftIcon.setOnClickListener(listener);
    }

    public void setRightIconOnClickListener(OnClickListener listener) {
        rightIcon.setOnClickListener(listener);
    }

    public void setRightIcon2OnClickListener(OnClickListener listener) {
        rightIcon2.setOnClickListener(listener);
    }

    public void setRightLabelOnClickListener(OnClickListener listener) {
        rightLabel.setOnClickListener(listener);
    }

    public void setTitleOnClickListener(OnClickListener listener) {
        title.setOnClickListener(listener);
    }

    /**
     * 以分段导航代替标题
     */
    public void setNavTitle(String... titles) {
        navTitle.setSegments(titles);
        navTitle.setVisibility(VISIBLE);
        // Hiding the title lets the segments take its place, and no method in this class shows it
        // again.
        title.setVisibility(GONE);
    }

    public void setNavTitleOnItemSelectedListener(SegmentedView.OnSegmentSelectedListener listener) {
        navTitle.setOnSegmentSelectedListener(listener);
    }

    public SegmentedView getNavTitle() {
        return navTitle;
    }

    /**
     * Returns the same view as getNavTitle, typed as a plain View.
     */
    public View getSegmentedLayout() {
        return navTitle;
    }

    public ImageView getRightIcon() {
        return rightIcon;
    }

    public SearchView getSearchView() {
        return searchView;
    }

    public SearchView.SearchAutoComplete getSearchAutoComplete() {
        // search_src_text is the id of the support SearchView's inner text field, and the cast
        // relies on that library id.
        return (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
    }
}
