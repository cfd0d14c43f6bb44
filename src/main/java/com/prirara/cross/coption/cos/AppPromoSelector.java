/*
 * Picks one promo for a native or banner slot and handles clicks on the views that show it.
 * selectPromos keeps promos whose type lists a requested placement. It puts not-installed apps
 * ahead of installed ones, then orders by priority. It then picks randomly among entries whose
 * priority is at or below the first entry's. onClick launches the app if installed, otherwise
 * opens the promo's link or store page. selectNative or selectBanner must run before
 * getSelectedPromo returns anything.
 */
package com.prirara.cross.coption.cos;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class AppPromoSelector implements View.OnClickListener {

    /**
     * Early returns do not reset it, so a selection that finds no match keeps any earlier choice.
     */
    private AppPromo selectedPromo;

    private void selectPromos(String... pos) {
        try {
            List<AppPromo> promos = PromoManager.getInstance().getPromos();
            if (promos == null || promos.isEmpty()) {
                AppGrowthCallbacks.INSTANCE.onError("Campaign not found!");
                return;
            }

            // Filled with matching promos, then sorted in place.
            List<AppPromo> sortedByInstalled = new ArrayList<>();

            for (AppPromo appPromo : promos) {
                List<String> type = appPromo.getType();
                if (type == null) continue;

                // With several placements, a promo is added once per matching tag. A promo tagged
                // with two requested placements therefore appears twice and is twice as likely in
                // the random pick. With no placements given, nothing matches.
                if (pos.length == 1 && type.contains(pos[0])) {
                    sortedByInstalled.add(appPromo);
                } else if (pos.length > 1) {
                    for (String p : pos) {
                        if (type.contains(p)) {
                            sortedByInstalled.add(appPromo);
                        }
                    }
                }
            }

            if (sortedByInstalled.isEmpty()) {
                return;
            }

            // Each comparison looks up the install state of both packages.
            Collections.sort(sortedByInstalled, InstalledFirstComparator.INSTANCE);

            int minPri = sortedByInstalled.get(0).getPriority();

            // Lấy ra danh sách các promotion có priority bằng với priority đầu tiên sau khi sort
            List<AppPromo> candidates = new ArrayList<>();
            for (AppPromo promo : sortedByInstalled) {
                // Only priority is compared, so an installed promo sorted after the first entry
                // still qualifies if its priority is no higher. For example, sorted [not installed
                // p2, installed p1] gives minPri 2 and both entries become candidates.
                if (promo.getPriority() <= minPri) {
                    candidates.add(promo);
                }
            }

            if (candidates.size() == 1) {//nếu chỉ có 1 random (list) theo priority lấy minh
                selectedPromo = candidates.get(0);
            } else {
                try {
                    // candidates has at least one entry, because the first sorted entry always
                    // matches minPri.
                    int index = new Random().nextInt(candidates.size());
                    selectedPromo = candidates.get(index);
                } catch (Exception e) {
                    e.printStackTrace();

                    selectedPromo = candidates.get(0);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AppPromo getSelectedPromo() {
        return selectedPromo;
    }

    public void selectNative() {
        selectPromos("native");
    }

    public void selectBanner() {
        selectPromos("banner");
    }

    /**
     * Every given view shares this listener and therefore opens the same selected promo.
     */
    public void bindClickListeners(View... v) {
        for (View view : v)
            view.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        AppPromo promo = selectedPromo;
        if (promo == null) return;

        // The install state is read at click time, not when the promo was selected.
        if (PromoUtils.isPackageInstalled(promo.getAppId(), view.getContext())) {
            final Context context = view.getContext();
            final String packageName = this.selectedPromo.getAppId();

            try {
                // If no launch intent is found, the catch swallows the failure and nothing opens.
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return;
        }


        // A non-empty link takes priority over the store page.
        if (!TextUtils.isEmpty(selectedPromo.getAppLink())) {
            PromoUtils.openUrl(view.getContext(), selectedPromo.getAppLink());
        } else {
            PromoUtils.openStore(view.getContext(), selectedPromo.getAppId());
        }
    }
}
