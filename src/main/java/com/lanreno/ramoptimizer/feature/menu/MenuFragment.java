/*
 * Builds the app's menu screen, with a rating card, a premium entry, and rows that open share,
 * feedback, about, virus-database update, notification alert, ignore-list, language and theme
 * screens. context comes from onAttach and settings from initViews, and later handlers read both,
 * so initViews must run after attachment. Ratings of four stars or more post a
 * PremiumActivateRunnable to handler, whose queue onDestroyView clears. Event-bus messages for tab
 * selection and premium activation refresh the toolbar button and hide the premium layout.
 * Scrolling switches the toolbar and status-bar colors.
 */
package com.lanreno.ramoptimizer.feature.menu;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.common.AppPreferences;
import com.lanreno.ramoptimizer.feature.aboutus.AboutActivity;
import com.lanreno.ramoptimizer.feature.home.FragmentSelectedEvent;
import com.lanreno.ramoptimizer.feature.ignorelist.IgnoreListActivity;
import com.lanreno.ramoptimizer.feature.rate.RateDialog;
import com.lanreno.ramoptimizer.feature.setting.notifyalert.NotifyAlertSettingActivity;
import com.lanreno.ramoptimizer.utils.AppUtils;
import com.lanreno.ramoptimizer.utils.EventTracker;
import com.lanreno.ramoptimizer.utils.ThrottledClickListener;
import com.lanreno.ramoptimizer.utils.ThemeUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseFragment;
import unnamed.FragmentMenuBinding;
import unnamed.LanguageNameProvider;
import unnamed.LocaleConfig;
import unnamed.PremiumActiveEvent;
import unnamed.StringBuilders;

public class MenuFragment extends BaseFragment<FragmentMenuBinding> {


	/**
	 * Bound to the looper of the thread that builds the fragment; it holds the posted rating
	 * runnable until that runs or onDestroyView clears it.
	 */
	private final Handler handler = new Handler();
	/**
	 * Set in onAttach and null before attachment, which is why the click handlers check it.
	 */
	private Context context;
	private AppPreferences settings;
	private RateDialog rateDialog;

	public static boolean premiumFlag;


	private void setupNotifyAlertClick() {
		// The launch is skipped while context is still null.
		binding.llNotifyAlert.setOnClickListener(new ThrottledClickListener() {

			@Override
			public void onClicked(View v) {
				if (context != null) {
					StringBuilders.startActivity(context, NotifyAlertSettingActivity.class);
				}
			}
		});
	}



	private void updateRemoveAdsButton() {
		// The toolbar back button is disabled when hasJunkSize() returns true and enabled
		// otherwise. This runs on resume, on tab selection and on premium activation.
		final boolean isNoAds = settings.hasJunkSize();
		binding.toolbar.btnBack.setEnabled(!isNoAds);
	}



	@Override
	protected FragmentMenuBinding binding() {
		return FragmentMenuBinding.inflate(getLayoutInflater());
	}



	@Override
	protected void initViews(Bundle savedInstanceState) {
		settings = AppPreferences.getInstance(context);
		// nbStar is the chosen star count: below 4 the rate dialog opens and the count is stored,
		// while 4 or more posts PremiumActivateRunnable. Example: 3 shows the dialog and 4 skips
		// it. Either way setRateFiveStart(true) runs afterwards.
		binding.rateCard.ratingStars.setOnRatingChangeListener(nbStar -> {
			// A new dialog is built on every rating change, even when it will not be shown.
			rateDialog = new RateDialog(nbStar);
			rateDialog.setFeedbackSent(true);
			rateDialog.setCallback(new RateDialogCallback(this));
			if (nbStar < 4){
				rateDialog.show(getChildFragmentManager(), "DIALOG_RATE");
				AppPreferences.getInstance(getContext()).setNumberStarRate(nbStar);
			}
			else{
				// Posted rather than run inline, so it executes after this callback returns and
				// onDestroyView can cancel it.
				handler.post(new PremiumActivateRunnable(this));
				
			}
			settings.setRateFiveStart(true);
		});
		binding.llShare.setOnClickListener(this::onShareClick);
		binding.llFeedback.setOnClickListener(this::onFeedbackClick);
		binding.llAbout.setOnClickListener(this::onAboutClick);
		binding.llVirusUpdate.setOnClickListener(new VirusUpdateClickListener(this));
		setupNotifyAlertClick();
		// The apps the cleaners and the app manager leave alone.
		binding.getRoot().findViewById(R.id.ll_ignore_list).setOnClickListener(v -> {
			if (context != null) {
				StringBuilders.startActivity(context, IgnoreListActivity.class);
			}
		});

		LanguageNameProvider tmp = LanguageNameProvider.getInstance();
		String currentLanguage = tmp.getDisplayName(LocaleConfig.getInstance(requireContext())
												.getLanguage());
		// Falls back to the display name for "en" when the stored language code yields an empty
		// name.
		if (TextUtils.isEmpty(currentLanguage)) {
			currentLanguage = tmp.getDisplayName("en");
		}
		binding.tvLanguage.setText(currentLanguage);
		binding.llLanguage.setOnClickListener(new LanguageClickListener(this));

		// Only MODE_NIGHT_NO and MODE_NIGHT_YES get their own labels; every other stored value
		// shows the system label.
		final int themeIndex = settings.getAppearanceMode();
		if (themeIndex == AppCompatDelegate.MODE_NIGHT_NO) {
			binding.tvTheme.setText(R.string.theme_light);
		}
		else if (themeIndex == AppCompatDelegate.MODE_NIGHT_YES) {
			binding.tvTheme.setText(R.string.theme_dark);
		}
		else {
			binding.tvTheme.setText(R.string.theme_system);
		}
		binding.llTheme.setOnClickListener(new ThemeClickListener(this));

		// When isAlwaysTrue() returns true, the premium layout is hidden and its button gets no
		// listener.
		if (settings.isAlwaysTrue()) {
			binding.layoutPremium.setVisibility(View.GONE);
		}
		else {
			binding.layoutPremium.setVisibility(View.VISIBLE);
			binding.btnPremium.setOnClickListener(new PremiumClickListener(this));
		}
		binding.toolbar.getRoot().setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.ut));
		// Elevation and colors both switch on scrollY > 0, so any scroll away from the top gives
		// the raised style and returning to 0 restores the flat one.
		binding.scrollView.setOnScrollChangeListener((androidx.core.widget.NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
			binding.appBar.setElevation(
					scrollY > 0 ?
							getResources().getDimension(R.dimen.px4) :
							0);
			binding.toolbar.getRoot().setBackgroundColor(ContextCompat.getColor(requireContext(), scrollY > 0 ?
					R.color.uo :
					R.color.ut));

			// The last argument is true when dark mode is off, so the status-bar call follows the
			// current theme.
			AppUtils.setStatusBarColor(getActivity(), scrollY > 0 ? R.color.uo : R.color.ut,
					!ThemeUtils.isDarkMode(requireActivity()));
		});
	}

	public void onShareClick(View view) {

		EventTracker.getInstance().logEvent("menu_share");
		// Shares a fixed store-page text through AppUtils after logging the share event.
		AppUtils.shareText(context, "https://play.google.com/store/apps/details?id=com.lanreno.ramoptimizer");

	}


	public void onFeedbackClick(View view) {

		EventTracker.getInstance().logEvent("menu_feedback");
		// Started through the fragment itself, unlike onAboutClick, which starts through the
		// stored context.
		Intent intent = new Intent(context, FeedbackActivity.class);
		startActivity(intent);

	}

	public void onAboutClick(View view) {

		EventTracker.getInstance().logEvent("menu_about");
		Intent intent = new Intent(context, AboutActivity.class);
		context.startActivity(intent);

	}



	@Override
	protected boolean useEventBus() {
		// Opts into event-bus delivery, which the two @Subscribe methods below depend on.
		return true;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		// Kept so that handlers running outside the lifecycle calls, such as click listeners, can
		// start activities.
		this.context = context;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Resets the status bar to the top-of-screen color ut, whatever the current scroll
		// position.
		AppUtils.setStatusBarColor(getActivity(), R.color.ut, !ThemeUtils.isDarkMode(requireActivity()));
	}



	@Override
	public void onDestroyView() {
		super.onDestroyView();

		if (handler != null) {
			// Drops any pending PremiumActivateRunnable so that it cannot run once the view is
			// gone.
			handler.removeCallbacksAndMessages(null);
		}
	}

	/**
	 * ThreadMode.MAIN delivers on the main thread, so the view updates here need no posting; only
	 * a selected MenuFragment triggers the refresh.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onFragmentChange(FragmentSelectedEvent event) {
		if (event == null) {
			return;
		}
		if (event.getFragment() instanceof MenuFragment) {
			updateRemoveAdsButton();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onPremiumActiveEvent(final PremiumActiveEvent event) {
		// binding is checked because the event can arrive when no view exists.
		if (binding != null) {
			binding.layoutPremium.setVisibility(View.GONE);
		}
		updateRemoveAdsButton();
	}

	@Override
	public void onResume() {
		super.onResume();
		updateRemoveAdsButton();
		// The hint is hidden on every resume, and the rate layout stays hidden once
		// settings.isRated() is true.
		binding.rateCard.tvRateHint.setVisibility(View.GONE);
		if (settings.isRated()) {
			binding.layoutRate.setVisibility(View.GONE);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		binding.toolbar.tvTitle.setText(R.string.menu_title);
	}
}
