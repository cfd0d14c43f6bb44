/*
 * Shows the name, folder, size and last-modified time of one file and lets the user open it in
 * another app. The file's path arrives as the intent extra extra_url_file. All of the work happens
 * in initViews, which closes the screen before filling any view if the path is empty or the file
 * does not exist.
 */
package com.lanreno.ramoptimizer.feature.media.detailmedia;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.lanreno.ramoptimizer.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.BaseActivity2;
import unnamed.SizeFormatter;
import unnamed.StorageUtils;

public class DetailMedia extends BaseActivity2 {
    @BindView(R.id.tool_bar)
    Toolbar toolbar;

    @BindView(R.id.tv_file_name)
    TextView tvFileName;

    @BindView(R.id.tv_location_file)
    TextView tvLocationFile;

    @BindView(R.id.tv_length_file)
    TextView tvLengthFile;

    @BindView(R.id.tv_last_modify_file)
    TextView tvLastModifyFile;

    @BindView(R.id.tv_open_file)
    TextView tvOpenFile;

    private String filePath;

    @Override
    protected int getLayoutId() {
        return R.layout.al;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        toolbar.setNavigationOnClickListener(new BackClickListener(this));

        filePath = getIntent().getStringExtra("extra_url_file");
        // isEmpty covers both a missing extra (null) and an empty string. The return stops views
        // being filled on a screen that is already finishing.
        if (TextUtils.isEmpty(filePath)) {
            finish();
            return;
        }

        File file = new File(filePath);
        if (!file.exists()) {
            finish();
            return;
        }

        tvFileName.setText(file.getName());
        tvLocationFile.setText(file.getParent());

        tvLengthFile.setText(SizeFormatter.formatSize(this, file.length()));

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyy HH:mm", Locale.getDefault());
        Date date = new Date(file.lastModified());

        tvLastModifyFile.setText(simpleDateFormat.format(date));

        // The extension keeps its dot and is lowercased, so /sdcard/DCIM/a.JPG gives .jpg. With no
        // dot the extension is empty and the file is treated as a video.
        int dotIndex = filePath.lastIndexOf(".");
        String extension = dotIndex < 0 ? "" : filePath.substring(dotIndex).toLowerCase();
        boolean isImage = extension.equals(".jpg")
                || extension.equals(".png")
                || extension.equals(".gif")
                || extension.equals(".jpeg");

        tvOpenFile.setOnClickListener(v -> {
            StorageUtils.openFile(this, filePath, isImage ? "image/*" : "video/*");
        });
    }
}
