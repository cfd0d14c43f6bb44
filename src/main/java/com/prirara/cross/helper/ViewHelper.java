/*
 * View utilities. showAnimated swaps a new view into a container with an enter animation and
 * removes an old view once that animation ends. isNetworkConnected reports whether the active
 * network is connected, and removeFromParent detaches a view from its parent and backs the swap.
 */
package com.prirara.cross.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.prirara.cross.CleanerEnvironment;
import com.prirara.cross.R;

public class ViewHelper {

    public static void showAnimated(final Context context, final ViewGroup container, final View view, final View hide, final boolean slide) {
        try {
            // A view can have only one parent, so it is detached first; otherwise addView would
            // throw.
            ViewHelper.removeFromParent(view);
            container.addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT));
            // slide picks the slide-up animation; otherwise the show animation is used.
            Animation animation = AnimationUtils.loadAnimation(context, slide ? R.anim.ag_animation_slideup : R.anim.ag_animation_show);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Remove the view to hide once the new view's animation has finished
                    ViewHelper.removeFromParent(hide);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            view.startAnimation(animation);
        } catch (Exception e) {
            e.printStackTrace();
            // Fallback: clearing the container drops hide and any other children, then the view is
            // added without animation.
            if (container != null) {
                container.removeAllViews();
                container.addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                        , ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    public static boolean isNetworkConnected() {
        ConnectivityManager networkMarket = (ConnectivityManager) CleanerEnvironment.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both yield false.
        NetworkInfo activeNetwork = null != networkMarket ? networkMarket.getActiveNetworkInfo() : null;
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public static void removeFromParent(View view) {
        try {
            // A null or detached view is a no-op. The parent is assumed to be a ViewGroup, and a
            // failed cast or removal is only logged.
            if (view != null && view.getParent() != null) {
                ViewGroup group = (ViewGroup) view.getParent();
                group.removeView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
