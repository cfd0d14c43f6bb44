/*
 * Lays out a small tree on Robolectric's external storage, runs JunkScanner over it, and checks
 * which entries land in which junk group. The scan helper starts the scanner and waits for its
 * callback, advancing the main looper between short sleeps. It then reduces the groups to sorted
 * file names keyed by group type, so results compare regardless of scan order. A wait that times
 * out gives null, which is how the cancelled case is told apart.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.os.Looper;

import com.lanreno.ramoptimizer.common.junkcleaner.model.JcChildItem;
import com.lanreno.ramoptimizer.common.junkcleaner.model.JcGroupItem;
import com.lanreno.ramoptimizer.common.junkcleaner.model.JcGroupType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class JunkScannerTest {

    private static void write(File file, int bytes) throws IOException {
        // Parent folders are created first; the file then holds the given count of zero bytes.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }

    /** Scans; the children's file names by group, or null when no result came within 10 s. */
    private static Map<JcGroupType, List<String>> scan(boolean cancel) throws InterruptedException {
        final List<JcGroupItem> result = new ArrayList<>();
        final boolean[] done = new boolean[1];
        JunkScanner scanner = new JunkScanner(RuntimeEnvironment.getApplication(), new JunkScanCallback() {
            @Override
            public void onScanComplete(List<JcGroupItem> groups) {
                result.addAll(groups);
                done[0] = true;
            }
        });
        scanner.startScan();
        // The flag is set right after startScan, so the scan has already begun when it is
        // cancelled; no callback is expected then.
        scanner.setCancelled(cancel);
        // A cancelled scan waits only 1 s since no callback should come; a normal scan gets up to
        // 10 s.
        long end = System.currentTimeMillis() + (cancel ? 1_000 : 10_000);
        while (!done[0] && System.currentTimeMillis() < end) {
            // The callback needs the main looper advanced to arrive, and the sleep gives the
            // scan's own thread time to run.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
        if (!done[0]) return null;
        // The TreeMap orders enum keys by declaration order and each child list is sorted by name.
        // A second group with the same type would replace the first.
        Map<JcGroupType, List<String>> names = new TreeMap<>();
        for (JcGroupItem group : result) {
            List<String> children = new ArrayList<>();
            for (JcChildItem child : group.childItems) children.add(new File(child.abosolutePath).getName());
            children.sort(null);
            names.put(group.type, children);
        }
        return names;
    }

    @Test
    public void sortsJunkKindsAndLeavesTheStandardFoldersAndOtherFiles() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        write(new File(root, "Logs/app.log"), 100);
        write(new File(root, "Logs/app.log.1"), 100);
        write(new File(root, "Docs/~$report.docx"), 100);
        write(new File(root, "Docs/report.docx"), 100);
        write(new File(root, "Game/.ads/banner.png"), 100);
        write(new File(root, "Photos/img.jpg"), 100);
        new File(root, "Music").mkdirs();
        new File(root, "Download").mkdirs();
        new File(root, "Old").mkdirs();
        new File(root, "Docs/drafts").mkdirs();

        Map<JcGroupType, List<String>> found = scan(false);
        // Each kind has one hit beside look-alikes. .ads is cache, both logs are logs, and Old,
        // drafts and the ~$ lock file are temporary. report.docx, img.jpg, Music and Download
        // appear in none of these groups.
        assertEquals(List.of(".ads"), found.get(JcGroupType.CACHE_JUNK));
        assertEquals(List.of("app.log", "app.log.1"), found.get(JcGroupType.LOG_FILE));
        assertEquals(List.of("Old", "drafts", "~$report.docx"), found.get(JcGroupType.TMP_FILE));
        // The group must be present even though no .apk was written; a null list here would throw.
        assertTrue(found.get(JcGroupType.OBSOLETE_APK).isEmpty());

        assertNull("a cancelled scan reports nothing", scan(true));
    }
}
