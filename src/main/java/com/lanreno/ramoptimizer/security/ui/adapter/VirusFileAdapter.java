/*
 * Shows detected malware entries as one card per VirusModel, each with a title, an HTML warning
 * and resolve and ignore buttons. The host context also serves as the VirusActionListener. The
 * button listeners reach it through VirusFileViewHolder.getAdapter() and pass it the row's current
 * adapter position.
 */
package com.lanreno.ramoptimizer.security.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.security.model.VirusAppModel;
import com.lanreno.ramoptimizer.security.model.VirusModel;

import java.util.List;

public class VirusFileAdapter extends RecyclerView.Adapter {

    private List<VirusModel> models;

    private Context context;


    public VirusFileAdapter(List<VirusModel> models, Context context) {
        this.models = models;
        this.context = context;
        // The context must implement VirusActionListener, or this cast throws ClassCastException
        // when the adapter is constructed.
        listener = (VirusActionListener) context;
    }

    @Override
    public int getItemCount() {
        return models == null ? 0 : models.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        VirusFileViewHolder viewHolder = (VirusFileViewHolder) holder;
        String titlePath;

        VirusModel model = models.get(position);

        // A null entry leaves the reused view's text and button listeners as they were from its
        // previous row.
        if (model != null) {
            if (model instanceof VirusAppModel) {

                // App entries get the app label as a prefix, and the step that cuts at the last
                // slash still applies to them below.
                titlePath = context.getString(R.string.app) + " " + model.getName();
            } else {
                titlePath = model.getName();
            }


            // The warning is built as HTML so the malware phrase sits inside a font tag, which
            // Html.fromHtml renders on the next line.
            String descriptionVirus = model.getName() + " " + context.getString(R.string.contains) + " <font color='" + context.getResources().getColor(R.color.ug) + "'>" + context.getString(R.string.malware_dangerous) + "</font>  " + context.getString(R.string.harmdevice);
            viewHolder.txtFileDescription.setText(Html.fromHtml(descriptionVirus));
            // Only the text after the last slash is kept, so "dir/sub/a.apk" becomes "a.apk". When
            // there is no slash, lastIndexOf gives -1 and +1 keeps the whole string.
            viewHolder.txtFileName.setText(titlePath.substring(titlePath.lastIndexOf("/")+ 1));

            // New listeners are created on every bind. They look up the position at click time
            // through getAdapterPosition, not at bind time.
            viewHolder.txtResolve.setOnClickListener(new VirusResolveClickListener(viewHolder));
            viewHolder.txtIgnore.setOnClickListener(new VirusIgnoreClickListener(viewHolder));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.gg, viewGroup, false);
        return new VirusFileViewHolder(view);
    }

    class VirusFileViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_file_name)
        TextView txtFileName;

        @BindView(R.id.tv_file_description)
        TextView txtFileDescription;

        @BindView(R.id.txt_resolve)
        TextView txtResolve;

        @BindView(R.id.txt_ignore)
        TextView txtIgnore;


        VirusFileViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        VirusFileAdapter getAdapter() {
            return VirusFileAdapter.this;
        }

    }

    public interface VirusActionListener{

        void onResolveClick(int position);
        void onIgnoreClick(int position);
    }

    /**
     * Set once in the constructor from the context, and read by the two button listeners.
     */
    VirusActionListener listener;
}
