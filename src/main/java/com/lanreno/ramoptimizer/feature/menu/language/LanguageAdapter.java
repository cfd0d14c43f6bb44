/*
 * Fills the language list from the map that LocaleManager returns, with one row per entry, and
 * marks the row whose code equals the language LocaleConfig holds. The constructor copies the
 * codes into a list and the names into an array, so each position reads one key and one value. A
 * tap on a row calls selectLanguage. For a new code, that method stores the code, sets
 * MenuFragment.premiumFlag and restarts LanguageActivity.
 */
package com.lanreno.ramoptimizer.feature.menu.language;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.utils.ThemeUtils;
import com.lanreno.ramoptimizer.feature.menu.MenuFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.LocaleConfig;
import unnamed.LocaleManager;
import unnamed.StringBuilders;

public class LanguageAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final List<String> languageCodes;

    private final Map<String, String> languageMap;
    private final String[] languageNames;
    private final LanguageSelectionCallback callback;

    /**
     * This marker type has no methods. selectLanguage casts it to LanguageSelectionHolder to reach
     * the activity.
     */
    public interface LanguageSelectionCallback {
    }

    public LanguageAdapter(Context context, LanguageSelectionCallback languageSelectionCallback) {
        Map<String, String> languages = LocaleManager.getInstance().getLanguages();
        this.languageMap = languages;
        this.languageCodes = new ArrayList<>(languages.keySet());
        this.languageNames = languages.values().toArray(new String[0]);
        this.context = context;
        this.callback = languageSelectionCallback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LanguageItemViewHolder(StringBuilders.inflate(parent, R.layout.item_language, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LanguageItemViewHolder holder = (LanguageItemViewHolder) viewHolder;
        String languageKey = languageCodes.get(position);
        String languageCode = languageKey;
        // Codes come from keySet and names from values, both indexed by position. The pairing
        // therefore relies on the keySet and values of the same map iterating in the same order.
        String languageName = this.languageNames[position];
        // The current language is read again on every bind, so after a restart each row compares
        // against the newly stored code.
        String currentLanguage = LocaleConfig.getInstance(this.context).getLanguage();
        holder.titleView.setText(languageName);
        if (languageCode.equals(currentLanguage)) {
            holder.selectedIcon.setVisibility(View.VISIBLE);
            holder.itemView.setBackgroundColor(ContextCompat.getColor(this.context, R.color.language_selected_background));
        } else {
            // Recycled rows must not keep another row's mark.
            holder.selectedIcon.setVisibility(View.GONE);
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
        }

        // Each bind sets a new listener that captures this bind's code and position, so a recycled
        // row never keeps an old row's code.
        holder.itemView.setOnClickListener(view -> {
            selectLanguage(languageCode, position, view);
        });
    }

    /**
     * A null callback makes this do nothing. Any callback other than a LanguageSelectionHolder
     * throws ClassCastException. Tapping the stored language does nothing, so a flag set by an
     * earlier pick stays. A new code sets the flag, then stores the code before the restart.
     */
    public void selectLanguage(String languageCode, int position, View itemView) {
        if (this.callback != null) {
            LanguageActivity activity = ((LanguageSelectionHolder) this.callback).activity;
            LocaleConfig localeConfig = LocaleConfig.getInstance(activity);
            if (localeConfig.getLanguage().equals(languageCode)) {
                return;
            }
            MenuFragment.premiumFlag = true;
            localeConfig.setLanguage(languageCode);
            // Restart the screen so the new locale is applied
            ThemeUtils.restartActivity(activity, LanguageActivity.class);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the map, which matches the sizes of the list and the array the constructor took
        // from it.
        return this.languageMap.size();
    }

    /**
     * Holds the title view and the selected-mark view, looked up once per inflated row, so binds
     * do not repeat findViewById.
     */
    protected static class LanguageItemViewHolder extends RecyclerView.ViewHolder {
        private final ImageView selectedIcon;
        private final TextView titleView;

        public LanguageItemViewHolder(View itemView) {
            super(itemView);
            this.titleView = (TextView) itemView.findViewById(R.id.tvItemTitle);
            this.selectedIcon = (ImageView) itemView.findViewById(R.id.ivItemSelectedStatus);
        }
    }
}
