/*
 * Turns a click in the audio detail popup menu into a MenuActionEvent posted on the default
 * EventBus, then dismisses the popup.
 */
package com.lanreno.ramoptimizer.feature.media;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.lanreno.ramoptimizer.R;

import org.greenrobot.eventbus.EventBus;

import unnamed.MenuActionEvent;

public final class AudioDetailMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final AudioDetailActivity activity;
    public final PopupMenu menu;

    public AudioDetailMenuItemClickListener(AudioDetailActivity audioDetailActivity, PopupMenu popup) {
        this.activity = audioDetailActivity;
        this.menu = popup;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        AudioDetailActivity activity = this.activity;
        PopupMenu popup = this.menu;
        int itemId = item.getItemId();

        // The event is built with the activity's class. GO_TO and SELECT_ALL are the only item ids
        // that set an action. Any other id posts the event with no action set by this method.
        MenuActionEvent menuActionEvent = new MenuActionEvent((activity.getClass()));
        if (itemId == R.id.action_go_to) {
            menuActionEvent.setAction(MenuActionEvent.Action.GO_TO);
        } else if (itemId == R.id.action_select_all) {
            menuActionEvent.setAction(MenuActionEvent.Action.SELECT_ALL);
        }

        EventBus.getDefault().post(menuActionEvent);

        popup.dismiss();
        // Returns true to mark the click as handled, after the popup has already been dismissed.
        return true;
    }
}
