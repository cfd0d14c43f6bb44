/*
 * Dialog fragment that asks for a star rating and sends users below the RatingConfig threshold to
 * a feedback form, which submits through an email chooser. onCreateView sets the starting state
 * from the constructor rating: below the threshold it opens the feedback form, and at or above it
 * shows a thank-you view and records the app as rated. Later changes come from RatingStarView's
 * listener, which notifies the Callback and then either opens the feedback form or records a high
 * rating. isFeedbackSent is shared by these paths; onDismiss reads it to decide whether to record
 * that the user left without rating.
 */
package com.lanreno.ramoptimizer.feature.rate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.common.AppPreferences;
import com.lanreno.ramoptimizer.utils.AppUtils;

import unnamed.BaseDialogFragment;
import unnamed.RatingConfig;
import unnamed.StringBuilders;

@SuppressLint("NonConstantResourceId")
public class RateDialog extends BaseDialogFragment {
    @BindView(R.id.view_rate)
    RatingStarView ratingStarView;
    @BindView(R.id.ll_container_feedback)
    LinearLayout llContainerFeedback;
    @BindView(R.id.ll_container_rate)
    LinearLayout llContainerRate;
    @BindView(R.id.tv_content_rate)
    TextView tvContentRate;
    @BindView(R.id.iv_person_rate)
    ImageView ivPersonRate;
    @BindView(R.id.et_content_feedback)
    EditText etContentFeedBack;
    @BindView(R.id.tv_title_rate)
    TextView tvTitleRate;

    @BindView(R.id.fl_thank)
    FrameLayout flThank;

    /**
     * Assigned in onCreateView. showFeedbackForm and onDismiss read it, so both rely on the view
     * having been created first.
     */
    private AppPreferences preferences;

    /**
     * Becomes true on a rating at or above the threshold or on submit. While it is false,
     * onDismiss records a not-rated result.
     */
    private boolean isFeedbackSent;
    private RateDialog.Callback callback;
    /**
     * Preset rating from the constructor. It stays 0 with the no-argument constructor, so for a
     * positive threshold neither starting branch in onCreateView runs.
     */
    private int rating;

    /**
     * onRated fires on every rating reported by RatingStarView, before the threshold check.
     * onDismiss fires on every dismissal, whether or not feedback was sent.
     */
    public interface Callback {

        void onRated();
        void onDismiss();
    }

    public RateDialog(int rating) {
        this.rating = rating;
    }

    public RateDialog() {
    }

    @Override
    public int getTheme() {
        return R.style.RateDialogTheme;
    }

    public void setCallback(RateDialog.Callback callback) {
        this.callback = callback;
    }

    /**
     * Lets a caller preset the flag so that onDismiss skips recording a not-rated result.
     */
    public void setFeedbackSent(boolean feedbackSent) {
        this.isFeedbackSent = feedbackSent;
    }

    /**
     * Switches the layout to the feedback form: it centres the container, hides the rate text and
     * image, and retitles it. It touches bound views, so it must run after ButterKnife.bind in
     * onCreateView. refresh re-applies the view's last rating to the stars.
     */
    public void showFeedbackForm() {
        llContainerFeedback.setVisibility(View.VISIBLE);
        llContainerRate.setGravity(Gravity.CENTER);
        tvContentRate.setVisibility(View.GONE);
        ivPersonRate.setVisibility(View.GONE);
        // getActivity returns null when the fragment is detached; the title then keeps its old
        // text.
        if (getActivity() != null) {
            tvTitleRate.setText(getActivity().getString(R.string.feedback));
        }
        //chưa vote 5*
        preferences.setRateFiveStart(false);
        ratingStarView.refresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Preferences and bindings come first because both branches below and the rating listener
        // use them.
        preferences = AppPreferences.getInstance(requireContext());
        View view = inflater.inflate(R.layout.dialog_rate, container, false);
        ButterKnife.bind(this, view);

        // Example with a threshold of 4: rating 2 selects two stars and opens the feedback form,
        // rating 4 or 5 takes the thank-you branch, and rating 0 takes neither.
        if (rating > 0 && rating < RatingConfig.getRatingThreshold(requireContext())) {
            ratingStarView.setRating(rating);
            showFeedbackForm();
        }
        if (rating >= RatingConfig.getRatingThreshold(requireContext())) {
            isFeedbackSent = true;
            // Inflated without a parent and then added to flThank, so the thank-you content lives
            // inside that frame.
            View viewContentThank = LayoutInflater.from(requireContext()).inflate(R.layout.layout_rate_thank, null);
            flThank.addView(viewContentThank);

            llContainerFeedback.setVisibility(View.GONE);
            llContainerRate.setGravity(Gravity.START);
            tvContentRate.setVisibility(View.VISIBLE);
            ivPersonRate.setVisibility(View.VISIBLE);
            tvTitleRate.setText(getString(R.string.title_rate_new));

            TextView tvTitleCancel = viewContentThank.findViewById(R.id.tv_done);
            tvTitleCancel.setOnClickListener(v -> {
                dismiss();
            });
            isFeedbackSent  = true;
            // Records a rated result. Setting isFeedbackSent above also stops onDismiss from
            // storing the not-rated flag.
            preferences.setResultNotRate(false);
            preferences.setRate(true);
        }

        // The lambda parameter shadows the rating field. It carries the value sent by
        // StarSelectRunnable, which is seek bar progress plus one.
        ratingStarView.setOnRatingChangeListener(rating -> {
            if (callback != null) {
                callback.onRated();
            }

            // A low rating opens the feedback form and leaves isFeedbackSent unchanged. A high
            // rating sets the flag so that dismissing counts as done.
            if (rating < RatingConfig.getRatingThreshold(requireContext())) {
                showFeedbackForm();
            } else {
                isFeedbackSent  = true;
                preferences.setRateFiveStart(true);
            }
        });
        return view;
    }

    /**
     * Reached through RateDialog_ViewBinding's debounced click on tv_submit.
     */
    @OnClick(R.id.tv_submit)
    void onClickSubmit() {
        //Gửi feed back ở đây
        isFeedbackSent = true;
        Context context = requireContext();
        String feedback = requireContext().getString(R.string.feedback_email);
        // The user's free text goes into the FeedbackOther line of the body.
        String feedbackAddon = etContentFeedBack.getText().toString();
        String mPackage = context.getPackageName();
        String appName = AppUtils.getAppName(context);
        String appVersion = AppUtils.getAppVersion(context);
        String device = Build.BRAND + " - " + Build.MODEL;
        // The ACTION_SENDTO mailto intent serves only as the selector, so the chooser lists apps
        // that handle mailto. The ACTION_SEND intent carries the address, subject and body.
        Intent data = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        Intent email = new Intent(Intent.ACTION_SEND);
        email.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{feedback});
        email.putExtra(android.content.Intent.EXTRA_SUBJECT, StringBuilders.concat("Feedback (", mPackage, ") - version:", appVersion));
        StringBuilder message = new StringBuilder()
                .append("App Name: ")
                .append(appName);
        // The body lists app name, app version, device brand and model, the SDK level and the
        // user's text, one per line.
        StringBuilders.appendAll(message, "\nApp version: ", appVersion, "\nDevice: ", device);
        message.append("\nAndroid Version: ").append(Build.VERSION.SDK_INT)
                .append("\nMessage: ").append("")
                .append("\nFeedbackOther: ").append(feedbackAddon);
        String message1 = message.toString();
        email.putExtra(android.content.Intent.EXTRA_TEXT, message1);
        boolean hasInstalledGmail = true;
        try {
            // NameNotFoundException means Gmail is absent; the selector then stays open to any
            // mailto app.
            context.getPackageManager().getPackageInfo("com.google.android.gm", 0);
        } catch (PackageManager.NameNotFoundException e) {
            hasInstalledGmail = false;
        }
        if (hasInstalledGmail) {
            data.setPackage("com.google.android.gm");
            data.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        email.setSelector(data);
        // dismiss follows straight after the chooser starts. The flag was set at the top, so
        // onDismiss will not record a not-rated result.
        context.startActivity(Intent.createChooser(email, "Choose"));
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // preferences must already be set by onCreateView, or this line throws when the flag is
        // false.
        if(!isFeedbackSent) preferences.setResultNotRate(true);
        if (callback != null) {
            callback.onDismiss();
        }
        // The callback runs before the superclass handles the dismissal.
        super.onDismiss(dialog);
    }
}
