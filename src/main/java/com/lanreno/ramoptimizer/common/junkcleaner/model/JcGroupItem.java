/*
 * Collects child rows under one junk type, with a title and total size, and flags that start as
 * loading and selected.
 */
package com.lanreno.ramoptimizer.common.junkcleaner.model;

import java.util.ArrayList;

public class JcGroupItem {
    public ArrayList<JcChildItem> childItems = new ArrayList();
    public boolean isLoading = true;
    public boolean isSelected = true;
    public long size = 0;
    public String title = "";
    public JcGroupType type;

}
