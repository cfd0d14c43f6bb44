/*
 * Confirmation dialog built from layout k2. OK calls the callback's onConfirm and then dismisses.
 * The generated DeleteDialog_ViewBinding connects cancel to dismiss, and setCallback must be
 * called before OK can act.
 */
package com.lanreno.ramoptimizer.utils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanreno.ramoptimizer.R;

@SuppressLint("NonConstantResourceId")
public class DeleteDialog extends AlertDialog {

    private DeleteDialogCallback listener;

    public DeleteDialog(Context context) {
        super(context);
    }

    public void setCallback(DeleteDialogCallback callback) {
        listener = callback;
    }

    @OnClick(R.id.tv_ok)
    void onClickOk() {
        // With no callback set, OK does nothing and the dialog stays open.
        if (listener != null) {
            listener.onConfirm();
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must exist before ButterKnife.bind, which looks up the required views
        // in it and throws if one is missing.
        setContentView(R.layout.k2);

        getWindow().setBackgroundDrawableResource(R.drawable.dj);
        // mọi view đều được bind 1 lần duy nhất trong hàm này
        ButterKnife.bind(this);
    }

    public interface DeleteDialogCallback {
        void onConfirm();
    }

}
