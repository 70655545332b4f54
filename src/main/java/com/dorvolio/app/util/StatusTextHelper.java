/*
 * Shows a pickup status in a TextView: codes 2 to 6 each pick their own string resource, and any
 * other code hides the view.
 */
package com.dorvolio.app.util;

import android.view.View;
import android.widget.TextView;

import com.dorvolio.app.R;
import com.dorvolio.app.ToastUtils;

public class StatusTextHelper {

	public static final int STATUS_2 = 2;
	public static final int STATUS_3 = 3;
	public static final int STATUS_4 = 4;
	public static final int STATUS_5 = 5;
	public static final int STATUS_6 = 6;

	public static void applyStatusText(TextView view, int status){
		// The view is made visible first so a view hidden by an earlier unknown code reappears.
		view.setVisibility(View.VISIBLE);
		// For an unknown code, textId keeps this initial value, so the hidden view still receives
		// the pickup_2 text.
		int textId = R.string.pickup_2;
		switch(status){
			case STATUS_6:{
				textId = R.string.pickup_6;
				break;
			}case STATUS_5:{
				textId = R.string.pickup_5;
				break;
			}case STATUS_4:{
				textId = R.string.pickup_4;
				break;
			}case STATUS_3:{
				textId = R.string.pickup_3;
				break;
			}case STATUS_2:{
				textId = R.string.pickup_2;
				break;
			}default:{
				view.setVisibility(View.GONE);
				break;
			}
		}
		// The text comes from resources obtained through ToastUtils.getInstance().
		view.setText(ToastUtils.getInstance().getResources().getString(textId));
	}

}
