/*
 * Shows a list of audio items as rows with album art, name and artist, and opens the item's file
 * when a row is tapped. Each view holder looks up its icon and text views once, and every bind
 * loads the art through Glide and sets the texts.
 */
package com.lanreno.ramoptimizer.feature.media;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanreno.ramoptimizer.R;
import com.lanreno.ramoptimizer.feature.media.model.AudioModel;
import com.lanreno.ramoptimizer.utils.ThrottledClickListener;

import java.util.List;

import unnamed.StorageUtils;
import unnamed.StringBuilders;

public class AudioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<AudioModel> audios;

    public AudioAdapter(Context context, List<AudioModel> audios) {
        this.context = context;
        this.audios = audios;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is inflated without being attached to the parent (false), because RecyclerView
        // attaches the rows it creates itself.
        View layout = StringBuilders.inflate(viewGroup, R.layout.ey, viewGroup, false);
        return new AudioViewHolder(layout);
    }

    // Only a short preview of the list is shown.
    @Override
    public int getItemCount() {
        // With five items the list shows three rows, and with two items it shows two. Positions
        // therefore never go past index 2, even when the backing list is longer.
        return Math.min(audios.size(), 3);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder,
                                 int i) {
        AudioModel audio = audios.get(i);
        AudioViewHolder holder = (AudioViewHolder) viewHolder;

        // Glide shows the placeholder drawable until the album art has loaded into the icon.
        com.bumptech.glide.Glide.with(context)
                .load(audio.getaAlbum())
                .placeholder(R.drawable.e0)
                .into(holder.icon);

        holder.nameView.setText(audio.getaName());
        holder.artistView.setText(audio.getaArtist());
        // A new listener is set on every bind, so a recycled row opens the path of the item now
        // bound to it. The file is opened with an empty type string.
        holder.itemView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onClicked(View v) {
                StorageUtils.openFile(context, audio.getaPath(), "");
            }
        });
    }

    /**
     * Holds the three child views so that binding does not search the row again for each item.
     */
    public static class AudioViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView nameView;
        private TextView artistView;

        public AudioViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_icon_audio);

            nameView = (TextView) itemView.findViewById(R.id.tv_audio_name);
            artistView = (TextView) itemView.findViewById(R.id.tv_artist);
        }
    }
}
