/*
 * Opens wheel-picker dialogs for dates, times, numbers, date-times and options. Each one is seeded
 * from its arguments or the target TextView's current text. On confirm, a listener writes the
 * chosen value back into a TextView as formatted text, so what the user sees is also the input for
 * the next call.
 */
package com.dorvolio.app.util;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.Calendar;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.DateTimePicker;
import cn.qqtheme.framework.picker.NumberPicker;
import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.picker.TimePicker;
import cn.qqtheme.framework.util.ConvertUtils;

public class PickerDialogs {

	public static void showDatePicker(Activity context, final TextView view){
		// Passing nulls selects the defaults: range 1970-01-01 to 2046-01-01, preselected on
		// today.
		showDatePickerInRange(context, view, null, null, null);
	}
	
	public static void showDatePickerInRange(Activity context, final TextView view, String min, String max, String value){
			// An empty or null bound is replaced before use. Each date string and the yyyy-MM-dd
			// pattern go to c_2.b, and the fields are read from the Calendar it returns.
			if(min == null || "".equals(min)){
				min = "1970-01-01";
			}
			Calendar minDate = cn.a.a.d.c_2.b(min, "yyyy-MM-dd");
			int minYear = minDate.get(Calendar.YEAR);
			// Calendar.MONTH counts from 0, so January becomes 0 + 1 = 1 for the picker's 1-based
			// months.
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
			// Without a value, the current date is preselected.
			if(value == null || "".equals(value)){
				selectDate = Calendar.getInstance();
			}else{
				selectDate = cn.a.a.d.c_2.b(value, "yyyy-MM-dd");
			}
		    int selectYear = selectDate.get(Calendar.YEAR);
		    int selectMonth = selectDate.get(Calendar.MONTH) + 1;
		    int selectDay = selectDate.get(Calendar.DAY_OF_MONTH);

	        final DatePicker datePicker = new DatePicker(context);
	        datePicker.setCanceledOnTouchOutside(true);
	        datePicker.setUseWeight(true);
	        datePicker.setTopBackgroundColor(0xff333333);
	        datePicker.setTopHeight(50);
	        datePicker.setTopLineColor(Color.BLACK);
	        datePicker.setTopLineHeight(1);
	        datePicker.setTitleText("选择时间");
	        datePicker.setTitleTextColor(Color.WHITE);
	        datePicker.setTitleTextSize(17);
	        datePicker.setCancelTextColor(Color.WHITE);
	        datePicker.setCancelTextSize(15);
	        datePicker.setSubmitTextColor(Color.WHITE);
	        datePicker.setSubmitTextSize(15);        
			datePicker.setTextColor(0xff333333, 0xff999999);
	        datePicker.setTopPadding(ConvertUtils.toPx(context, 10f));
	        datePicker.setRangeStart(minYear, minMonth, minDay);
	        datePicker.setRangeEnd(maxYear, maxMonth, maxDay);
	        datePicker.setSelectedItem(selectYear, selectMonth, selectDay);
	        datePicker.setResetWhileWheel(false);
	        datePicker.setLineVisible(true);
	        datePicker.setLineSpaceMultiplier(1f);
	        datePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
	            @Override
	            public void onDatePicked(String year, String month, String day) {
	            	// The picker's strings are joined in the same order as the yyyy-MM-dd pattern
	            	// used for the bounds and value above.
	            	view.setText(year + "-" + month + "-" + day);
	            }
	        });
	        datePicker.show();	
	}

	/**
	 * Offers 00:00 to 23:59. hour and minute must be numeric strings, because Integer.valueOf
	 * throws NumberFormatException for null or any other text.
	 */
	public static void showTimePicker(Activity context, final TextView view, String hour, String minute){
		TimePicker mWheelTimeDialog= new TimePicker(context, 3);
        mWheelTimeDialog.setRangeStart(0, 0);
        mWheelTimeDialog.setRangeEnd(23, 59);
		mWheelTimeDialog.setSelectedItem(Integer.valueOf(hour), Integer.valueOf(minute));
		mWheelTimeDialog.setCancelable(true);
		mWheelTimeDialog.setCycle(false);
		mWheelTimeDialog.setOnTimePickListener(new TimePicker.OnTimePickListener() {
			@Override
			public void onTimePicked(String hour, String minute) {
				view.setText(hour+":"+minute);
			}
		});

		mWheelTimeDialog.show();
	}
	
	/**
	 * Offers min to max in steps of 1 with a unit label. The preselection comes from the view's
	 * text, or 2 when the text is empty, and non-numeric text throws NumberFormatException.
	 */
	public static void showNumberPicker(Activity context, final TextView view, int min, int max){
		NumberPicker wheelNumberDialog = new NumberPicker(context);
		wheelNumberDialog.setTopLineVisible(true);
		wheelNumberDialog.setCancelable(true);
		wheelNumberDialog.setCycle(false);
		wheelNumberDialog.setOffset(2);
		wheelNumberDialog.setRange(min, max, 1);
		int value = 2;
		if(!TextUtils.isEmpty(view.getText().toString())){
			value = Integer.valueOf(view.getText().toString());
		}
		wheelNumberDialog.setSelectedItem(value);
		wheelNumberDialog.setLabel("人");
		wheelNumberDialog.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
			@Override
			public void onNumberPicked(int offset, Number value) {
				view.setText(String.valueOf(value.intValue()));
			}
		});
		wheelNumberDialog.show();
	}

	public static void showDateTimePicker(Activity context, final TextView view, String value, int offset){
		DateTimePicker dateTimePicker = new DateTimePicker(context, 3);
		dateTimePicker.setDateRangeStart(2017, 1, 1);
		dateTimePicker.setDateRangeEnd(2035, 11 , 11);
		dateTimePicker.setTimeRangeStart(0, 0);
		dateTimePicker.setTimeRangeEnd(23, 59);
		Calendar calendar = Calendar.getInstance();
		// With no value, now plus offset hours is preselected. Calendar.add rolls past midnight,
		// so 23:10 plus 2 gives 01:10 the next day. Otherwise the Date returned by c_2.a for the
		// value and yyyy-MM-dd HH:mm is used.
		if(TextUtils.isEmpty(value)){
			calendar.add(Calendar.HOUR_OF_DAY, offset);
		}else{
			calendar.setTime(cn.a.a.d.c_2.a(value, "yyyy-MM-dd HH:mm"));
		}
		// The month gets the same 0-based +1 shift, and the minute is always preselected as 0, so
		// 16:20 shows as 16:00.
		dateTimePicker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)+1, calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), 0);
		dateTimePicker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
			@Override
			public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
				view.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute);
			}
		});
		dateTimePicker.show();
	}

	/**
	 * options holds comma-separated labels and raw holds values in the same order. With options
	 * "Small,Large" and raw "S,L", picking Large writes Large to desc and L to value. If raw has
	 * fewer entries than options, a pick past its end throws ArrayIndexOutOfBoundsException, and
	 * split drops trailing empty entries.
	 */
	public static void showOptionPicker(Activity context, final TextView value, final TextView desc, final String raw, String options){
		final String[] tmpStr = options.split(",");
		OptionPicker mWheelViewDialog= new OptionPicker(context, tmpStr);
		mWheelViewDialog.setTopLineVisible(true);
		mWheelViewDialog.setCancelable(true);
		mWheelViewDialog.setCycle(false);
		mWheelViewDialog.setLineVisible(true);
		mWheelViewDialog.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
			@Override
			public void onOptionPicked(int selectedIndex, String item) {
				desc.setText(item);
				String[] tmpValue = raw.split(",");
				value.setText(tmpValue[selectedIndex]);
			}
		});
		mWheelViewDialog.show();
	}
}
