package com.dorvolio.app.util;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Opens picker dialogs that write the selection back into the given TextView.
 */
public class PickerDialogs {

	public static void showDatePicker(Activity context, final TextView view){
		showDatePickerInRange(context, view, null, null, null);
	}
	
	public static void showDatePickerInRange(Activity context, final TextView view, String min, String max, String value){
			// A null or empty bound falls back to the fixed default.
			if(min == null || "".equals(min)){
				min = "1970-01-01";
			}
			Calendar minDate = cn.a.a.d.c_2.b(min, "yyyy-MM-dd");
			int minYear = minDate.get(Calendar.YEAR);
			// Calendar months start at 0, so March (2) becomes 3 here.
			int minMonth = minDate.get(Calendar.MONTH) + 1;
			int minDay = minDate.get(Calendar.DAY_OF_MONTH);
	    	
			if(max == null || "".equals(max)){
				max = "2046-01-01";
			}
			Calendar maxDate = cn.a.a.d.c_2.b(max, "yyyy-MM-dd");
			int maxYear = maxDate.get(Calendar.YEAR);
			int maxMonth = maxDate.get(Calendar.MONTH) + 1;
			int maxDay = maxDate.get(Calendar.DAY_OF_MONTH);

			Calendar selectDate;
			// With no value, the initial selection is today.
			if(value == null || "".equals(value)){
				selectDate = Calendar.getInstance();
			}else{
				selectDate = cn.a.a.d.c_2.b(value, "yyyy-MM-dd");
			}
		    int selectYear = selectDate.get(Calendar.YEAR);
		    int selectMonth = selectDate.get(Calendar.MONTH) + 1;
		    int selectDay = selectDate.get(Calendar.DAY_OF_MONTH);

	        final cn.a.a.b.c_2 mcActionSheet = new cn.a.a.b.c_2(context);
	        mcActionSheet.l(true);
	        mcActionSheet.g(true);
	        mcActionSheet.s(0xff333333);
	        mcActionSheet.t(50);
	        mcActionSheet.q(0xff000000);
	        mcActionSheet.r(1);
	        mcActionSheet.c("选择时间");
	        mcActionSheet.A(0xffffffff);
	        mcActionSheet.E(17);
	        mcActionSheet.y(0xffffffff);
	        mcActionSheet.C(15);
	        mcActionSheet.z(0xffffffff);
	        mcActionSheet.D(15);        
			mcActionSheet.i(0xff333333, 0xff999999);
	        mcActionSheet.u(cn.a.a.d.b_2.a(context, 10f));
	        mcActionSheet.c(minYear, minMonth, minDay);
	        mcActionSheet.d(maxYear, maxMonth, maxDay);
	        mcActionSheet.e(selectYear, selectMonth, selectDay);
	        mcActionSheet.a(false);
	        mcActionSheet.c(true);
	        mcActionSheet.b(1f);
	        mcActionSheet.a(new cn.a.a.b.c_2.d() {
	            @Override
	            public void a(String year, String month, String day) {
	            	view.setText(year + "-" + month + "-" + day);
	            }
	        });
	        mcActionSheet.t();	
	}

	/**
	 * hour and minute must be numeric strings. Null or other text makes Integer.valueOf throw
	 * before any dialog opens.
	 */
	public static void showTimePicker(Activity context, final TextView view, String hour, String minute){
		cn.a.a.b.j mWheelTimeDialog= new cn.a.a.b.j(context, 3);
        mWheelTimeDialog.f(0, 0);
        mWheelTimeDialog.g(23, 59);
		mWheelTimeDialog.h(Integer.valueOf(hour), Integer.valueOf(minute));
		mWheelTimeDialog.o(true);
		mWheelTimeDialog.d(false);
		mWheelTimeDialog.a(new cn.a.a.b.j.a_2() {
			@Override
			public void a(String hour, String minute) {
				view.setText(hour+":"+minute);
			}
		});

		mWheelTimeDialog.t();
	}
	
	public static void showNumberPicker(Activity context, final TextView view, int min, int max){
		cn.a.a.b.g wheelNumberDialog = new cn.a.a.b.g(context);
		wheelNumberDialog.f(true);
		wheelNumberDialog.o(true);
		wheelNumberDialog.d(false);
		wheelNumberDialog.l(2);
		wheelNumberDialog.a(min, max, 1);
		// Empty text starts at 2. Text that is not a number throws NumberFormatException.
		int value = 2;
		if(!TextUtils.isEmpty(view.getText().toString())){
			value = Integer.valueOf(view.getText().toString());
		}
		wheelNumberDialog.a(value);
		wheelNumberDialog.a("人");
		wheelNumberDialog.a(new cn.a.a.b.g.a_2() {
			@Override
			public void a(int offset, Number value) {
				view.setText(String.valueOf(value.intValue()));
			}
		});
		wheelNumberDialog.t();
	}

	public static void showDateTimePicker(Activity context, final TextView view, String value, int offset){
		cn.a.a.b.d widget = new cn.a.a.b.d(context, 3);
		widget.a(2017, 1, 1);
		widget.b(2035, 11 , 11);
		widget.c(0, 0);
		widget.d(23, 59);
		Calendar calendar = Calendar.getInstance();
		// With no value, the initial selection is now plus offset hours. A value is given with the
		// pattern yyyy-MM-dd HH:mm.
		if(TextUtils.isEmpty(value)){
			calendar.add(Calendar.HOUR_OF_DAY, offset);
		}else{
			calendar.setTime(cn.a.a.d.c_2.a(value, "yyyy-MM-dd HH:mm"));
		}
		// The last argument is 0, so the initial selection always falls on the hour.
		widget.a(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)+1, calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), 0);
		widget.a(new cn.a.a.b.d.g() {
			@Override
			public void a(String year, String month, String day, String minute, String second) {
				view.setText(year + "-" + month + "-" + day + " " + minute + ":" + second);
			}
		});
		widget.t();
	}

	/**
	 * options and raw are parallel comma lists. The chosen index reads raw, so raw needs at least
	 * as many entries as options, or it throws ArrayIndexOutOfBoundsException.
	 */
	public static void showOptionPicker(Activity context, final TextView value, final TextView desc, final String raw, String options){
		final String[] tmpStr = options.split(",");
		cn.a.a.b.h mWheelViewDialog= new cn.a.a.b.h(context, tmpStr);
		mWheelViewDialog.f(true);
		mWheelViewDialog.o(true);
		mWheelViewDialog.d(false);
		mWheelViewDialog.c(true);
		mWheelViewDialog.a(new cn.a.a.b.h.a_2() {
			@Override
			public void a(int selectedIndex, String item) {
				desc.setText(item);
				String[] tmpValue = raw.split(",");
				value.setText(tmpValue[selectedIndex]);
			}
		});
		mWheelViewDialog.t();
	}
}
