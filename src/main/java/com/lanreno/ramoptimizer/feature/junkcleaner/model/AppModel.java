/*
 * Pairs one JcChildItem with a selection flag that starts true. The constructor is private, so
 * instances come only from init, and only the flag can change afterwards.
 */
package com.lanreno.ramoptimizer.feature.junkcleaner.model;

import com.lanreno.ramoptimizer.common.junkcleaner.model.JcChildItem;

public class AppModel {
    private JcChildItem junkChildItem;
    private boolean isCheck;

    private AppModel(JcChildItem junkChildItem) {
        this.junkChildItem = junkChildItem;
        isCheck = true;
    }

    public static AppModel init(JcChildItem appInfo) {
        return new AppModel(appInfo);
    }

    public JcChildItem getJunkChildItem() {
        return junkChildItem;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
