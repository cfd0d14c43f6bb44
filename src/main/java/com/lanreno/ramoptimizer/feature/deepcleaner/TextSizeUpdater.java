/*
 * Runnable that sets a TextView to HTML parsed from a string resource, filled with a byte size
 * formatted by SizeFormatter. All inputs are captured at construction, so the text can be applied
 * later, for example after posting.
 */
package com.lanreno.ramoptimizer.feature.deepcleaner;

import com.lanreno.ramoptimizer.utils.HtmlUtils;
import android.widget.TextView;

import java.util.Objects;

import unnamed.SizeFormatter;

public final class TextSizeUpdater implements Runnable {
    public final DeepCleanFragment fragment;
    public final TextView textView;
    public final int stringResId;
    public final long size;

    public TextSizeUpdater(DeepCleanFragment fragment, TextView textView, int stringResId, long size) {
      this.fragment = fragment;
      this.textView = textView;
      this.stringResId = stringResId;
      this.size = size;
   }

   @Override
   public final void run() {
      Objects.requireNonNull(this.fragment);
      // The formatted size fills the resource's first format argument before HTML parsing, so
      // markup in the resource also applies to the size.
      this.textView.setText(HtmlUtils.fromHtml(this.textView.getContext().getString(this.stringResId,
              SizeFormatter.formatSize(this.fragment.getContext(), this.size))));
   }
}
