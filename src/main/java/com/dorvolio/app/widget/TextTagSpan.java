/*
 * Draws a tag inline in text, made of a state-dependent background, an icon and a label, sized
 * from dimension resources. The constructor computes every size and coordinate once in initSizes,
 * so getSize and draw only read cached values. Text layout calls getSize to reserve width and line
 * height. It then calls draw, which translates the canvas to the span's slot and records that
 * position for getBounds and hitTest to use in touch checks. onPress and onRelease switch between
 * the two backgrounds and redraw the view, and onTap returns to the normal state before calling
 * the subclass's onAction.
 */
package com.dorvolio.app.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.view.View;

import com.dorvolio.app.R;

import java.lang.ref.WeakReference;

public abstract class TextTagSpan extends ReplacementSpan {

	/**
	 * Index 0 holds the normal background and index 1 the pressed one; stateIndex picks between
	 * them.
	 */
	private Drawable[] backgrounds = new Drawable[2];

	private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	protected Drawable icon;

	protected Context context;

	protected int iconWidth;

	private String text;

	private int paddingStart;

	protected int iconHeight;

	private int totalWidth;

	private int height;

	private float textY;

	private int textX;

	private int gap;

	private int stateIndex;

	private WeakReference viewRef;

	/**
	 * Top-left corner of the tag from the last draw call, in the coordinates passed to draw; it
	 * stays zero until the span has been drawn.
	 */
	private int drawX;

	private int drawY;

	public TextTagSpan(Context context, String text, Drawable icon) {
		this.context = context.getApplicationContext();
		this.text = text;
		this.icon = icon;
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		initSizes();
	}

	private void drawContent(Canvas canvas) {
		// 背景
		backgrounds[stateIndex].draw(canvas);
		// 图标
		canvas.save();
		// Centers the icon vertically, rounding up: a tag height of 40 and an icon height of 25
		// give ceil(7.5) = 8.
		int yOffset = (int) Math.ceil((height - iconHeight) / 2f);
		canvas.translate(paddingStart, yOffset);
		icon.draw(canvas);
		canvas.restore();
		// 文本
		canvas.drawText(text, textX, textY, textPaint);
	}

	private void initSizes() {
		// Labels longer than seven characters keep six plus an ellipsis, so "Dorvolio!" becomes
		// "Dorvol..."; a seven-character label is kept whole.
		if (TextUtils.isEmpty(text)) {
			text = "";
		}else if(text.length() > 7){
			text = text.substring(0,6) + "...";
		}
		Resources resources = context.getResources();
		paddingStart = resources
				.getDimensionPixelSize(R.dimen.text_tag_padding_left);
		// 图标宽度
		iconWidth = resources.getDimensionPixelSize(R.dimen.text_tag_icon_size);
		// 图标高度
		iconHeight = resources
				.getDimensionPixelSize(R.dimen.text_tag_icon_height);
		// 文字右边距
		int textRightPadding = resources
				.getDimensionPixelSize(R.dimen.text_tag_text_right_padding);
		// 结尾部分右边距
		int trailingPadding = resources
				.getDimensionPixelSize(R.dimen.text_tag_trailing_padding);
		// 文本与图标间距
		gap = resources.getDimensionPixelSize(R.dimen.text_tag_gap);
		// 文本尺寸
		int textSize = resources
				.getDimensionPixelSize(R.dimen.text_tag__text_size);
		// 高度
		height = resources
				.getDimensionPixelSize(R.dimen.text_bar_mini_height);
		// 文本颜色
		int textColor = resources.getColor(R.color.text_gray_2);

		int minWidth = resources
				.getDimensionPixelSize(R.dimen.text_tag_min_width);

		textPaint.setStyle(Style.FILL);
		textPaint.setTextSize(textSize);
		textPaint.setColor(textColor);
		// 计算文字宽度
		int textWidth = (int) textPaint.measureText(text, 0, text.length());
		// 计算总宽度
		totalWidth = paddingStart + iconWidth + textWidth + textRightPadding
				+ trailingPadding + gap;
		// 处理最小宽度
		if (totalWidth < minWidth) {
			paddingStart += ((minWidth - totalWidth) / 2);
			totalWidth = minWidth;
		}
		// 计算默认背景尺寸
		Drawable bg1 = resources.getDrawable(R.mipmap.text_tag_background_0);
		bg1.setBounds(0, 0, totalWidth, height);
		backgrounds[0] = bg1;
		// 计算选中背景尺寸
		Drawable bg2 = resources.getDrawable(R.mipmap.text_tag_background_1);
		bg2.setBounds(0, 0, totalWidth, height);
		backgrounds[1] = bg2;
		// 设置图标尺寸
		if (icon == null) {
			icon = resources.getDrawable(R.mipmap.text_tag_default_icon);
		}
		// Bounds are fixed here once, because drawContent draws the icon at the translated origin
		// without setting them again.
		icon.setBounds(0, 0, iconWidth, iconHeight);
		// 计算文本的起始坐标
		textX = paddingStart + iconWidth + gap;
		FontMetrics fm = textPaint.getFontMetrics();
		float textHeight = fm.bottom - (fm.top + fm.ascent) / 2f; // 字符原始高度
		textY = height - (height - textHeight) / 2f - fm.bottom;// 基线离底部的高度
	}

	private void activate(View view) {
		if (viewRef != null) {
			viewRef.clear();
		}
		stateIndex = 1;
		if (view != null) {
			view.invalidate();
		}
	}

	private void deactivate(View view) {
		if (viewRef != null) {
			viewRef.clear();
		}
		stateIndex = 0;
		if (view != null) {
			view.invalidate();
		}
	}

	protected int getLeadingOffset() {
		// 首部偏移量，x坐标需要加上此偏移量
		return 0;
	}

	public boolean hitTest(int x, int y) {
		Rect bounds = getBounds();
		// Rect.intersect with a zero-size rectangle is true only for a point strictly inside the
		// bounds; the Rect it shrinks is a fresh one from getBounds.
		return bounds != null ? bounds.intersect(x, y, x, y) : false;
	}

	protected int getTrailingPadding() {
		return context.getResources().getDimensionPixelSize(
				R.dimen.text_tag_margin_right);
	}

	public abstract void onAction(View view);

	/**
	 * The pressed background is cleared and the view invalidated first, and only then does the
	 * subclass handle the tap.
	 */
	public void onTap(View view) {
		// 点击时清除焦点
		deactivate(view);
		// 处理点击
		onAction(view);
	}

	public Rect getBounds() {
		Rect rect = null;
		// Returns null while the width or height is zero, and hitTest then reports no hit.
		if (totalWidth > 0 && height > 0) {
			rect = new Rect();
			rect.left = drawX;
			rect.top = drawY;
			rect.right = rect.left + totalWidth;
			rect.bottom = rect.top + height;
		}
		return rect;
	}

	public void onPress(View view){
		activate(view);
	}
	
	public void onRelease(View view){
		deactivate(view);
	}
	
	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end,
			FontMetricsInt fm) {
		// Ascent is set to minus the tag height and descent to zero, so the line reserves exactly
		// the tag height above the baseline.
		if (fm != null) {
			// 调整高度
			fm.ascent = -height;
			fm.descent = 0;
			fm.top = fm.ascent;
			fm.bottom = 0;
		}
		// The reserved width adds the leading offset and a right margin read from resources on
		// each call.
		return totalWidth + getLeadingOffset() + getTrailingPadding();
	}
	
	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end,
			float x, int top, int y, int bottom, Paint paint) {
		canvas.save();
		// Centers the tag inside the line box: top 0, bottom 60 and height 40 give drawTop 10.
		int drawTop = top + ((bottom - top - height) / 2);
		drawX = (int) x + getLeadingOffset();
		drawY = drawTop;
		canvas.translate(drawX, drawTop);
		drawContent(canvas);
		canvas.restore();
	}

}
