/*
 * Connects the four TextView fields of a VirusFileViewHolder to views found in its item layout,
 * and clears them again on unbind. The constructor fills the fields, and unbind sets them back to
 * null and may be called only once.
 */
package com.lanreno.ramoptimizer.security.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanreno.ramoptimizer.R;

public class VirusFileAdapter$VirusFileViewHolder_ViewBinding implements Unbinder {
  private VirusFileAdapter.VirusFileViewHolder target;

  public VirusFileAdapter$VirusFileViewHolder_ViewBinding(VirusFileAdapter.VirusFileViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // TextView, and the quoted field name appears in the error message.
    target.txtFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'txtFileName'", TextView.class);
    target.txtFileDescription = Utils.findRequiredViewAsType(source, R.id.tv_file_description, "field 'txtFileDescription'", TextView.class);
    target.txtResolve = Utils.findRequiredViewAsType(source, R.id.txt_resolve, "field 'txtResolve'", TextView.class);
    target.txtIgnore = Utils.findRequiredViewAsType(source, R.id.txt_ignore, "field 'txtIgnore'", TextView.class);
  }

  @Override
  public void unbind() {
    VirusFileAdapter.VirusFileViewHolder target = this.target;
    // A second call to unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so this binding no longer refers to the holder once unbind
    // returns.
    this.target = null;

    target.txtFileName = null;
    target.txtFileDescription = null;
    target.txtResolve = null;
    target.txtIgnore = null;
  }
}
