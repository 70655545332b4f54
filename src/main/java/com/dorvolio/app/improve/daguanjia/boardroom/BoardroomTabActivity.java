/*
 * Hosts BoardroomFragment as the only page of a view pager, with the tab strip hidden. The title
 * bar's right label posts an ActionEvent tagged "boardroom", which the fragment handles by opening
 * its add dialog. refresh forwards to whichever fragment is current, and start launches the screen
 * for a result with a "type" extra.
 */
package com.dorvolio.app.improve.daguanjia.boardroom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.dorvolio.app.R;
import com.dorvolio.app.interfaces.Refreshable;
import com.dorvolio.app.improve.base.activities.BaseViewPagerActivity;
import com.dorvolio.app.improve.base.fragments.BaseListFragment;
import com.dorvolio.app.improve.base.fragments.RefreshableFragment;
import com.dorvolio.app.improve.event.ActionEvent;
import com.dorvolio.app.improve.widget.SegmentedView;

import org.greenrobot.eventbus.EventBus;

public class BoardroomTabActivity extends BaseViewPagerActivity implements
		Refreshable, SegmentedView.OnSegmentSelectedListener {
	
	public static void start(Activity context, String param, int requestCode) {
		Intent intent = new Intent(context, BoardroomTabActivity.class);
		intent.putExtra("type", param);
		context.startActivityForResult(intent,requestCode);
	}

	private String type = "";
	/**
	 * When set, onResume parses this as a page index, moves the pager there once and then clears
	 * it.
	 */
	private String pendingItem;
	
	@Override
	protected boolean initBundle(Bundle bundle) {
		super.initBundle(bundle);
		type = bundle.getString("type");
		return true;
	}

	@Override
	protected int getRightLabelRes() {
		return R.string.add_work;
	}

	@Override
	protected void initWidget() {
		super.initWidget();
		// With only one page, the tab strip is hidden, and segment picks from the title bar move
		// the pager through onSegmentSelected.
		mTabNav.setVisibility(View.GONE);
		titleBar.setNavTitleOnItemSelectedListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!TextUtils.isEmpty(pendingItem)) {
			mBaseViewPager.setCurrentItem(Integer.parseInt(pendingItem));
			pendingItem = null;
		}
	}

	@Override
	public void refresh() {
		if(mBaseViewPager != null) {
			// RefreshableFragment is checked first and BaseListFragment second; a current fragment
			// of any other type is not refreshed.
			PagerAdapter adapter = (PagerAdapter)mBaseViewPager.getAdapter();
			Fragment fragment = adapter.getCurrentFragment();
			if(fragment != null) {
				if(fragment instanceof RefreshableFragment) {
					((RefreshableFragment)fragment).refresh();
				} else {
					if (fragment instanceof BaseListFragment) {
						((BaseListFragment) fragment).refresh();
					}
				}
			}
		}
	}

	@Override
	protected int getTitleRes() {
		return R.string.conference_room_definition;
	}

	@Override
	protected PageInfo[] getPageInfos() {
		// Only this bundle, with type "my", is attached to the single page returned below.
		Bundle bundle = new Bundle();
		bundle.putString("type", "my");

		Bundle bundle2 = new Bundle();
		bundle2.putString("type", "free");
		return new PageInfo[] {
				new PageInfo("会议室定义",
						BoardroomFragment.class,
						bundle),
		};
	}

	@Override
	public void onSegmentSelected(int position, String title) {
		mBaseViewPager.setCurrentItem(position);
	}

	@Override
	protected View.OnClickListener getRightLabelClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// BoardroomFragment handles this event as a request to open its dialog in add
				// mode.
				EventBus.getDefault().post(new ActionEvent("boardroom"));
			}
		};
	}
}
