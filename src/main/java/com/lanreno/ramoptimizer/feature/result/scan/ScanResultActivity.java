/*
 * Shows the apps that AppSolvingManager holds after a scan, lets the user pick some and sends them
 * to a solving screen. initViews reads the ResultType extra, builds a ScanResultInfo for its look
 * and texts, and wires the AppAdapter, SelectAllListener, ScrollStateListener and
 * HibernateClickListener to the views. Those helpers reach back into the package-private fields
 * appAdapter, cbSelectAll, btHibernateNow, ivResult, resultType and uiHandler. Pressing back may
 * show an interstitial, and finishOnResume then makes the activity close when it returns to the
 * front. onDestroy empties the shared app list and drops pending handler posts.
 */
package com.lanreno.ramoptimizer.feature.result.scan;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.billing.view.ToolbarBack;
import com.lanreno.ramoptimizer.feature.result.model.ResultType;
import com.lanreno.ramoptimizer.feature.result.model.ScanResultInfo;
import com.lanreno.ramoptimizer.utils.WrapContentLinearLayoutManager;
import com.airbnb.lottie.LottieAnimationView;

import java.util.List;

import unnamed.AppInfo;
import unnamed.AppSolvingManager;
import unnamed.BaseActivity2;
import unnamed.InterstitialAdManager;

public class ScanResultActivity  extends BaseActivity2 {
    public static final int    DEFAULT_FLAG  = 0;
    @BindView(R.id.cb_select_all)
     ImageView                    cbSelectAll;
    @BindView(R.id.tv_app_result)
     TextView                     tvAppRunning;
    @BindView(R.id.rv_app)
     RecyclerView                 rvApp;
    @BindView(R.id.tv_content_result)
     TextView                     tvContentResult;
    @BindView(R.id.bt_hibernate_now)
     View                         btHibernateNow;
    @BindView(R.id.layout_header)
     View                         layoutHeader;

    @BindView(R.id.iv_icon_result)
    LottieAnimationView          ivResult;
    /**
     * Package-private so HibernateClickListener can read the selection; it is null before
     * initViews.
     */
    AppAdapter                 appAdapter;

    private ScanResultInfo     resultInfo;
    /**
     * Stays null when the extra is absent.
     */
    ResultType                 resultType;
    /**
     * True while an interstitial shown from onBackPressed is in front, so that onResume can close
     * this screen.
     */
    private boolean              finishOnResume;
    /**
     * Runs ClickEnableRunnable on the main thread; onDestroy removes its pending posts.
     */
    final Handler                uiHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void initViews(Bundle bundle)
    {
        // If the extra is absent, the BATTERY values are used, matching the placement key
        // chosen in onBackPressed.
        ResultType resulttype = (ResultType)getIntent().getSerializableExtra("extra_type_result");
        resultType = resulttype;
        ScanResultInfo scanresultinfo = new ScanResultInfo();
        // ordinal 3 is BATTERY
        switch (resulttype == null ? 3 : resulttype.ordinal()) {
            // Every type except BATTERY, RAM included, gets the RAM texts and animation and the
            // DANGEROUS row layout.
            default:
                scanresultinfo.statusBarColor = R.color.ug;
                scanresultinfo.buttonRes = R.drawable.dy;
                scanresultinfo.checkBoxRes = R.drawable.qx;
                scanresultinfo.ivAnimationRes = R.raw.n;
                scanresultinfo.toolbarTitle = getString(R.string.rabbit_ram);
                scanresultinfo.resultText = getString(R.string.rabbit_ram_apps_running_background);
                scanresultinfo.adapterType = AppAdapter.AdapterType.DANGEROUS;
                break;

            case 3:
                scanresultinfo.statusBarColor = R.color.ug;
                scanresultinfo.buttonRes = R.drawable.dy;
                scanresultinfo.checkBoxRes = R.drawable.qx;
                scanresultinfo.ivAnimationRes = R.raw.b;
                scanresultinfo.toolbarTitle = getString(R.string.battery_saver);
                scanresultinfo.resultText = getString(R.string.battery_saver_result_found);
                scanresultinfo.adapterType = AppAdapter.AdapterType.WARNING;
                break;
        }
        resultInfo = scanresultinfo;
        ((ViewGroup)findViewById(R.id.layout_toolbar)).setBackgroundColor(ContextCompat.getColor(this, resultInfo.statusBarColor));
        TextView textview = (TextView)findViewById(R.id.tv_toolbar_title);
        ToolbarBack toolbarback = (ToolbarBack)findViewById(R.id.bt_toolbar_back);
        textview.setText(resultInfo.toolbarTitle);
        textview.setTextColor(getResources().getColor(R.color.ei));
        toolbarback.setIcon(R.drawable.j2);
        layoutHeader.setBackgroundColor(ContextCompat.getColor(this, resultInfo.statusBarColor));
        cbSelectAll.setBackground(ContextCompat.getDrawable(this, resultInfo.checkBoxRes));
        btHibernateNow.setBackgroundResource(resultInfo.buttonRes);
        ivResult.setAnimation(resultInfo.ivAnimationRes);
        // Starts the Lottie animation only if it is not already running.
        if (!ivResult.isAnimating())
        {
            ivResult.playAnimation();
        }
        // The count is shown before any selection changes, so it is the number of apps found.
        List<AppInfo> apps = AppSolvingManager.getInstance().getApps();
        tvAppRunning.setText(String.valueOf(apps.size()));
        tvContentResult.setText(resultInfo.resultText);
        appAdapter = new AppAdapter(this, apps);
        // Set before setAdapter so that the first rows are inflated with this type's layout.
        appAdapter.setAdapterType(resultInfo.adapterType);
        // Keeps cbSelectAll in step with clicks on individual rows.
        appAdapter.setSelectionListener(new SelectAllListener(this));
        rvApp.setLayoutManager(new WrapContentLinearLayoutManager(this));
        rvApp.addOnScrollListener(new ScrollStateListener(this));
        rvApp.setAdapter(appAdapter);
        // True at start, because the adapter begins with every app selected; that includes an
        // empty list.
        cbSelectAll.setSelected(appAdapter.isAllSelected());
        cbSelectAll.setOnClickListener(clickedView -> {
            // The checkbox shows the state toggleSelectAll returns, not simply the inverse of its
            // old state.
            boolean selected = appAdapter.toggleSelectAll();
            cbSelectAll.setSelected(selected);
        });
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.t);
        btHibernateNow.setAnimation(animation);
        // Android's setOnClickListener on the next line also makes the view clickable, so the
        // button takes clicks from then on until ScrollStateListener disables it during a scroll.
        btHibernateNow.setClickable(false);
        btHibernateNow.setOnClickListener(new HibernateClickListener(this));
    }

    @Override
    public void onBackPressed()
    {
        String s;
        // RAM uses the RAM placement; every other type, including null, uses the battery one.
        if (resultType == ResultType.RAM)
        {
            s = "it_ram_optimize";
        } else
        {
            s = "it_smart_battery";
        }
        InterstitialAdManager interstitialadmanager = InterstitialAdManager.instance;
        // If the interstitial is shown, finishing is left to the callback or to onResume via
        // finishOnResume; if not, the screen closes at once.
        if (!(finishOnResume = InterstitialAdManager.tryShowHomeInterstitial(this, s, "after", "after", this :: finish)))
        {
            finish();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Empties the shared list whenever this screen is destroyed, whether or not the apps were
        // sent on.
        AppSolvingManager.getInstance().clear();
        Handler handler = uiHandler;
        if (handler != null)
        {
            // Drops any pending ClickEnableRunnable so that it cannot run after the views are
            // gone.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The flag is reset before finish() so that the close happens only once.
        if (finishOnResume)
        {
            finishOnResume = false;
            finish();
        }
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.bd;
    }

    @Override
    protected int getStatusColor()
    {
        // resultInfo is assigned only in initViews, so this needs initViews to have run first.
        return resultInfo.statusBarColor;
    }

}
