/*
 * Draws an app icon inside animated outer rings. After BaseInflatedView inflates the layout,
 * onInflated finds the icon and three ring images and starts a two-stage animation. First, over 1
 * s, the left and right rings slide in from 500 px off each side while fading in. Then,
 * indefinitely, the middle ring spins and the side rings pulse in alpha. setIcon and
 * animateIconAlpha let the owner swap the icon and fade it.
 */
package com.zaldevel.batterymonitor.view;

import androidx.appcompat.app.AppCompatDelegate;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;


import com.zaldevel.batterymonitor.R;

public class PowerBoostAppAnimation extends BaseInflatedView {

    private ImageView iconView;
    private ImageView outerLeftView;
    private ImageView outerRotateView;
    private ImageView outerRightView;

    static {
        // Runs once when the class loads, before any layout is inflated, so vector drawables
        // referenced from resources can load on older platforms.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public PowerBoostAppAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.power_boost_app_animation;
    }

    @Override
    protected void onInflated(View root) {
        iconView = (ImageView) root.findViewById(R.id.icon);
        outerRotateView = (ImageView) root.findViewById(R.id.iv_outter_rotate);
        outerLeftView = (ImageView) root.findViewById(R.id.iv_outter_translate_left);
        outerRightView = (ImageView) root.findViewById(R.id.iv_outter_translate_right);

        // Slide the outer views in from both sides
        ObjectAnimator translateLeft = ObjectAnimator.ofFloat(outerLeftView,
                RelativeLayout.TRANSLATION_X, new float[]{-500, 0});
        ObjectAnimator translateRight = ObjectAnimator.ofFloat(outerRightView,
                RelativeLayout.TRANSLATION_X, new float[]{500, 0});

        // Fades the right ring in from 0 through 0.5 to 1 while it slides.
        ObjectAnimator rotateIn = ObjectAnimator.ofFloat(outerRightView,
                RelativeLayout.ALPHA, new float[]{0, 0.5f, 1});
        ObjectAnimator rotateOut = ObjectAnimator.ofFloat(outerLeftView,
                RelativeLayout.ALPHA, new float[]{0, 0.5f, 1});

        ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(outerRotateView,
                RelativeLayout.ROTATION, new float[]{0, 360});
        rotateAnim.setInterpolator(new LinearInterpolator());
        // A repeat count of -1 equals ValueAnimator.INFINITE, so the ring never stops turning.
        rotateAnim.setRepeatCount(-1);

        ObjectAnimator outerLeftAlpha = ObjectAnimator.ofFloat(outerLeftView,
                RelativeLayout.ALPHA, new float[]{1, 0});
        outerLeftAlpha.setInterpolator(new LinearInterpolator());
        outerLeftAlpha.setRepeatCount(-1);
        // REVERSE makes the alpha go 1 to 0 and back to 1, so the pulse has no sudden jump.
        outerLeftAlpha.setRepeatMode(ValueAnimator.REVERSE);

        ObjectAnimator outerRightAlpha = ObjectAnimator.ofFloat(outerRightView,
                RelativeLayout.ALPHA, new float[]{1, 0});
        outerRightAlpha.setInterpolator(new LinearInterpolator());
        outerRightAlpha.setRepeatCount(-1);
        outerRightAlpha.setRepeatMode(ValueAnimator.REVERSE);

        AnimatorSet animIn = new AnimatorSet();
        // The set's duration overrides its children's durations, so all four intro animators take
        // 1000 ms together.
        animIn.setDuration(1000);
        animIn.playTogether(rotateOut, rotateIn, translateLeft, translateRight);

        AnimatorSet animLoop = new AnimatorSet();
        // Each loop cycle takes 500 ms: one full 360-degree turn and one half of an alpha pulse.
        animLoop.setDuration(500);
        animLoop.playTogether(outerLeftAlpha, outerRightAlpha, rotateAnim);

        AnimatorSet outerAnim = new AnimatorSet();
        // The loop starts only after the intro ends; because the loop's children repeat forever,
        // this set never finishes.
        outerAnim.playSequentially(animIn, animLoop);
        outerAnim.start();
    }

    public void setIcon(Drawable icon) {
        iconView.setImageDrawable(icon);
    }

    /**
     * The values go straight to ofFloat. For example, (100, 0, 1) waits 100 ms and then fades from
     * 0 to 1 over 500 ms. Each call starts a new animator without cancelling earlier ones.
     */
    public void animateIconAlpha(long delay, float... values) {
        final ObjectAnimator anim = ObjectAnimator.ofFloat(iconView, RelativeLayout.ALPHA, values);
        anim.setDuration(500);
        anim.setStartDelay(delay);
        anim.start();
    }
}
