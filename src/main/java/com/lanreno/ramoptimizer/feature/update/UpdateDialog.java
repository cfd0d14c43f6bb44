/*
 * Dialog subclass of BaseDialog whose cancelability and view-creation overrides each throw
 * AbstractMethodError when called; its protected constructor passes null to the base.
 */
package com.lanreno.ramoptimizer.feature.update;

import android.view.View;

import unnamed.BaseDialog;

public class UpdateDialog extends BaseDialog {

    @Override
    protected boolean isCancelable() {
        throw new AbstractMethodError();
    }

    @Override
    protected boolean isCancelableOnTouchOutside() {
        throw new AbstractMethodError();
    }

    @Override
    protected View createView() {
        throw new AbstractMethodError();
    }

    protected UpdateDialog() {
        super(null);
    }
}
