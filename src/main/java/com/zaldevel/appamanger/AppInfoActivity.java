/*
 * Shows details for one installed app: icon, name, version, size, an install-source verdict, and a
 * scored list of requested permissions. onCreate builds the views and fills them from the Intent's
 * "app" and "size" extras. It then sets up the permission adapter before starting the background
 * load, because the load's result writes into that adapter. fetchPermissions runs on a computation
 * thread and onPermissionsLoaded applies its result on the main thread; the subscription is held
 * in a CompositeDisposable that onDestroy disposes. Buttons open the system uninstall prompt, the
 * app's settings page and the Play Store listing, or finish the screen.
 */
package com.zaldevel.appamanger;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldevel.appamanger.model.InstalledApplication;
import com.zaldevel.appmanager.R;
import com.lanreno.ramoptimizer.utils.ThemeUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.LocaleConfig;
import unnamed.ContextWrapperHelper;
import unnamed.PermissionDetail;
import unnamed.PermissionDetailLoader;
import unnamed.PermissionItem;
import unnamed.PermissionAdapter;

public final class AppInfoActivity extends AppCompatActivity {

    private InstalledApplication app;
    private ImageView appIcon;
    private TextView titleView;
    private TextView nameView;
    private TextView versionView;
    private TextView sizeView;
    private TextView safeView;
    private TextView permissionTitleView;
    private ProgressBar progressBar;
    private RecyclerView permissionList;
    private LinearLayout permissionContainer;

    private PermissionAdapter permissionAdapter;
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Must run before loadAppInfo, which writes into the views found here; the click handlers read
     * app only when tapped, so it just has to be set by then.
     */
    private void initView() {
        setContentView(R.layout.activity_app_info);
        com.lanreno.ramoptimizer.utils.AppUtils.setStatusBarColor(this, R.color.sys_sec, !ThemeUtils.isDarkMode(this));
        appIcon = findViewById(R.id.iv_detail_icon_app);
        titleView = findViewById(R.id.actionBarTitle);
        nameView = findViewById(R.id.tv_detail_name);
        versionView = findViewById(R.id.tv_detail_title_version);
        sizeView = findViewById(R.id.tv_detail_title_size);
        safeView = findViewById(R.id.tv_detail_safe);
        permissionTitleView = findViewById(R.id.tv_detail_permission);
        progressBar = findViewById(R.id.progress_detail_safe);
        permissionList = findViewById(R.id.rv_permission);
        permissionContainer = findViewById(R.id.ll_permission);
        findViewById(R.id.bt_detail_uninstall).setOnClickListener(view -> {
            String packageName = app.getPackageName();
            if (!TextUtils.isEmpty(packageName)) {
                startActivity(new Intent(Intent.ACTION_DELETE,
                        Uri.fromParts("package", packageName, null)));
            }
        });
        findViewById(R.id.bt_detail_app).setOnClickListener(view ->
                AppUtils.openAppSettings(this, app.getPackageName()));
        findViewById(R.id.tv_detail_permission).setOnClickListener(view -> {
            try {
                // A market: URI needs an app that handles it; without one startActivity throws
                // ActivityNotFoundException, which the catch absorbs.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.getPackageName())));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        findViewById(R.id.appBarBackButton).setOnClickListener(new FinishClickListener(this));
    }

    /**
     * Static and given the activity explicitly; it writes into permissionAdapter, so it must not
     * run before onCreate has created the adapter.
     */
    public static void onPermissionsLoaded(AppInfoActivity activity, PermissionDetail detail) {
        Objects.requireNonNull(activity);
        try {
            // Safety score falls as the number of requested permissions grows
            int abs = Math.max(0, 100 - (int) (detail.getPermissions().size() / 11.0 * 100.0));
            activity.progressBar.setProgress(abs);
            final List<PermissionItem> ps_list = detail.getPermissions();
            // The permission section is hidden when the list is empty and shown otherwise.
            activity.permissionContainer.setVisibility(ps_list.size() == 0 ? View.GONE : View.VISIBLE);
            activity.permissionAdapter.setItems(ps_list);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    private void loadAppInfo() {
        // The parcelled app supplies only the package name; a fresh InstalledApplication is then
        // built from it with this context.
        app = getIntent().getParcelableExtra("app");
        app.getAppSizeInfo().getTotalSizeString();
        app = new InstalledApplication(this, app.getPackageName());

        titleView.setText(app.getName());
        nameView.setText(app.getPackageName());
        appIcon.setImageDrawable(app.getIcon());
        String appInfoVersion = getResources().getString(R.string.am_app_info_app_stats_version, app.getVersionName());
        // The size text comes from the separate "size" extra and is not computed here.
        String appInfoSize = getResources().getString(R.string.am_app_info_app_stats_size, getIntent().getStringExtra("size"));
        setHtmlText(versionView, appInfoVersion);
        setHtmlText(sizeView, appInfoSize);
        // Only apps whose install source is the Play Store package keep the default verdict; any
        // other source, including none, switches the safe view to the not-verified icon, the
        // unsafe text and red.
        if (TextUtils.equals(app.getSource(), "com.android.vending")) {
            permissionTitleView.setText(R.string.detail_title_installed_gplay);
        } else {
            permissionTitleView.setText(R.string.detail_title_not_installed_gplay);
            safeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_not_verified, 0, 0, 0);
            safeView.setText(R.string.am_app_info_app_unsafe);
            safeView.setTextColor(ContextCompat.getColor(this, R.color.colorRed));
        }
    }

    private void setHtmlText(TextView textView, String str) {
        // API 24 and above use the flags overload; mode 0 is legacy HTML parsing, matching the
        // older single-argument call.
        if (Build.VERSION.SDK_INT >= 24) {
            textView.setText(Html.fromHtml(str, 0));
        } else {
            textView.setText(Html.fromHtml(str));
        }
    }

    @Override
    protected void attachBaseContext(Context context) {
        // Wraps the base context with the locale held by LocaleConfig so resources resolve in that
        // language.
        super.attachBaseContext(ContextWrapperHelper.wrap(context, LocaleConfig.getInstance(this).getLocale()));
    }

    /**
     * Runs on the computation thread chosen in onCreate, emits one PermissionDetail and then
     * completes.
     */
    public void fetchPermissions(ObservableEmitter observableEmitter) {
        PermissionDetailLoader permissionDetailLoader = new PermissionDetailLoader(this);
        PermissionDetail permissionDetail = permissionDetailLoader.loadPermissions(app.getPackageName());
        observableEmitter.onNext(permissionDetail);
        observableEmitter.onComplete();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            initView();
            loadAppInfo();
            permissionAdapter = new PermissionAdapter(this, new ArrayList());
            permissionList.setHasFixedSize(true);
            permissionList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            permissionList.setAdapter(permissionAdapter);
            // subscribeOn puts fetchPermissions on a computation thread and observeOn delivers the
            // result on the main thread, where views may be touched.
            Disposable subscribe = Observable.create((ObservableOnSubscribe<PermissionDetail>) this::fetchPermissions)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.computation())
                    .subscribe(detail -> onPermissionsLoaded(AppInfoActivity.this, detail));
            // Kept so onDestroy can dispose it and stop a late result from reaching destroyed
            // views.
            disposables.add(subscribe);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        CompositeDisposable compositeDisposable = disposables;
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            disposables.dispose();
        }
        super.onDestroy();
    }
}
