/*
 * Hosts a pager whose pages are user apps, system apps and APK files, with a floating action menu.
 * User actions are relayed to the pages as EventBus events tagged with the current fragment's
 * class. onCreate wires the pager, the sort and more buttons and the menu views, registers a
 * receiver for package added and removed broadcasts, and builds the per-tab action table. Each
 * page change updates currentFragment, the sort and more visibility and the floating button
 * through updateFabForTab. Other code subscribes to package changes through addPackageListener,
 * and the receiver fans each broadcast out to those listeners.
 */
package com.zaldevel.appamanger;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zaldevel.appamanger.model.FabButtonType;
import com.zaldevel.appamanger.model.FabItem;
import com.zaldevel.appmanager.R;
import com.lanreno.ramoptimizer.utils.ThemeUtils;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import unnamed.ApkFilesFragment;
import unnamed.AppActionEvent;
import unnamed.ContextWrapperHelper;
import unnamed.LocaleConfig;
import unnamed.MenuOptionsController;
import unnamed.SortMenuEvent;
import unnamed.SystemAppsFragment;
import unnamed.TabSelectedEvent;
import unnamed.UserAppsFragment;

public abstract class AppManagerActivity2 extends AppCompatActivity implements MenuOptionsController {
    private final List<AppItemListener> itemListeners = new ArrayList<>();

    /**
     * Notified by packageReceiver for each package added or removed broadcast. Duplicates are
     * allowed, and remove drops one occurrence.
     */
    private final List<PackageChangeListener> packageListeners = new ArrayList<>();

    private ViewPager viewPager;
    private String[] tabTitles;
    public FrameLayout bannerContainer;
    /**
     * Set from pagerAdapter.getItem, which builds a new fragment on each call, so this is not the
     * displayed instance. This class reads only its class, to tag events.
     */
    Fragment currentFragment;
    ImageView sortButton;
    View moreButton;
    private View menuOptionLayout;
    private ImageView menuOptionButton;
    private View menuOptionBg;
    private View menuOptionRemoveGroup;
    private Animation toButtonAnim, fromButtonAnim;

    private OptionsMenuListener menuListener;

    private AppPagerAdapter pagerAdapter = null;
    /**
     * Keyed by fragment class, so the keys must be the same classes that the adapter's getItem returns.
     */
    private LinkedHashMap<Object, List<FabItem>> fabItems = new LinkedHashMap<>();


    /**
     * Acts on the menu when a touch is lifted and returns false, so the touch is not consumed.
     */
    public boolean onMenuTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                toggleMenuOption();
                break;
        }
        return false;
    }

    /**
     * Returns false when this press closed the open menu, and true when the menu was already
     * closed and nothing was done.
     */
    public boolean handleBackPressed() {
        if (menuOptionButton.isSelected()) {
            toggleMenuOption();
            return false;
        }
        return true;
    }

    /**
     * When the button carries a FabItem tag, as on a tab with exactly one action, a tap posts that
     * action for the current tab and nothing opens. Otherwise the button's selected state means
     * the menu is open: the backdrop and remove group are shown or hidden to match, animated, and
     * the state is flipped.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void toggleMenuOption() {
        FabItem fabItem = (FabItem) menuOptionButton.getTag();
        if (fabItem != null) {
            EventBus eventBus = EventBus.getDefault();
            AppActionEvent event = new AppActionEvent(currentFragment.getClass());
            event.setButtonType(fabItem.getButtonType());
            eventBus.post(event);
            return;
        }
        boolean b = menuOptionButton.isSelected();
        menuOptionBg.setVisibility(b ? View.GONE : View.VISIBLE);
        menuOptionBg.setOnTouchListener(new TouchForwarder(this));
        menuOptionRemoveGroup.setVisibility(b ? View.GONE : View.VISIBLE);
        menuOptionRemoveGroup.startAnimation(b ? toButtonAnim : fromButtonAnim);
        menuOptionButton.setSelected(!b);
    }

    /**
     * Read only in onPageSelected, where it decides whether sort and more show on tabs other than
     * APK files.
     */
    boolean optionsHidden = true;

    @Override
    public void hideMenuOptions() {
        menuOptionLayout.setVisibility(View.GONE);
        menuOptionButton.setVisibility(View.GONE);
    }


    @Override
    public void showMenuOptions() {
        menuOptionLayout.setVisibility(View.VISIBLE);
        menuOptionButton.setVisibility(View.VISIBLE);
    }

    /**
     * Wraps the base context with the configured locale.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        newBase = ContextWrapperHelper.wrap(newBase, LocaleConfig.getInstance(this).getLocale());
        super.attachBaseContext(newBase);
    }

    /**
     * Order matters here: setupFabItems and bindMenuViews must both run before the final
     * updateFabForTab, which reads fabItems and menuOptionButton.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_manager);
        com.lanreno.ramoptimizer.utils.AppUtils.setStatusBarColor(this, R.color.sys_sec,
                !ThemeUtils.isDarkMode(this));

        bannerContainer = findViewById(R.id.ll_banner_view);
        final Context context = this;
        try {
            toButtonAnim = AnimationUtils.loadAnimation(context, R.anim.to_button_anim);
            fromButtonAnim = AnimationUtils.loadAnimation(context, R.anim.from_button_anim);

            TabLayout tabLayout = findViewById(R.id.am_tabstrip);
            viewPager = findViewById(R.id.am_view_pager);
            tabTitles = getResources().getStringArray(R.array.am_tab_titles);
            View backButton = findViewById(R.id.appBarBackButton);
            backButton.setOnClickListener(new BackClickListener(this));

            // An offscreen limit equal to the page count keeps every page's fragment alive while
            // swiping.
            viewPager.setOffscreenPageLimit((tabTitles.length));
            viewPager.setAdapter(pagerAdapter == null ? pagerAdapter = new AppPagerAdapter(getSupportFragmentManager()) : pagerAdapter);

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position,
                                           float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Each page change builds a throwaway fragment only to read its class. For
                    // position 0, getItem also attaches a StateRefreshCallback.
                    currentFragment = pagerAdapter.getItem(position);
                    // The APK tab never shows sort or more; the other tabs follow optionsHidden.
                    if (currentFragment.getClass().equals(ApkFilesFragment.class)) {
                        sortButton.setVisibility(View.GONE);
                        moreButton.setVisibility(View.GONE);
                    } else {
                        sortButton.setVisibility(optionsHidden ? View.GONE : View.VISIBLE);
                        moreButton.setVisibility(optionsHidden ? View.GONE : View.VISIBLE);
                    }
                    // Pages learn which one is current from this event, keyed by fragment class.
                    EventBus.getDefault().post(new TabSelectedEvent(currentFragment.getClass()));
                    updateFabForTab(AppManagerActivity2.this, currentFragment.getClass());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            currentFragment = pagerAdapter.getItem(0);
            sortButton = findViewById(R.id.bt_menu_sort_options);
            bindMenuViews();
            moreButton = findViewById(R.id.bt_menu_more);
            // One listener serves both buttons: the clicked view's id picks SORT_OPTION or
            // MORE_OPTION, and the event always carries sortButton.
            View.OnClickListener listener = v -> {
                int i = v.getId();
                SortMenuEvent event = new SortMenuEvent(currentFragment.getClass(), sortButton);
                if (i == R.id.bt_menu_sort_options) {
                    event.setOptionType(SortMenuEvent.OptionType.SORT_OPTION);
                } else if (i == R.id.bt_menu_more) {
                    event.setOptionType(SortMenuEvent.OptionType.MORE_OPTION);
                }
                EventBus.getDefault().post(event);
            };
            sortButton.setOnClickListener(listener);
            moreButton.setOnClickListener(listener);
            tabLayout.setupWithViewPager(viewPager);
            // Package broadcasts carry the package in a package: URI, so the filter needs that
            // data scheme or no intent matches.
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            filter.addDataScheme("package");
            registerReceiver(packageReceiver, filter);
            setupFabItems();
            // onPageSelected is not called for the start page, so its action button is set here.
            updateFabForTab(this, currentFragment.getClass());
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps each tab's fragment class to its floating actions: one remove action for user apps,
     * none for system apps and one delete action for APK files. The number of actions decides how
     * updateFabForTab sets up the button.
     */
    private void setupFabItems() {
        fabItems = new LinkedHashMap<>();
        List<FabItem> items = new ArrayList<>();
        items.add(new FabItem(R.drawable.app_manager_vector_delete, R.string.app_manager_remove, FabButtonType.REMOVE_APP));
        fabItems.put(UserAppsFragment.class, items);
        List<FabItem> items1 = new ArrayList<>();
        fabItems.put(SystemAppsFragment.class, items1);
        List<FabItem> items2 = new ArrayList<>();
        items2.add(new FabItem(R.drawable.app_manager_vector_delete, R.string.app_manager_remove, FabButtonType.DELETE_APK));
        fabItems.put(ApkFilesFragment.class, items2);
    }

    @Override
    protected void onDestroy() {
        // unregisterReceiver throws when registration never happened, for example when onCreate
        // stopped at a missing resource, so the failure is caught and logged.
        try {
            unregisterReceiver(packageReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    private final BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent == null || TextUtils.isEmpty(intent.getAction())) {
                    return;
                }
                String action = intent.getAction();
                switch (Objects.requireNonNull(action)) {
                    case Intent.ACTION_PACKAGE_REMOVED:
                        for (PackageChangeListener itemListener : packageListeners) {
                            itemListener.onPackageRemoved(intent);
                            // This call runs once per listener, so the selection callback gets the
                            // removed package name as many times as there are listeners: twice
                            // with two listeners, never with none. The name is the scheme-specific
                            // part of the package: URI.
                            AppInfoProvider.getInstance(context).getCallback().onPackageSelected(intent.getData().getSchemeSpecificPart());
                        }
                        break;
                    case Intent.ACTION_PACKAGE_ADDED:
                        for (PackageChangeListener itemListener : packageListeners) {
                            itemListener.onPackageAdded(intent);
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Looks up the menu views; it must run before any toggle or updateFabForTab call.
     */
    private void bindMenuViews() {
        menuOptionLayout = findViewById(R.id.layout_menu_option);
        menuOptionButton = findViewById(R.id.bt_menu_option);
        menuOptionBg = findViewById(R.id.view_menu_option_bg);
        menuOptionRemoveGroup = findViewById(R.id.group_menu_option_remove);
        // Calls toggleMenuOption first, which closes the open menu when the button has no tag,
        // then posts REMOVE_APP for the current tab.
        findViewById(R.id.bt_menu_option_delete).setOnClickListener((v) -> {
            toggleMenuOption();
            EventBus eventBus = EventBus.getDefault();
            AppActionEvent event = new AppActionEvent(currentFragment.getClass());
            event.setButtonType(FabButtonType.REMOVE_APP);
            eventBus.post(event);
        });
        menuOptionButton.setOnClickListener(v -> toggleMenuOption());
    }


    public void addPackageListener(PackageChangeListener packageListener) {
        packageListeners.add(packageListener);
    }

    public void removePackageListener(PackageChangeListener packageListener) {
        packageListeners.remove(packageListener);
    }

    public void addItemListener(AppItemListener itemListener) {
        itemListeners.add(itemListener);
    }

    public void removeItemListener(AppItemListener itemListener) {
        itemListeners.remove(itemListener);
    }


    public void setMenuListener(OptionsMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    public OptionsMenuListener getMenuListener() {
        return menuListener;
    }

    protected String[] getTabTitles() {
        return tabTitles;
    }


    public interface PackageChangeListener {
        void onPackageAdded(Intent intent);

        void onPackageRemoved(Intent intent);
    }

    public interface AppItemListener {
    }

    public interface OptionsMenuListener {
    }

    /**
     * Sets up the floating button for a tab class. Exactly one action puts its icon and FabItem on
     * the button, so a tap performs that action directly. Zero or several actions clear the tag
     * and show the selector icon, so a tap toggles the menu; SystemAppsFragment, for example, has
     * an empty list and gets the toggle. A class missing from fabItems leaves the button
     * unchanged.
     */
    static void updateFabForTab(final AppManagerActivity2 activity, Class<? extends Fragment> cls) {
        if (cls == null) return;
        List<FabItem> fabItems = activity.fabItems.get(cls);
        if (fabItems == null) return;
        if (fabItems.size() == 1) {
            FabItem fabItem = fabItems.get(0);
            activity.menuOptionButton.setImageResource(fabItem.getIconResId());
            activity.menuOptionButton.setTag(fabItem);
        } else {
            activity.menuOptionButton.setTag(null);
            activity.menuOptionButton.setImageResource(R.drawable.app_manager_selector_src_stt);
        }
    }

    /**
     * Page count and titles come from the tab title array, so its order must match the positions
     * in getItem.
     */
    final class AppPagerAdapter extends FragmentPagerAdapter {
        final AppManagerActivity2 outer = AppManagerActivity2.this;

        public AppPagerAdapter(FragmentManager fm) {
            // Only the visible fragment reaches the resumed state; the other pages stop at
            // started.
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        /**
         * Any position other than 1 and 2 yields a user-apps fragment, and only that fragment gets
         * a StateRefreshCallback bound to this adapter.
         */
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                default:
                    UserAppsFragment fragment = new UserAppsFragment();
                    fragment.setStateRefreshCallback(new StateRefreshCallback(this));
                    return fragment;
                case 1:
                    return new SystemAppsFragment();
                case 2:
                    return new ApkFilesFragment();
            }
        }

        @Override
        public int getCount() {
            return getTabTitles().length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getTabTitles()[position];
        }
    }
}
