/*
 * When MediaSessionCompat.z returns non-zero for the context from core.j.a(), hands each pending
 * NamedTask to common.e.i with argument 1. In every case it then calls removeCallbacks(this) on
 * the object from h.a(), ignoring any exception.
 */
package unnamed;

import android.support.v4.media.session.MediaSessionCompat;

import java.util.Iterator;
import java.util.List;

public class FlushTasksRunnable extends NamedTask {
    private final List<? extends NamedTask> pendingTasks;

    public FlushTasksRunnable(String name, List<? extends NamedTask> pendingTasks) {
        super(name);
        this.pendingTasks = pendingTasks;
    }

    public void run() {
        if (MediaSessionCompat.z(com.bytedance.sdk.openadsdk.core.j.a()) != 0 && this.pendingTasks != null) {
            Iterator<? extends NamedTask> iterator = this.pendingTasks.iterator();

            while (iterator.hasNext()) {
                com.bytedance.sdk.openadsdk.common.e.i(iterator.next(), 1);
                // Removing through the iterator empties the list as it goes, so a later run does
                // not resubmit tasks; the list must support removal.
                iterator.remove();
            }
        }

        try {
            com.bytedance.sdk.component.utils.h.a().removeCallbacks(this);
        } catch (Exception ignored) {
        }
    }
}
