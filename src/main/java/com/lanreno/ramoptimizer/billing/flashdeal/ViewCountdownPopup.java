/*
 * A LinearLayout that inflates the countdown layout into itself and shows a duration as separate
 * hour, minute and second fields. updateCountdown has to be called again for each tick, because
 * the view never updates itself.
 */
package com.lanreno.ramoptimizer.billing.flashdeal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import unnamed.CountdownPopupBinding;
import unnamed.SizeFormatter;

public class ViewCountdownPopup extends LinearLayout {
    private CountdownPopupBinding binding;

    public ViewCountdownPopup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Passing true attaches the inflated layout to this view, so no separate addView call is
        // needed.
        binding = CountdownPopupBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void updateCountdown(long hourLong) {
        // The formatter must return at least three parts, in the order hours, minutes, seconds, or
        // the indexing below fails.
        String[] result = SizeFormatter.formatCountdownParts(hourLong);

        binding.hours.setText(result[0]);
        binding.minutes.setText(result[1]);
        binding.seconds.setText(result[2]);
    }
}
