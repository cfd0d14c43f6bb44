/*
 * Carries LanguageActivity into LanguageAdapter, whose selectLanguage casts the callback back to
 * this type to reach the activity.
 */
package com.lanreno.ramoptimizer.feature.menu.language;

public final class LanguageSelectionHolder implements LanguageAdapter.LanguageSelectionCallback {
    public final LanguageActivity activity;

    public LanguageSelectionHolder(LanguageActivity languageActivity) {
        this.activity = languageActivity;
    }
}
