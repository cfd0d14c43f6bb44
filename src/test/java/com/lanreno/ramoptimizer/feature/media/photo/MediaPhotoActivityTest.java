/*
 * Drives the media manager's photo grid against a fake media store and checks that the detail
 * screen and deletion act on the right file. Each test registers JPEG files with
 * MediaStoreProvider, opens the manager screen and taps through to the grid. It then finds photo
 * cells with cells(). The long-press popup's Info item opens the detail screen for a cell, and
 * ticking a cell's checkbox reveals the delete button, whose confirmation removes only the ticked
 * file. The MediaDevice rule runs around every test, and the files are created at its
 * MediaDevice.file paths.
 */
package com.lanreno.ramoptimizer.feature.media.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import android.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.lanreno.ramoptimizer.MediaStoreProvider;
import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.Screens;
import com.lanreno.ramoptimizer.feature.media.MediaDevice;
import com.lanreno.ramoptimizer.feature.result.model.ResultType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.SizeFormatter;

@RunWith(RobolectricTestRunner.class)
public class MediaPhotoActivityTest {

    @Rule
    public final MediaDevice device = new MediaDevice();

    /**
     * Returns the grid's attached child views that hold a checkbox, so rows without one are not
     * counted as photos. Only children the RecyclerView has already created are read, so a photo
     * that is not yet laid out would not be returned.
     */
    static List<View> cells(Activity grid) {
        RecyclerView rv = grid.findViewById(R.id.rv_media);
        List<View> cells = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (rv.getChildAt(i).findViewById(R.id.iv_checkbox) != null) {
                cells.add(rv.getChildAt(i));
            }
        }
        return cells;
    }

    @Test
    public void showsAndDeletesExactlyTheTickedPhoto() throws Exception {
        File small = MediaStoreProvider.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaDevice.file("DCIM/small.jpg"), MediaDevice.jpeg(20, 20, 1));
        File big = MediaStoreProvider.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaDevice.file("DCIM/big.jpg"), MediaDevice.jpeg(90, 90, 2));
        Activity manager = Screens.open(ResultType.MEDIA_MANAGER);
        manager.findViewById(R.id.btn_view_more_photo).performClick();
        Activity grid = Screens.next(manager);

        List<View> cells = cells(grid);
        assertEquals(2, cells.size());
        View cell = cells.get(0);
        String label = ((TextView) cell.findViewById(R.id.tv_size)).getText().toString();
        // The grid's order is not fixed, so the first cell is matched to a file by its size label.
        // If the label equals the upper-cased formatted length of big.jpg, the cell is big;
        // otherwise it is small.
        File chosen = label.equals(SizeFormatter.formatSize(grid, big.length()).toUpperCase()) ? big : small;
        File other = chosen == big ? small : big;
        // Long press, Info: the detail screen shows the file.
        cell.findViewById(R.id.cl_container).performLongClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Shadows.shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_info));
        Activity detail = Screens.next(grid);
        assertEquals(chosen.getName(), ((TextView) detail.findViewById(R.id.tv_file_name)).getText().toString());
        // The delete action stays hidden until at least one photo is ticked.
        assertEquals(View.GONE, grid.findViewById(R.id.iv_delete).getVisibility());
        cell.findViewById(R.id.iv_checkbox).performClick();
        assertEquals(View.VISIBLE, grid.findViewById(R.id.iv_delete).getVisibility());

        grid.findViewById(R.id.iv_delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the deletion started by the positive button run on the main looper before the files
        // and the grid are checked.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);

        assertFalse(chosen.exists());
        assertTrue(other.exists());
        // The grid is read again: one cell remains, for the unticked photo.
        assertEquals(1, cells(grid).size());
    }

    @Test
    public void infoOpensForAPhotoWithoutExtension() throws Exception {
        // A name with no dot checks that the detail screen shows the whole name, not one cut at an
        // extension.
        MediaStoreProvider.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaDevice.file("DCIM/IMG_0001"), MediaDevice.jpeg(20, 20, 1));
        Activity manager = Screens.open(ResultType.MEDIA_MANAGER);
        manager.findViewById(R.id.btn_view_more_photo).performClick();
        Activity grid = Screens.next(manager);

        cells(grid).get(0).findViewById(R.id.cl_container).performLongClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Shadows.shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_info));
        Activity detail = Screens.next(grid);
        assertEquals("IMG_0001", ((TextView) detail.findViewById(R.id.tv_file_name)).getText().toString());
    }
}
