/*
 * Custom view that shows five stars over a seek bar. Dragging the bar selects stars, and through
 * StarSeekBarListener and StarSelectRunnable it reports the chosen rating to an
 * OnRatingChangeListener. Styled attributes can start an intro animation, which pulses the stars,
 * disables the seek bar and ends with StarAnimationListener and StarAnimationEndListener. They can
 * also show the star count stored in AppPreferences. setRating keeps currentStars in step with the
 * selected stars, so each call deselects only the extra ones.
 */
package com.lanreno.ramoptimizer.feature.rate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.common.AppPreferences;

import java.util.List;

@SuppressLint("NonConstantResourceId")
public class RatingStarView extends FrameLayout {

    @BindViews({R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5})
    List<ImageView> views;

    @BindView(R.id.seekbar_tran)
    AppCompatSeekBar appCompatSeekBar;

    /**
     * Created on the constructing thread, so posted tasks run on that thread's looper.
     * StarSeekBarListener shares it for the delayed report.
     */
    final Handler handler = new Handler();
    /**
     * Last seek bar progress, written by StarSeekBarListener. The reported rating is progress plus
     * one, so progress 0 means one star.
     */
    int progress = 0;
    OnRatingChangeListener listener;

    private int rating;
    /**
     * Star count from the last setRating. It starts at 5, so a first setRating(3) deselects
     * indexes 4 and 3.
     */
    private int currentStars = 5;
    /**
     * Index of the star the intro animation works on; it advances in the posted step inside
     * animateStar.
     */
    private int animIndex = 0;

    public RatingStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_rating_star, null);
        ButterKnife.bind(this, view);
        // The child fills the frame at wrap-content width, with its height taken from the px110
        // dimension resource.
        addView(view, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, getContext().getResources().getDimensionPixelSize(R.dimen.px110)));
        appCompatSeekBar.setOnSeekBarChangeListener(new StarSeekBarListener(this));

        // Indexes 0 and 1 of the styleable are read as the animate and showStar flags, both
        // defaulting to false.
        TypedArray a = getContext().obtainStyledAttributes(attrs, project.app.R.styleable.RatingStarView);
        boolean animate = a.getBoolean(0, false);
        boolean showStar = a.getBoolean(1, false);
        if (animate) {
            animateStars(views);
        }

        if (showStar) {
            int numberStar = AppPreferences.getInstance(getContext()).getNumberStarRate();
            for (ImageView star:views) {
                star.setVisibility(View.VISIBLE);
            }
            setRating(numberStar);
        }

        // The TypedArray is recycled only after both flags are read.
        a.recycle();
    }

    /**
     * Runs one intro step: it disables the seek bar and pulses the star at animIndex for 400 ms.
     * When the pulse starts, animateStar selects that star, and StarAnimationListener handles its
     * end. A null or empty list does nothing.
     */
    private void animateStars(List<ImageView> listView) {
        if (listView == null || listView.isEmpty()) {
            return;
        }
        appCompatSeekBar.setEnabled(false);
        View anchorView = listView.get(animIndex);
        // True only at the last index, for example index 4 of five stars. That step schedules no
        // further step and gets the bounce from StarAnimationListener.
        boolean animate = animIndex >= listView.size() - 1;
        com.github.florent37.viewanimator.AnimationBuilder animator = com.github.florent37.viewanimator.ViewAnimator.animate(anchorView);
        // A pulse: the star swells by a tenth and settles back.
        animator.property("scaleX", 1f, 1.1f, 1f).property("scaleY", 1f, 1.1f, 1f);
        animator.duration(400L);
        animator.onStart(() -> animateStar(listView, anchorView, animate));
        animator.onStop(new StarAnimationListener(this, anchorView, animate));
        animator.start();
    }

    /**
     * Called when a pulse starts. Unless this is the last step, it posts the next step 200 ms
     * later. Exceptions are printed and swallowed, so a failure ends the chain without crashing.
     */
    public void animateStar(List listView, View anchorView, boolean animate) {
        try {
            anchorView.setSelected(true);
            if (!animate) {
                handler.postDelayed(() -> {
                    animateStars(listView);
                    animIndex++;
                }, 200);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Re-applies the last rating, for example after showFeedbackForm changes the layout.
     */
    public void refresh() {
        setRating(this.rating);
    }

    /**
     * Deselects stars above the new rating, counting down from currentStars, then selects the
     * first rating stars. Example: going from 5 to 2 gives countDown 3, clears indexes 4, 3 and 2,
     * then selects 0 and 1. A rating of 0 or less changes no star but still sets currentStars.
     * Out-of-range indexes are caught and printed.
     */
    public void setRating(int rating) {
        this.rating = rating;
        if (currentStars > 0 && currentStars > rating && rating >0) {
            int countDown = currentStars - rating;
            for (int i = 1; i <= countDown; i++) {
                try {
                    views.get(currentStars - i).setSelected(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        for (int i = 0; i < rating; i++) {
            try {
                views.get(i).setSelected(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        currentStars = rating;
    }

    public interface OnRatingChangeListener {
        void onRatingChanged(int rating);
    }
}
