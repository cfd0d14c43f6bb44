/*
 * Builds one BannerFragment per BannerModel and passes each model's fields through an argument
 * Bundle. It registers a click callback for each page and hands the fragments to a
 * FragmentPagerAdapter on the embedded AutoScrollViewPager. It then links the tab indicator to the
 * pager and starts auto-scrolling every 4000 ms.
 */
package com.lanreno.ramoptimizer.billing.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lanreno.ramoptimizer.billing.EmptyBannerListener;
import com.lanreno.ramoptimizer.billing.PurchaseActivity;
import com.lanreno.ramoptimizer.billing.model.BannerModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.BannerSlideBinding;

public class BannerSlideView extends LinearLayout {
    private List<Fragment> fragments;
    private List<BannerModel> bannerModels;
    private OnBannerClickListener listener;
    private BannerSlideBinding binding;

    public BannerSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = BannerSlideBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * setListener must receive an EmptyBannerListener; any other listener makes this cast throw
     * ClassCastException on click.
     */
    public void onBannerClick(BannerModel bannerModel, View view) {
        if(listener != null) {
            // The listener only reads the banner type; the click has no further effect.
            EmptyBannerListener clickHandler = (EmptyBannerListener) listener;
            int state = PurchaseActivity.currentState;
            bannerModel.getType();
        }
    }

    public void setListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    public void setBanners(FragmentManager mgr, List<BannerModel> bannerModels) {
        // A null manager leaves the current banners untouched; a null list shows no pages, so the
        // adapter count is 0 and auto-scroll advances nothing.
        if(mgr == null) return;

        if(bannerModels == null) {
            this.bannerModels = new ArrayList<>();
        } else {
            this.bannerModels = bannerModels;
        }
        List<Fragment> fm = new ArrayList<>();
        for(final BannerModel model : this.bannerModels) {
            String url = model.getBannerUrl();
            int type = model.getType();
            long s = model.getStartTime();
            long e = model.getEndTime();
            BannerFragment f = new BannerFragment();
            Bundle b = new Bundle();
            b.putString("banner_url", url);
            b.putInt("type", type);
            b.putLong("startTime", s);
            b.putLong("endTime", e);
            f.setArguments(b);
            // Each lambda captures its own model, so a click reports the banner of that page.
            f.setClickListener(v -> onBannerClick(model, v));
            fm.add(f);
        }
        this.fragments = fm;
        BannerPagerAdapter pagerAdapter = new BannerPagerAdapter(mgr);
        binding.viewPager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one alive, so their countdowns and
        // images are not rebuilt on every swipe.
        binding.viewPager.setOffscreenPageLimit(3);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // Must precede startAutoScroll, which reads the interval to schedule the first step; the
        // loop flag is read on each step, so setting it afterwards still applies.
        binding.viewPager.setInterval(4000);
        binding.viewPager.startAutoScroll();
        binding.viewPager.setInfiniteLoop(true);
    }

    public class BannerPagerAdapter extends FragmentPagerAdapter {
        public BannerPagerAdapter(FragmentManager fm) {
            // Only the visible fragment reaches the resumed state; the others stay started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            if(fragments == null) {
                return null;
            }
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            if(fragments == null) {
                return 0;
            }
            return fragments.size();
        }
    }

    public interface OnBannerClickListener {
    }
}
