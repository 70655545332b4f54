/*
 * Builds and runs view animations. Small factory methods return rotate, fade, scale and translate
 * animations, most with fill-after so the view keeps its end state, and bounceAnimation stacks
 * four horizontal moves timed by start offsets. animateEntry and animateExit combine rotate, fade
 * and translate sets to fan the ImageView children of a RelativeLayout out from an anchor view and
 * back into it. Child 0 is skipped and later children are staggered by index, in opposite orders
 * for entry and exit, and exit hides the layout when child 1 finishes.
 */
package com.dorvolio.app.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class AnimationHelper {

	/**
	 * Rotates about the view's own centre (0.5 of its width and height), and fill-after keeps the
	 * final angle once the animation ends.
	 */
	public static Animation rotateAnimation(float fromDegrees, float toDegrees, long duration) {
		RotateAnimation animation = new RotateAnimation(fromDegrees, toDegrees,
				 Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(duration);
		animation.setFillAfter(true);
		return animation;
	}

	public static Animation fadeAnimation(float fromAlpha, float toAlpha, long duration) {
		AlphaAnimation animation = new AlphaAnimation(fromAlpha, toAlpha);
		animation.setDuration(duration);
		animation.setFillAfter(true);
		return animation;
	}
	
	/**
	 * Scales from full size to the given factor about the centre, e.g. to = 1.2 grows the view by
	 * 20%. There is no fill-after, so the view returns to its normal size when the animation ends.
	 */
	public static Animation scaleAnimation(float to, long duration){	
		ScaleAnimation animation = new ScaleAnimation(1.0f, to, 1.0f, to,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(duration);
		return animation;
	}
	
	/**
	 * The four-float TranslateAnimation constructor takes absolute pixel offsets from the view's
	 * laid-out position.
	 */
	public static Animation translateAnimation(float fromX, float toX, float fromY, float toY, long duration){
		TranslateAnimation animation = new TranslateAnimation(fromX, toX, fromY, toY);
		animation.setDuration(duration);
		animation.setFillAfter(true);
		return animation;
	}
	
	/**
	 * A set built with true makes its children share the set's interpolator, and the set's
	 * duration is pushed down to the scale inside it.
	 */
	public static Animation scaleSetAnimation(float to, long duration){
		AnimationSet set = new AnimationSet(
			true
		);
		set.addAnimation(scaleAnimation(to, duration));
		set.setDuration(duration);
		return set;
	}
	
	public static Animation bounceAnimation(int iteration){
		AnimationSet set = new AnimationSet(
			true
		);
		// Step offsets trace as 100, 300, 500 and 600 ms (100 plus 0, 2, 4 and 5 times duration),
		// moving 0→-200, -200→400, 400→-200 and -200→0 px. The 640 ms set on the set at the end is
		// pushed down to every step and replaces its own duration.
		int duration = 100;
		Animation step1 = translateAnimation(0, -200, 0, 0, duration);
		step1.setStartOffset(100);
		set.addAnimation(step1);
		
		Animation step2 = translateAnimation(-200, 400, 0, 0, duration * 2);
		step2.setStartOffset(100 + duration * 2);
		set.addAnimation(step2);
		
		Animation step3 = translateAnimation(400, -200, 0, 0, duration * 2);
		step3.setStartOffset(100 + duration * 4);
		set.addAnimation(step3);
		
		Animation step4 = translateAnimation(-200, 0, 0, 0, duration);
		step4.setStartOffset(100 + duration * 5);
		set.addAnimation(step4);
		set.setFillAfter(true);
		set.setDuration(640);
		return set;
	}
	
	/**
	 * Each child starts at the anchor's position (plus 30 px lower) and slides, spins and fades
	 * back to its own laid-out place.
	 */
	public static void animateEntry(final RelativeLayout layout, ImageView anchor, long duration){
		// The layout is made visible first so the children are drawn while they animate.
		layout.setVisibility(View.VISIBLE);
		for(int i = 1;i < layout.getChildCount();i++){
			if(layout.getChildAt(i) instanceof ImageView){
				ImageView child = (ImageView)layout.getChildAt(i);
				int top = child.getTop();
				int left = child.getLeft();
				// An unlaid child reports 0, so the code falls back to a stacked guess: anchor
				// height 100 and i = 2 give top = (100 + 50) * 2 = 300.
				if(top == 0){
					top = (anchor.getHeight() + 50) * i;
				}
				if(left == 0){
					left = anchor.getLeft();
				}
				AnimationSet set = new AnimationSet(true);
				set.addAnimation(rotateAnimation(-360, 0, duration));
				set.addAnimation(fadeAnimation(0.5f, 1.0f, duration));
				set.addAnimation(translateAnimation(
					anchor.getLeft() - left, 0, 
					anchor.getTop() - top + 30, 0, 
					duration
				));
				set.setFillAfter(true);
				set.setDuration(duration);
				// Stagger in integer ms: with 4 children, i = 1, 2, 3 start after 33, 66 and 100
				// ms. The divisor is at least 1 whenever the loop body runs, because the loop
				// needs two or more children.
				set.setStartOffset((i * 100 / (layout.getChildCount() - 1)));
				// The overshoot interpolator lets each child pass its final place slightly before
				// settling.
				set.setInterpolator(new OvershootInterpolator(1.0f));
				child.startAnimation(set);
			}
		}
	}
	
	/**
	 * Mirrors animateEntry, moving each child from its current place to the anchor. It uses the
	 * children's actual positions, with no fallback for zero.
	 */
	public static void animateExit(final RelativeLayout layout, ImageView anchor, long duration){
		for(int i = 1;i < layout.getChildCount();i++){
			if(layout.getChildAt(i) instanceof ImageView){
				final ImageView child = (ImageView)layout.getChildAt(i);
				AnimationSet set = new AnimationSet(true);
				set.addAnimation(rotateAnimation(0, -360, duration));
				set.addAnimation(fadeAnimation(1.0f, 0.5f, duration));	
				set.addAnimation(translateAnimation(
					0, anchor.getLeft() - child.getLeft(), 
					0, anchor.getTop() - child.getTop() + 30, 
					duration
				));
				set.setFillAfter(true);
				set.setDuration(duration);
				// Reversed stagger: with 4 children, i = 1, 2, 3 start after 100, 66 and 33 ms.
				set.setStartOffset(((layout.getChildCount() - i) * 100 / (layout.getChildCount() - 1)));
				// The anticipate interpolator pulls each child back a little before it moves
				// toward the anchor.
				set.setInterpolator(new AnticipateInterpolator(1.0f));
				// This is captured as a final local so the anonymous listener can read it after
				// the loop has moved on.
				final boolean lastToEnd = i == 1;
				set.setAnimationListener(new Animation.AnimationListener(){

					@Override
					public void onAnimationEnd(Animation animation) {
						// Child 1 starts last, so its end hides the layout once every child is in.
						if (lastToEnd) {
							layout.setVisibility(View.GONE);
						}
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationStart(Animation animation) {
					}
					
				});
				child.startAnimation(set);
			}
		}
	}
	
}
