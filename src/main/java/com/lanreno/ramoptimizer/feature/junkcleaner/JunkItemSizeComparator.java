/*
 * Orders ItemAllModel entries by their junk child item size, largest first.
 */
package com.lanreno.ramoptimizer.feature.junkcleaner;

import com.lanreno.ramoptimizer.feature.junkcleaner.model.ItemAllModel;

import java.util.Comparator;

public class JunkItemSizeComparator implements Comparator {
    @Override
    public int compare(Object obj, Object obj2) {
        // The arguments are swapped in Double.compare to give descending order, so sizes 5 and 2
        // put 5 first.
        return Double.compare(((ItemAllModel) obj2).getAppModel().getJunkChildItem().size, ((ItemAllModel) obj).getAppModel().getJunkChildItem().size);
    }
}
