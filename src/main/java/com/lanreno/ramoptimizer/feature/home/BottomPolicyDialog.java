/*
 * A dialog fragment that shows a policy sentence with two tappable links and a get-started button.
 * It reports button taps and cancellation to an optional listener. onCreateView binds the views
 * with ButterKnife, fetches the cached preferences and then builds the linked text. That order
 * matters because the link handlers write to appPref and the text goes into the bound tvPolicy.
 * Each link opens PolicyActivity and records which link was tapped, and showing the dialog logs an
 * event.
 */
package com.lanreno.ramoptimizer.feature.home;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.common.AppPreferences;
import com.lanreno.ramoptimizer.feature.aboutus.PolicyActivity;
import com.lanreno.ramoptimizer.utils.EventTracker;

import unnamed.BaseDialogFragment;

public class BottomPolicyDialog extends BaseDialogFragment {

  /**
   * Null when the no-argument constructor was used; the link handlers then fall back to
   * requireContext().
   */
  private final Context context;
  @BindView(R.id.bt_get_started)
  TextView btGetStarted;
  @BindView(R.id.tv_policy)
  TextView tvPolicy;
  /**
   * Optional, since every call through it is null-checked.
   */
  private BottomPolicyDialogListener listener;
  private AppPreferences appPref;

  public BottomPolicyDialog(Context context) {
    this.context = context;
  }

  /** Used when the system restores the sheet; the links then use the attached context. */
  public BottomPolicyDialog() {
    this(null);
  }

  /**
   * Builds "<text_policy_1> <term_of_service> <and> <start_privacy_policy>" and makes the two link
   * phrases clickable. Each span starts at the builder's length minus the phrase length, taken
   * just after that phrase is appended, so the span covers only that phrase. Example: "Read"
   * becomes "Read " (5 chars); appending "Terms" (5 chars) gives length 10, so the span runs from
   * 5 to 10.
   */
  private void initPolicy(TextView tvPolicy) {
    String separator = getResources().getString(R.string.and).trim();
    //Create the spannable string
    String textPolicy1 = getResources().getString(R.string.text_policy_1).trim();
    SpannableStringBuilder ssb1 = new SpannableStringBuilder(textPolicy1 + " ");
    String termOfService = getResources().getString(R.string.term_of_service).trim();
    ssb1.append(termOfService);
    ClickableSpan tosClickSpan = new ClickableSpan() {
      @Override
      public void onClick(View tv) {
        Intent intent = new Intent(context != null ? context : requireContext(), PolicyActivity.class);
        startActivity(intent);
        // Records that the terms link was tapped; appPref is assigned in onCreateView before these
        // spans exist.
        appPref.setClickPlcOfTos("tos", true);
      }
    };

    ssb1.setSpan(tosClickSpan,
        ssb1.length() - getResources().getString(R.string.term_of_service).length(),
            ssb1.length(),
            0);
    ssb1.append(" ").append(separator).append(" ");
    String startPrivacyPolicy = getResources().getString(R.string.start_privacy_policy).trim();
    ssb1.append(startPrivacyPolicy);

    ClickableSpan plcClickSpan = new ClickableSpan() {
      @Override
      public void onClick(View tv) {
        Intent intent = new Intent(context != null ? context : requireContext(), PolicyActivity.class);
        startActivity(intent);
        // Same record under the "plc" key, for the privacy link.
        appPref.setClickPlcOfTos("plc", true);
      }
    };
    ssb1.setSpan(plcClickSpan,
        ssb1.length() - getResources().getString(R.string.start_privacy_policy).length(),
        ssb1.length(),
        0);

    // LinkMovementMethod makes the ClickableSpans respond to taps; without it the text shows but
    // ignores them. The transparent highlight hides the colored box that would otherwise flash on
    // press.
    tvPolicy.setMovementMethod(LinkMovementMethod.getInstance());
    tvPolicy.setHighlightColor(Color.TRANSPARENT);
    tvPolicy.setText(ssb1, TextView.BufferType.SPANNABLE);
  }

  /**
   * Reached through the debounced listener set up in the ButterKnife binding.
   */
  @OnClick (R.id.bt_get_started)
  void actionBtGetStarted() {
      if (listener != null) {
        listener.onClickCta();
      }
  }

  @Override
  public void onCancel(@NonNull DialogInterface dialog) {
    // Only a cancel reaches onDismissDialog; a dismiss made in code does not pass through
    // onCancel.
    super.onCancel(dialog);
    if (listener != null) {
      listener.onDismissDialog();
    }
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.cn, container, false);
    ButterKnife.bind(this, view);
    appPref = AppPreferences.getCachedInstance();
    initPolicy(tvPolicy);

    return view;
  }

  public void setListener(BottomPolicyDialogListener listener) {
    this.listener = listener;
  }

  @Override
  @SuppressLint("RestrictedApi")
  public void setupDialog(@NonNull Dialog dialog, int style) {
    super.setupDialog(dialog, style);
    // Outside touches no longer cancel the dialog, so onCancel and the listener's onDismissDialog
    // are not triggered that way.
    dialog.setCanceledOnTouchOutside(false);
  }

  @Override
  public void show(@NonNull FragmentManager manager, String tag) {
    super.show(manager, tag);
    // super.show only queues the fragment transaction, so this event marks the request rather than
    // the moment the dialog appears.
    EventTracker.getInstance().logEvent("SHOW_BOTTOM_POLICY");
  }

  /**
   * onClickCta is called for the button and onDismissDialog for a cancel.
   */
  public interface BottomPolicyDialogListener {
    void onClickCta();

    void onDismissDialog();
  }
}
