/*
 * Throttled click handler for the bottom alert's action button: it maps the alert type of the
 * dialog's model to a result type, opens StartActivity with it as an extra and then closes the
 * alert.
 */
package com.lanreno.ramoptimizer.feature.setting.notifyalert;

import android.content.Intent;
import android.view.View;

import com.lanreno.ramoptimizer.StartActivity;
import com.lanreno.ramoptimizer.feature.result.model.ResultType;
import com.lanreno.ramoptimizer.utils.ThrottledClickListener;

import java.util.Objects;

class AlertResultClickListener extends ThrottledClickListener {

    final BottomAlertDialog dialog;

    AlertResultClickListener(BottomAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClicked(View view) {
        NotifyPackageModel model = dialog.packageModel;

        Objects.requireNonNull(dialog);
        Intent intent = new Intent(dialog, StartActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Same type-to-result mapping as AlertNotificationBuilder: types 0, 1 and 5 lead to
        // antivirus, 2 to junk, 3 and 4 to battery; any other type starts StartActivity without
        // the extra.
        switch (model.alertType) {
            case 2:
                intent.putExtra("extra_type_result", ResultType.JUNK);
                break;
            case 3:
                intent.putExtra("extra_type_result", ResultType.BATTERY);
                break;
            case 0:
                intent.putExtra("extra_type_result", ResultType.ANTIVIRUS);
                break;
            case 5:
                intent.putExtra("extra_type_result", ResultType.ANTIVIRUS);
                break;
            case 1:
                intent.putExtra("extra_type_result", ResultType.ANTIVIRUS);
                break;
            case 4:
                intent.putExtra("extra_type_result", ResultType.BATTERY);
                break;
        }
        dialog.startActivity(intent);

        // Finished after the launch so the alert does not stay behind the screen it opened.
        dialog.finish();
    }
}
