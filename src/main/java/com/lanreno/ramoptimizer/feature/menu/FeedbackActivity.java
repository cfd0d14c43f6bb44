/*
 * Collects feedback from a form of issue rows and a free-text field, and hands it to a mail app as
 * a prefilled message. Tapping a row toggles its check state and, when the row turns on, appends
 * its label to messageText, comma-separated. The send button reads the free text and builds an
 * ACTION_SEND intent whose selector is a mailto ACTION_SENDTO. It then opens a chooser under
 * request code 1112, and when that request returns the activity finishes. The sending flag and a
 * one-second delayed reset guard the send button against rapid repeats.
 */
package com.lanreno.ramoptimizer.feature.menu;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.utils.AppUtils;

import unnamed.ActivityFeedbackBinding;
import unnamed.BaseActivity3;

public class FeedbackActivity extends BaseActivity3<ActivityFeedbackBinding> implements View.OnClickListener {

	/**
	 * True from the start of a send until the one-second reset runs or another tap clears it.
	 */
	private boolean sending = false;
	/**
	 * Comma-joined labels of the rows turned on, in tap order; tapping the RAM row then the
	 * battery row gives the RAM label, a comma and space, then the battery label.
	 */
	private String messageText = "";
	/**
	 * Free-text feedback, copied from the edit field at send time.
	 */
	private String feedbackOther = "";

	@Override
	protected ActivityFeedbackBinding getBinding() {
		return ActivityFeedbackBinding.inflate(getLayoutInflater());
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		binding.toolbar.btnBack.setOnClickListener(new FeedbackBackClickListener(this));
		binding.btnSend.setOnClickListener(this::onSendClicked);
		// The issue rows all share this activity's onClick, while the back button and the
		// free-text focus go to small listener classes.
		binding.llJunkClean.setOnClickListener(this);
		binding.llRam.setOnClickListener(this);
		binding.llBattery.setOnClickListener(this);
		binding.llAppCrashing.setOnClickListener(this);
		binding.llAppLagging.setOnClickListener(this);
		// When the free-text field gains focus, the form is scrolled to its bottom after a short
		// delay.
		binding.edtOtherFeedback.setOnFocusChangeListener(new FeedbackFocusListener(this));

	}

	public void onSendClicked(View view) {
        // The reset runs once, one second after a send starts, through the postDelayed below.
        Runnable callback = () -> sending = false;
        // a tap while a send is pending only resets the guard
        if (sending) {
            sending = false;
            return;
        }
        sending = true;

        // An empty field leaves feedbackOther as it was, so text from an earlier send is kept.
        if (!TextUtils.isEmpty(binding.edtOtherFeedback.getText())) {
            feedbackOther = binding.edtOtherFeedback.getText().toString();
        }
        // new Handler() binds to the calling thread's looper, which is the main thread for a click
        // callback.
        new Handler().postDelayed(callback, 1000);

        String emailAddress = getString(R.string.feedback_email);
        String message = messageText;
        String otherFeedback = feedbackOther;
        String packageName = getPackageName();
        String appVersion = AppUtils.getAppVersion(this);
        String appName = AppUtils.getAppName(this);
        // Brand and model are joined with " - "; brand "Acme" and model "X1" give "Acme - X1".
        String deviceString = Build.BRAND + " - " + Build.MODEL;

        // Used only as the selector: its mailto: data limits resolution to apps that handle email,
        // while the ACTION_SEND intent carries the extras.
        Intent gmailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAddress});
        // Example subject: package p and version 2.1 give "Feedback (p) - version:2.1".
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback (" + packageName + ") - " + "version:" + appVersion);

        // The body has six labelled lines; Message and FeedbackOther stay empty when no row was
        // selected and nothing was typed.
        StringBuilder sb = new StringBuilder();
        sb.append("App Name: ").append(appName).append("\n");
        sb.append("App version: ").append(appVersion).append("\n");
        sb.append("Device: ").append(deviceString).append("\n");
        sb.append("Android Version: ").append(Build.VERSION.SDK_INT).append("\n");
        sb.append("Message: ").append(message).append("\n");
        sb.append("FeedbackOther: ").append(otherFeedback);
        intent.putExtra(Intent.EXTRA_TEXT, sb.toString());

        boolean isGmailInstalled;
        try {
            // Throws NameNotFoundException when the package is absent, and the catch turns that
            // into false.
            getPackageManager().getPackageInfo("com.google.android.gm", 0);
            isGmailInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isGmailInstalled = false;
        }

        // When that package is present the selector is pinned to it; otherwise any mailto handler
        // may resolve the selector.
        if (isGmailInstalled) {
            gmailIntent.setPackage("com.google.android.gm");
            gmailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        intent.setSelector(gmailIntent);
        // The chooser's result arrives in onActivityResult under request code 1112.
        startActivityForResult(Intent.createChooser(intent, "Choose"), 1112);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finishes on any result code, so both sending and cancelling the chooser close the form.
        if (requestCode == 1112) {
            finish();
        }
    }


    @Override
    public void onClick(View v) {
        // Each branch follows the same pattern: flip the check view's selected state, and only if
        // it is now selected, append that row's label to messageText.
        int id = v.getId();
        if (id == R.id.ll_app_lagging) {
            binding.checkAppLagging.setSelected(!binding.checkAppLagging.isSelected());
            if (binding.checkAppLagging.isSelected()) {
                // The comma separator is added only when messageText already has text, so the
                // first label stands alone.
                if (!TextUtils.isEmpty(messageText)) {
                    messageText = messageText + ", " + binding.tvAppLagging.getText().toString();
                } else {
                    messageText = binding.tvAppLagging.getText().toString();
                }
            }


        } else if (id == R.id.ll_ram) {
            binding.checkRam.setSelected(!binding.checkRam.isSelected());
            if (binding.checkRam.isSelected()) {
                if (!TextUtils.isEmpty(messageText)) {
                    messageText = messageText + ", " + binding.tvRam.getText().toString();
                } else {
                    messageText = binding.tvRam.getText().toString();
                }
            }


        } else if (id == R.id.ll_app_crashing) {
            binding.checkAppCrashing.setSelected(!binding.checkAppCrashing.isSelected());
            if (binding.checkAppCrashing.isSelected()) {
                if (!TextUtils.isEmpty(messageText)) {
                    messageText = messageText + ", " + binding.tvAppCrashing.getText().toString();
                } else {
                    messageText = binding.tvAppCrashing.getText().toString();
                }
            }


        } else if (id == R.id.ll_junk_clean) {
            binding.checkJunkClean.setSelected(!binding.checkJunkClean.isSelected());
            if (binding.checkJunkClean.isSelected()) {
                if (!TextUtils.isEmpty(messageText)) {
                    messageText = messageText + ", " + binding.tvJunkClean.getText().toString();
                } else {
                    messageText = binding.tvJunkClean.getText().toString();
                }
            }


        } else if (id == R.id.ll_battery) {
            binding.checkBattery.setSelected(!binding.checkBattery.isSelected());
            if (binding.checkBattery.isSelected()) {
                if (!TextUtils.isEmpty(messageText)) {
                    messageText = messageText + ", " + binding.tvBattery.getText().toString();
                } else {
                    messageText = binding.tvBattery.getText().toString();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must already be set when super.onCreate returns, since the title is written
        // right after it.
        binding.toolbar.tvTitle.setText(getString(R.string.feedback));
    }

}
