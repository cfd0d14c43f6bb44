/*
 * Shows game tiles with the add tile at position 0 and the games after it. In edit mode, tapping
 * the add tile ends edit mode and saves, and tapping a game marks it state 1 and drops its row.
 * Outside edit mode, the add tile opens GameListActivity and a game becomes selectedApp and starts
 * a boost. A long press on a game turns edit mode on, and while it is on getView shows the delete
 * badge and the shake animation.
 */
package com.zaldevel.gamebooster;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import unnamed.StringBuilders;

public class BoostAppAdapter extends BaseListAdapter<AppInfo> {

	/**
	 * Position 0 is the add tile, so 1 is the first game; getSelectedItem reads this index.
	 */
	private int selectedPosition = 1;
	private final Context context;
	private final BaseAppListActivity activity;
	private final PackageManager packageManager;
	private OnItemActionListener listener;
	/**
	 * Set to the holder of whichever row getView bound last.
	 */
	private AppViewHolder viewHolder;

	public AppInfo getSelectedItem() {
		return this.getItem(this.selectedPosition);
	}

	public void onItemClick(int position, AppInfo item, View view) {
		if (this.activity.isEditMode()) {
			if (position == 0) {
				viewHolder.icon.clearAnimation();
				this.activity.setEditMode(false);
				this.activity.saveData();
			} else {
				// State 1 is what makes saveData delete the package later.
				item.state = 1;
				// Rows may already have been dropped from the adapter, so the game is found in apps by package.
				for (AppInfo app : this.activity.apps) {
					if (item.packageName.equals(app.packageName)) {
						app.state = 1;
						break;
					}
				}
				// When the selected row is removed and it is the last row but not the first game,
				// the selection moves back one: with 4 rows and position 3 selected, it becomes 2.
				if (this.selectedPosition == position) {
					if (position >= 2 && position == this.getCount() - 1) {
						this.selectedPosition--;
					}
				}
				// Positions are captured at bind time, so the bounds check keeps an outdated
				// position from throwing.
				if (this.items != null && position >= 0 && position < this.items.size()) {
					this.items.remove(position);
					this.notifyDataSetChanged();
				}
			}
		} else {
			OnItemActionListener listener = this.listener;
			if (null != listener) {
				ActivityActionListener actionListener = (ActivityActionListener) listener;
				// Busy and edit mode are checked again, so taps do nothing during a load or an
				// edit.
				if (!actionListener.activity.isBusy() && !actionListener.activity.isEditMode() && item != null) {
					if (item.selected) {
						Context hostContext = actionListener.activity.getHostContext();
						StringBuilders.startActivity(hostContext, GameListActivity.class);
					} else {
						BaseAppListActivity host = actionListener.activity;
						host.selectedApp = item;
						BaseAppListActivity.startBoost(host);
					}
				}
			}
		}
	}

	/**
	 * Always consumes the long press; on the add tile it only stops the shake.
	 */
	public boolean onItemLongClick(int position, AppInfo item, View view) {
		if (position == 0) {
			viewHolder.icon.clearAnimation();
		} else {
			if (null != this.listener) {
				ActivityActionListener actionListener = (ActivityActionListener) this.listener;
				if (!actionListener.activity.isBusy()) {
					actionListener.activity.setEditMode(true);
					// Notifying redraws every row, so getView adds the delete badges and the
					// shake.
					actionListener.activity.adapter.notifyDataSetChanged();
				}
			}
		}
		return true;
	}


	protected BoostAppAdapter(Context context, ArrayList<AppInfo> items) {
		super(context, null);
		this.context = context;
		// The context must be a BaseAppListActivity, or this cast throws.
		this.activity = (BaseAppListActivity) context;
		this.packageManager = context.getPackageManager();
	}

	public void setListener(OnItemActionListener listener) {
		this.listener = listener;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = this.inflater.inflate(R.layout.item_game_boost, null);
		}

		viewHolder = (AppViewHolder) view.getTag();
		if (viewHolder == null) {
			viewHolder = new AppViewHolder(view);
			view.setTag(viewHolder);
		}

		AppInfo item = this.items.get(position);
		// A missing icon is set first to the system default and then replaced by the package's own
		// icon if the package is still installed; the result is cached on the item.
		if (item.icon == null) {
			item.icon = ContextCompat.getDrawable(this.context, android.R.drawable.sym_def_app_icon);
			Drawable icon;
			try {
				icon = this.packageManager.getApplicationIcon(this.packageManager.getApplicationInfo(item.packageName, 0));
				item.icon = icon;
			} catch (PackageManager.NameNotFoundException ex) {
				ex.printStackTrace();
			}

			viewHolder.icon.setImageDrawable(item.icon);
		} else {
			viewHolder.icon.setImageDrawable(item.icon);
		}

		viewHolder.nameText.setText(item.label);
		viewHolder.icon.clearAnimation();

		// Listeners are attached again on each bind so that they capture this row's position and
		// item.
		view.setOnClickListener(v -> {
			onItemClick(position, item, v);
		});
		view.setOnLongClickListener(new ItemLongClickListener(this, position, item));

		if (this.activity.isEditMode()) { // "Remove" icon
			if (position > 0) {
				viewHolder.checkIcon.setVisibility(View.VISIBLE);
				viewHolder.checkIcon.setImageResource(R.drawable.gameboost_ic_delete);
				viewHolder.icon.setAnimation(AnimationUtils.loadAnimation(this.context, R.anim.game_shake_anim));
			} else {
				viewHolder.icon.clearAnimation();
				viewHolder.checkIcon.setVisibility(View.GONE);
			}
		} else {
			viewHolder.checkIcon.setVisibility(View.GONE);
		}
		return view;
	}

	static class AppViewHolder {

		private final AppCompatImageView icon;
		private final AppCompatTextView nameText;
		private final AppCompatImageView checkIcon;

		public AppViewHolder(View view) {
			this.icon = view.findViewById(R.id.game_boost_item_icon);
			this.checkIcon = view.findViewById(R.id.icon_check);
			this.nameText = view.findViewById(R.id.tv_name_app);
		}
	}

	public interface OnItemActionListener {
	}
}
