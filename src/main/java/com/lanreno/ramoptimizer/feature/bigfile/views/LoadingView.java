/*
 * Switches one layout between a progress bar and a message text: showProgress shows only the bar,
 * showMessage shows only the text, and setMessage sets that text.
 */
package com.lanreno.ramoptimizer.feature.bigfile.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanreno.ramoptimizer.R;

public class LoadingView extends RelativeLayout {

    private ProgressBar progressBar;
    private TextView messageView;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Layout ea is inflated into this view here, and onFinishInflate then looks up the bar and
        // the text among the inflated children.
        inflate(getContext(), R.layout.ea, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        messageView = (TextView) findViewById(R.id.tv_message);
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        messageView.setVisibility(View.GONE);
    }

    public void showMessage() {
        progressBar.setVisibility(View.GONE);
        messageView.setVisibility(View.VISIBLE);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }
}
