/*
 * Shows one banner page whose contents depend on an integer type read from the fragment arguments.
 * onCreate copies the arguments into bannerModel, and onViewCreated reads it afterwards. Type 1
 * plays an animation resource. Type 2 shows an image with the limited sale countdown, and type 3
 * shows an image with the holiday sale title and countdown. Both countdowns feed one tick
 * listener, which updates the countdown text until time runs out.
 */
package com.lanreno.ramoptimizer.billing.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.billing.model.BannerModel;
import com.lanreno.ramoptimizer.billing.model.HolidaySaleModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import unnamed.BannerItemBinding;
import unnamed.CountDownTicker;
import unnamed.HolidaySaleManager;
import unnamed.LimitedSaleManager;
import unnamed.SizeFormatter;

public class BannerFragment extends Fragment {

    /**
     * Set in onCreateView; the tick listener and onViewCreated both write through it.
     */
    private BannerItemBinding binding;
    private final BannerModel bannerModel = new BannerModel();
    private View.OnClickListener clickListener;
    private CountDownTicker countDownTimer = null;
    /**
     * Each tick with time left formats the remaining time into three parts for the count_down_time
     * string. At zero or below it hides the countdown, and for type 3 it also marks the holiday
     * sale inactive. Exceptions are printed and never reach the ticker.
     */
    private final CountDownTicker.TickListener tickListener = new CountDownTicker.TickListener() {
        @Override
        public void onTick(long remainingTime) {
            try {
                if (remainingTime > 0) {
                    String[] time = SizeFormatter.formatCountdownParts(remainingTime);
                    binding.countDownText.setText(getString(R.string.count_down_time, time[0], time[1], time[2]));
                } else {
                    binding.countDownLayout.setVisibility(View.GONE);
                    if(bannerModel.getType() == 3) {
                        HolidaySaleManager.setHolidaySaleActive(false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Attaches the shared tick listener to the ticker owned by the matching sale manager. If the
     * manager has no ticker, the countdown text is never updated. Types other than 2 and 3 attach
     * nothing.
     */
    private void startCountDown() {
        switch (bannerModel.getType()) {
            case 2: {
                countDownTimer = LimitedSaleManager.getInstance().getCountDown();
                if(countDownTimer != null) {
                    countDownTimer.addTickListener(tickListener);
                }
                break;
            }
            case 3: {
                HolidaySaleModel holidaySaleModel = HolidaySaleManager.getHolidaySale();
                if (holidaySaleModel != null) {
                    // With no holiday sale model, the title keeps its value from the layout.
                    binding.titleText.setText(holidaySaleModel.getTitle());
                }
                binding.countDownLayout.setVisibility(View.VISIBLE);
                countDownTimer = HolidaySaleManager.getInstance().getCountDown();
                if (countDownTimer != null) {
                    countDownTimer.addTickListener(tickListener);
                }
                break;
            }
        }
    }

    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keys must match those BannerSlideView writes. A missing key reads as null for the URL
        // and 0 for the numbers, and type 0 matches no case in onViewCreated.
        if (getArguments() != null) {
            bannerModel.setBannerUrl(getArguments().getString("banner_url"));
            bannerModel.setType(getArguments().getInt("type"));
            bannerModel.setStartTime(getArguments().getLong("startTime"));
            bannerModel.setEndTime(getArguments().getLong("endTime"));
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        binding = BannerItemBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
            super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Forwards to whatever listener is set at click time, so setClickListener may be called
        // before or after the view exists.
        binding.getRoot().setOnClickListener(v -> {
            if(clickListener != null) {
                clickListener.onClick(v);
            }
        });
        int type = bannerModel.getType();
        String url = bannerModel.getBannerUrl();
        switch (type) {
            case 1: {
                binding.bannerImage.setVisibility(View.GONE);
                binding.countDownLayout.setVisibility(View.GONE);
                // For type 1 the URL field holds an animation resource id; Integer.parseInt throws
                // if it is not an integer.
                binding.animationView.setAnimation(Integer.parseInt(bannerModel.getBannerUrl()));
                break;
            }
            case 2: {
                binding.animationView.setVisibility(View.GONE);
                binding.countDownLayout.setVisibility(View.VISIBLE);
                // A numeric banner URL holds a drawable resource id
                if(url.matches("\\d+(?:\\.\\d+)?")) {
                    int resId = Integer.parseInt(url);
                    binding.bannerImage.setImageDrawable(ContextCompat.getDrawable(requireContext(), resId));
                } else {
                    // A non-numeric URL is loaded by Glide with disk caching of all variants, and
                    // the same drawable serves as placeholder and error image.
                    Glide.with(requireContext()).asDrawable().load(url).diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.ez).error(R.drawable.ez).into(binding.bannerImage);
                }
                startCountDown();
                break;
            }
            case 3: {
                binding.animationView.setVisibility(View.GONE);
                binding.countDownLayout.setVisibility(View.VISIBLE);
                // Unlike type 2, failures while loading the image or starting the countdown are
                // printed instead of thrown.
                try {
                    if(url.matches("\\d+(?:\\.\\d+)?")) {
                        int resId = Integer.parseInt(url);
                        binding.bannerImage.setImageDrawable(ContextCompat.getDrawable(requireContext(), resId));
                    } else {
                        Glide.with(requireContext()).asDrawable().load(url).diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.ey).error(R.drawable.ey).into(binding.bannerImage);
                    }
                    startCountDown();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
