/*
 * Shows the list of languages in a RecyclerView under a toolbar. The toolbar back button and the
 * system back key both lead to onBackPressed. LanguageAdapter handles a pick: it sets
 * MenuFragment.premiumFlag and restarts this screen. When the screen is left, a set flag makes it
 * post a ThemeChangedEvent on the default EventBus.
 */
package com.lanreno.ramoptimizer.feature.menu.language;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.feature.menu.MenuFragment;
import com.lanreno.ramoptimizer.feature.menu.theme.ThemeChangedEvent;

import org.greenrobot.eventbus.EventBus;

import unnamed.BaseActivity3;
import unnamed.LanguageBinding;

public class LanguageActivity extends BaseActivity3<LanguageBinding> {
    public static final int initialValue = 0;

    @Override
    protected int getStatusColor(){
        return R.color.status_bar;
    }

    @Override
    protected LanguageBinding getBinding() {
        return LanguageBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        binding.toolbar.titleView.setText(getString(R.string.settings_choose_language));
        binding.toolbar.backButton.setIcon(R.drawable.ic_back);
        binding.toolbar.backButton.setOnClickListener(new BackClickListener(this));
        // The adapter reaches this activity only through the LanguageSelectionHolder. It needs the
        // activity to store the picked code and to restart the screen.
        LanguageAdapter adapter = new LanguageAdapter(this, new LanguageSelectionHolder(this));
        binding.rvLanguage.setLayoutManager(new LinearLayoutManager(this));
        binding.rvLanguage.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // Let other screens know that a setting was changed
        if (MenuFragment.premiumFlag) {
            // The static flag is shared with ThemeActivity. The adapter sets it when a different
            // language is picked.
            EventBus.getDefault().post(new ThemeChangedEvent());
        }
        super.onBackPressed();
    }
}
