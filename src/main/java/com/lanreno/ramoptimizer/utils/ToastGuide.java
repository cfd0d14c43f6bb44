/*
 * Shows a full-screen guide as a toast: a finger image slides over a mock list and toggles a
 * switch, then the list and the finger fade out. The constructor inflates the guide layout and
 * fills in the app name, title, message and icon from the ToastConfig. Where the config leaves a
 * value empty, it falls back to the package manager or to string resources. startAnimation() must
 * run after the constructor has inflated the views. It chains the animators into one AnimatorSet,
 * starts it, then shows the inflated view through a separate Toast posted to the main looper.
 */
package com.lanreno.ramoptimizer.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanreno.ramoptimizer.R;

/**
 * The animated views live in the inflated container. startAnimation() reads them, and so do the
 * listeners it registers, which receive this instance.
 */
public final class ToastGuide extends Toast {
    View listView;
    ImageView fingerView;
    /**
     * These four items and the four first_item views fill the mock list. The scroll branch
     * animates these four to alpha 0; the no-scroll branch hides all eight.
     */
    View lastItem1;
    View lastItem2;
    View lastItem3;
    View lastItem4;
    ImageView toggleView;


    private ViewGroup container;
    TextView statusView;
    private ToastConfig config;
    /**
     * The top-level sequence that startAnimation() builds and starts. GuideSwitchOffListener is
     * attached to it, not to any child set.
     */
    AnimatorSet animatorSet = new AnimatorSet();
    /**
     * Copied from config.isScrollable() in the constructor. It picks which animation branch
     * startAnimation() builds.
     */
    boolean autoScroll = true;

    @SuppressLint("InflateParams")
    public ToastGuide(Context context, ToastConfig config) {
        super(context);
        this.config = config;

        // If no inflater is available, the constructor returns early and leaves every view field
        // null.
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (layoutInflater == null)
            return;

        // Inflated with no parent. The resulting root is later handed whole to a Toast as its
        // view.
        container = (ViewGroup) layoutInflater.inflate(R.layout.ge, null);
        container.findViewById(R.id.layout_content);
        listView = container.findViewById(R.id.layout_list);
        lastItem1 = container.findViewById(R.id.last_item_1);
        lastItem2 = container.findViewById(R.id.last_item_2);
        lastItem3 = container.findViewById(R.id.last_item_3);
        lastItem4 = container.findViewById(R.id.last_item_4);
        toggleView = container.findViewById(R.id.iv_toggle);
        fingerView = container.findViewById(R.id.iv_finger);
        ImageView ivAppIcon = container.findViewById(R.id.app_icon);
        TextView tvTitle = container.findViewById(R.id.tv_title);
        TextView tvContent = container.findViewById(R.id.tv_des);
        statusView = container.findViewById(R.id.tv_status);
        TextView appName = container.findViewById(R.id.tv_app_name);
        autoScroll = this.config.isScrollable();

        // A non-empty app name from the config wins. Otherwise the application label is used. If
        // that lookup throws, the stack trace is printed and the name stays as it was.
        String _appName = this.config.getAppName();
        if (TextUtils.isEmpty(_appName)) {
            try {
                _appName = context.getApplicationContext().getPackageManager().getApplicationLabel(context.getApplicationContext().getApplicationInfo()).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Turns a null or empty result into "" so the texts below never receive null.
            if (TextUtils.isEmpty(_appName)) {
                _appName = "";
            }
        }
        appName.setText(_appName);
        String _title = this.config.getTitle();
        // An empty title falls back to the resolved app name.
        tvTitle.setText(TextUtils.isEmpty(_title) ? _appName : _title);
        // An explicit message wins. Otherwise the scroll-mode string is formatted with the app
        // name, and the no-scroll string takes no arguments.
        if (!TextUtils.isEmpty(this.config.getMessage())) {
            tvContent.setText(this.config.getMessage());
        } else {
            Resources r = context.getResources();
            String _message;
            if (this.config.isScrollable()) {
                _message = r.getString(R.string.rtp_guide_message_scroll, _appName);
            } else {
                _message = r.getString(R.string.rtp_guide_message_unscroll);
            }
            tvContent.setText(_message);
        }

        Drawable icon = null;
        try {
            // Icon lookup failures are only logged. The icon is set as a background, and only when
            // it loaded.
            icon = context.getApplicationContext().getPackageManager().getApplicationIcon(context.getApplicationContext().getApplicationInfo());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (icon != null) {
            ivAppIcon.setBackground(icon);
        }
    }

    /**
     * Rounds density * dp to the nearest pixel; for example, density 2.75 and 22 dp give 60.5 +
     * 0.5 = 61 px. If the resources can't be read, dp is returned unchanged, which behaves as a
     * density of 1.
     */
    private int dpToPx(Context context, int dp) {
        float density;
        try {
            density = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            e.printStackTrace();
            return dp;
        }
        return (int) (density * dp + 0.5f);
    }

    public void startAnimation(final Context context) {
        // On Android Q and later, this returns without animating or showing any toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return;
        }

        ViewGroup container = this.container;
        // The starting translations are handed to GuideSwitchOffListener along with this toast.
        float fingerViewStartX = this.fingerView.getTranslationX();
        float fingerViewStartY = this.fingerView.getTranslationY();
        AnimatorSet listViewScrollAnimatorSet = new AnimatorSet();
        AnimatorSet lastItemsFadeInAnimatorSet = new AnimatorSet();
        ObjectAnimator listViewScrollAnimator, fingerMoveYAnimator;
        ObjectAnimator lastItem1Animator,
                lastItem2Animator, lastItem3Animator, lastItem4Animator;

        if (autoScroll) {
            long scrollDuration = 1000; // ms
            long lastItemsDuration = 200; // ms
            // The list slides up 256 dp while the finger moves to -164 dp + 32 dp, both over 1000
            // ms. The two dp values are converted separately: at density 2 that is -328 + 64 =
            // -264 px.
            listViewScrollAnimator = ObjectAnimator.ofFloat(this.listView, "translationY", 0, -dpToPx(context, 256)).setDuration(scrollDuration);
            fingerMoveYAnimator = ObjectAnimator.ofFloat(this.fingerView, "translationY", fingerViewStartY, -dpToPx(context, 164) + dpToPx(context, 32)).setDuration(scrollDuration);
            // All four last items go from alpha 1 to 0 together over 200 ms.
            lastItem1Animator = ObjectAnimator.ofFloat(lastItem1, "alpha", 1f, 0f).setDuration(lastItemsDuration);
            lastItem2Animator = ObjectAnimator.ofFloat(lastItem2, "alpha", 1f, 0f).setDuration(lastItemsDuration);
            lastItem3Animator = ObjectAnimator.ofFloat(lastItem3, "alpha", 1f, 0f).setDuration(lastItemsDuration);
            lastItem4Animator = ObjectAnimator.ofFloat(lastItem4, "alpha", 1f, 0f).setDuration(lastItemsDuration);
            listViewScrollAnimatorSet.play(listViewScrollAnimator).with(fingerMoveYAnimator);
            lastItemsFadeInAnimatorSet.play(lastItem1Animator).with(lastItem2Animator).with(lastItem3Animator).with(lastItem4Animator);
        } else { // auto scroll is turned off
            // Without scrolling, the list items are hidden and only the finger's vertical move
            // plays.
            container.findViewById(R.id.first_item_1).setVisibility(View.GONE);
            container.findViewById(R.id.first_item_2).setVisibility(View.GONE);
            container.findViewById(R.id.first_item_3).setVisibility(View.GONE);
            container.findViewById(R.id.first_item_4).setVisibility(View.GONE);
            lastItem1.setVisibility(View.GONE);
            lastItem2.setVisibility(View.GONE);
            lastItem3.setVisibility(View.GONE);
            lastItem4.setVisibility(View.GONE);
            long fingerMovYDuration = 1000; // ms
            fingerMoveYAnimator = ObjectAnimator.ofFloat(this.fingerView, "translationY", fingerViewStartY, -dpToPx(context, 164) + dpToPx(context, 32)).setDuration(fingerMovYDuration);
            listViewScrollAnimatorSet.play(fingerMoveYAnimator);
        }


        AnimatorSet fingerMoveXAnimatorSet = new AnimatorSet();
        // The finger moves to the negation of (startX - 22 dp). For example, with startX = 100 px
        // at density 2, the distance is 100 - 44 = 56 and the target is -56 px.
        float fingerMoveXDistance = fingerViewStartX - dpToPx(context, 22);
        long fingerMoveXDuration = 500; // ms
        long fingerMoveXDelay = 250; // ms
        ObjectAnimator fingerMoveXAnimator = ObjectAnimator.ofFloat(this.fingerView, "translationX", fingerViewStartX, -fingerMoveXDistance).setDuration(fingerMoveXDuration);
        fingerMoveXAnimator.setInterpolator(new DecelerateInterpolator(.5f));
        fingerMoveXAnimatorSet.play(fingerMoveXAnimator);
        fingerMoveXAnimatorSet.setStartDelay(fingerMoveXDelay);
        // This listener is tied to the horizontal move, which is the moment the finger reaches the
        // toggle.
        fingerMoveXAnimatorSet.addListener(new GuideSwitchOnListener(this));

        AnimatorSet disappearAnimatorSet = new AnimatorSet();
        long disappearDuration = 500; // ms
        long disappearDelay = 2000; // ms
        ObjectAnimator disappearListAnimator = ObjectAnimator.ofFloat(this.listView, "alpha", 1, 0).setDuration(disappearDuration);
        ObjectAnimator disappearFingerAnimator = ObjectAnimator.ofFloat(this.fingerView, "alpha", 1, 0).setDuration(disappearDuration);
        disappearAnimatorSet.play(disappearListAnimator).with(disappearFingerAnimator);
        disappearAnimatorSet.setStartDelay(disappearDelay);

        // Every before() in an AnimatorSet.Builder is relative to the play() animation, so the
        // following sets all start when the scroll set ends, each after its own delay. With
        // scrolling, that gives: scroll 0–1000 ms, fade 1000–1200 ms, horizontal move 1250–1750
        // ms, and disappear 3000–3500 ms.
        if (autoScroll) {
            animatorSet.play(listViewScrollAnimatorSet)
                    .before(lastItemsFadeInAnimatorSet)
                    .before(fingerMoveXAnimatorSet)
                    .before(disappearAnimatorSet);
        } else {
            animatorSet.play(listViewScrollAnimatorSet)
                    .before(fingerMoveXAnimatorSet)
                    .before(disappearAnimatorSet);
        }

        animatorSet.addListener(new GuideSwitchOffListener(this, fingerViewStartX, fingerViewStartY));

        // The animators start before the toast is posted. The posted runnable only runs once the
        // main looper reaches it.
        animatorSet.start();
        try {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                Toast toast = new Toast(context);
                // Gravity.FILL stretches the guide over the screen for LENGTH_LONG. The view is
                // the same container whose children are being animated.
                toast.setGravity(Gravity.FILL, 0, 0);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setView(ToastGuide.this.container);
                toast.show();
            }, 0L);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
