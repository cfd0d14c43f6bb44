/*
 * Runs one cleaning pass on a new thread. For each entry in cleanPaths it counts progress, reports
 * it to the DeleteListener and the JunkCleanListener, and kills that package's background
 * processes. It then clears caches and, when paths is non-empty, schedules a JunkCleanRunnable
 * through SolvingTimer. init must run before start2 so the context and both lists are set. The
 * worker checks the volatile cancelled flag before each entry, and cancel removes whatever the
 * scheduled handler still holds.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.lanreno.ramoptimizer.feature.junkcleaner.JunkDeleteService;

import java.util.List;

public class JunkCleanTask {
	private List<String> cleanPaths;
	Context context;
	JunkDeleteService.DeleteListener callback;
	/**
	 * Neither init nor start2 resets this, so a second pass on the same instance keeps counting
	 * from the previous total.
	 */
	int progress = 0;
	private Handler handler;
	private boolean running;
	private volatile boolean cancelled;
	List<String> paths;
	private JunkCleanListener listener;

	/**
	 * Never returns null. The fallback listener is not stored, so each call made without a
	 * listener builds a new one.
	 */
	static JunkCleanListener getListener(JunkCleanTask task) {
		JunkCleanListener listener = task.listener;
		if (listener == null) {
			Log.w("JUNK-CLEANER", "Listener is null!");
			listener = new JunkCleanListener();
		}

		return listener;
	}

	/**
	 * Scheduled with zero delay and the size of paths as the third argument. With null or empty
	 * paths nothing is scheduled and handler keeps its old value.
	 */
	static void startTimer(JunkCleanTask task) {
		if (task.paths != null && !task.paths.isEmpty()) {
			task.handler = SolvingTimer.schedule(new JunkCleanRunnable(task), 0L, task.paths.size());
		}
	}

	public void setCallback(JunkDeleteService.DeleteListener callback) {
		this.callback = callback;
	}

	public void start2() {
		JunkCleanListener listener = this.listener;
		if (listener == null) {
			Log.w("JUNK-CLEANER", "Listener is null!");
			listener = new JunkCleanListener();
		}

		// The listener decides whether a pass may begin. When it refuses, running is left
		// untouched.
		if (!listener.canStart()) {
			return;
		}

		running = true;

		new Thread() {
			@Override
			public void run() {
				if (cleanPaths != null && !cleanPaths.isEmpty()) {
					for (String path : cleanPaths) {
						// Checked only between entries, so the current entry finishes. Returning
						// here also skips the cache clear and the timer.
						if (isCancelled()) {
							return;
						}

						++progress;
						if (callback != null) {
							// Progress is sent as text, for example "3" for the third entry.
							callback.onProgress(String.valueOf(progress));
						}

						getListener(JunkCleanTask.this).onProgress(path, 0);
						BackgroundProcessKiller.killBackgroundProcess(context, path);
					}
				}

				// Runs even when cleanPaths is null or empty.
				JunkCacheCleaner.clearCache(context);
				startTimer(JunkCleanTask.this);
			}
		}.start();
	}

	public void cancel() {
		Handler handler = this.handler;
		// Before startTimer has scheduled anything there is nothing to remove.
		if (handler == null) {
			return;
		}

		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
	}

	public boolean isRunning() {
		return this.running;
	}

	public boolean isCancelled() {
		return this.cancelled;
	}

	public void setListener(JunkCleanListener listener) {
		this.listener = listener;
	}

	public void setRunning(boolean running) {
		this.running = running;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}

	public void init(Context context, List<String> paths, List<String> cleanPaths, JunkCleanListener listener) {
		this.context = context;
		this.paths = paths;
		this.cleanPaths = cleanPaths;
		this.listener = listener;
	}
}
