/*
 * Shows the CPU scan results: the temperature passed in through the intent, a unit toggle, and the
 * app list held by AppSolvingManager. The unit is read from cached preferences at start, flipped
 * by convertUnitCF, and saved back as 1 for Fahrenheit and 0 for Celsius. initViews also stops the
 * app bar from being dragged and adds a listener for its collapse offset, which shares an
 * AtomicInteger state.
 */
package com.lanreno.ramoptimizer.feature.cpucooler;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.common.AppPreferences;
import com.lanreno.ramoptimizer.utils.AppUtils;
import com.lanreno.ramoptimizer.utils.WrapContentLinearLayoutManager;
import com.google.android.material.appbar.AppBarLayout;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.AppInfo;
import unnamed.AppSolvingManager;
import unnamed.BaseActivity2;

public class CpuCoolerScanResultActivity extends BaseActivity2 {

    @BindView(R.id.rv_app)
    RecyclerView rvApp;
    @BindView(R.id.layout_toolbar)
    ViewGroup layoutToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_temperature)
    TextView tvTemperature;
    @BindView(R.id.bt_change_unit)
    View btChangeUnit;

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.cs_layout_content)
    ConstraintLayout csLayoutContent;
    /**
     * True while the Fahrenheit value is shown; matches the unit button's selected state.
     */
    private boolean isFahrenheit;

    @BindView(R.id.bt_cool_down)
    View btCoolDown;

    /**
     * Set to 0 in the static block at the end of the class.
     */
    public static final int DEFAULT_UNIT;

    /**
     * Reads the ready-made temperature text for the current unit from the intent extras. If that
     * extra is missing, the view shows empty text.
     */
    private void updateTemperatureDisplay() {
        Intent intent = getIntent();

        String temperature;
        String unit;

        if (isFahrenheit) {
            temperature = intent.getStringExtra("extra_temperature_f");
            unit = this.getString(R.string.celsius);
        } else {
            temperature = intent.getStringExtra("extra_temperature_c");
            unit = this.getString(R.string.fahrenheit);
        }

        tvTemperature.setText(temperature);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cpu_cooler_scan_result;
    }

    @OnClick(R.id.bt_toolbar_back)
    public void back() {
        finish();
    }

    /**
     * Flips the unit, updates the button state and the text, and saves the choice so the next
     * launch starts with it.
     */
    @OnClick(R.id.bt_change_unit)
    public void convertUnitCF() {
        isFahrenheit = !isFahrenheit;
        btChangeUnit.setSelected(isFahrenheit);
        updateTemperatureDisplay();
        AppPreferences.getCachedInstance()
                .setTemperatureUnit(isFahrenheit ? 1 : 0);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setSupportActionBar(toolBar);
        layoutToolbar.setBackgroundColor(getResources().getColor(R.color.ug));

        CoordinatorLayout.LayoutParams layoutParams =
                (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        // The behavior can be null when none is set on the layout params, so the drag callback is
        // only set when one exists.
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutParams.getBehavior();

        if (behavior != null) {
            behavior.setDragCallback(new NonDraggableCallback(this));
        }

        // Starts at -1 and is shared with the offset listener, which keeps its animation state
        // here across callbacks.
        AtomicInteger animationState = new AtomicInteger(-1);
        appBarLayout.addOnOffsetChangedListener(new ToolbarTitleOffsetListener(this, animationState));

        isFahrenheit = AppPreferences.getCachedInstance().getTemperatureUnit() == 1;
        btChangeUnit.setSelected(isFahrenheit);

        updateTemperatureDisplay();
        AppUtils.bindScrollFadeAnimation(rvApp, btCoolDown);

        // Uses the app list last stored in AppSolvingManager, which CpuCoolerActivity sets after
        // its scan.
        List<AppInfo> appInfoList = AppSolvingManager.getInstance().getScannedApps();

        rvApp.setLayoutManager(new WrapContentLinearLayoutManager(this, WrapContentLinearLayoutManager.VERTICAL, false));

        AppListAdapter adapter = new AppListAdapter(appInfoList);
        rvApp.setAdapter(adapter);
    }

    static {
        DEFAULT_UNIT = 0;
    }

}
