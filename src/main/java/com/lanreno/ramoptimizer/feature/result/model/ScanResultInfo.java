/*
 * Per-result-type colours, drawables and texts that ScanResultActivity fills in initViews and then
 * applies to its views.
 */
package com.lanreno.ramoptimizer.feature.result.model;

import com.lanreno.ramoptimizer.feature.result.scan.AppAdapter;

public class ScanResultInfo
{

    public AppAdapter.AdapterType adapterType;
    public int buttonRes;
    public int checkBoxRes;
    public int ivAnimationRes;
    public String resultText;
    public int statusBarColor;
    public String toolbarTitle;

    /**
     * Only adapterType gets a default; the ints stay 0 and the strings null until assigned.
     */
    public ScanResultInfo()
    {
        adapterType = AppAdapter.AdapterType.WARNING;
    }
}
