/*
 * Lazily created singleton for the whole process. Its constructor opens an ignore-list store and a
 * private preferences file.
 */
package com.lanreno.ramoptimizer.common;

import android.content.Context;

import unnamed.IgnoreListStore;

public class PlatformManager {
	private static PlatformManager instance;

	private PlatformManager(Context context) {
        new IgnoreListStore(context, "ignore_list");
        context.getSharedPreferences("app_platform_pef", 0);
	}

	/**
	 * Returns null until getOrCreate has run once.
	 */
	public static PlatformManager getInstance() {
		return instance;
	}

	/**
	 * Only the first context passed here is used; contexts passed in later calls are ignored.
	 */
	public static PlatformManager getOrCreate(Context context) {
		if (instance == null) {

			instance = new PlatformManager(context);
		}
		return instance;
	}
}
