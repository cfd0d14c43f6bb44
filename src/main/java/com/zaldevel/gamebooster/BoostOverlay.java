/*
 * Plays the boost animation on an overlay. show inflates the overlay through BaseOverlay, sets the
 * rocket and light images, slides the rocket in and later out, and BoostAnimListener dismisses the
 * overlay when the exit slide ends. At the same time the container layout runs its own close
 * animation.
 */
package com.zaldevel.gamebooster;

import android.app.Activity;
import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import unnamed.BaseOverlay;

public class BoostOverlay extends BaseOverlay {
	public BoostOverlay(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.gameboost_overlay;
	}

	@Override
	public void show(Activity activity) {
		super.show(activity);
		ImageView ivBoostIcon = (ImageView) findViewById(R.id.iv_boosting_icon);
		ImageView bgLight = (ImageView) findViewById(R.id.iv_bg_light);
		ivBoostIcon.setImageResource(R.drawable.gamebooster_rocket);
		bgLight.setImageResource(R.drawable.gamebooster_bg_light);
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.rl_boost);
		
		// Moves from one parent height below (Y 1.0) up to its resting place in 500 ms,
		// overshooting a little.
		Animation animation = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
				TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
				TranslateAnimation.RELATIVE_TO_PARENT, 1.0f,
				TranslateAnimation.RELATIVE_TO_PARENT, 0.0f);
		animation.setDuration(500);
		animation.setInterpolator(new OvershootInterpolator(1.5f));

		Animation animation2 = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
				TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
				TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
				TranslateAnimation.RELATIVE_TO_PARENT, -1.5f);
		animation2.setDuration(500);
		animation2.setInterpolator(new AnticipateInterpolator(1.5f));
		// Starts 1400 ms into the set, so the rocket rests for 900 ms after its 500 ms entry and
		// then rises 1.5 parent heights, off the top.
		animation2.setStartOffset(200 + 1200);

		AnimationSet animationSet = new AnimationSet(false);
		animationSet.addAnimation(animation);
		animationSet.addAnimation(animation2);
		animationSet.setFillEnabled(true);
		// Fill-after keeps the rocket at its end position instead of snapping back before the
		// overlay is dismissed.
		animationSet.setFillAfter(true);
		animation2.setAnimationListener(new BoostAnimListener(this));
		ivBoostIcon.startAnimation(animationSet);

		layout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.gameboost_boost_close));
	}
}
