/*
 * Shows a list of YouTube_Vid items, one WebView per row. onCreateViewHolder inflates the row
 * layout, and the holder finds its WebView and enables JavaScript once. onBindViewHolder then
 * loads that item's HTML string into the WebView. The adapter keeps the list it was given, not a
 * copy. RecyclerView does not watch that list, so the caller must notify the adapter after
 * changing it.
 */
package com.bravozo.tca.AdapterClass;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravozo.tca.ModelClass.YouTube_Vid;
import com.bravozo.tca.R;

import java.util.List;

/**
 * RecyclerView of sample videos. Each row is a WebView that loads the video's iframe HTML.
 */
public class YouTube_Adapter_Vid extends RecyclerView.Adapter<YouTube_Adapter_Vid.VideoViewHolder> {
    List<YouTube_Vid> youTubeVids;
    Context context, activityContext;

    public YouTube_Adapter_Vid(List<YouTube_Vid> youTubeVids, Context context, Context activityContext) {
        this.youTubeVids = youTubeVids;
        this.context = context;
        this.activityContext = activityContext;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with activityContext, so they take that context's theme. attachToRoot
        // is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(activityContext).inflate(R.layout.youtube_vid_row, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        // Each bind replaces the page a recycled WebView showed before, so a reused row never
        // keeps the previous item's video.
        holder.webVideo.loadData(youTubeVids.get(position).getVideoFrame(), "text/html", "utf-8");
    }

    @Override
    public int getItemCount() {
        return youTubeVids.size();
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        WebView webVideo;

        public VideoViewHolder(View itemView) {
            super(itemView);
            // The setting is applied per holder, not per bind, because the WebView outlives each
            // bind.
            webVideo = itemView.findViewById(R.id.webVideo);
            // The embedded YouTube player needs JavaScript.
            webVideo.getSettings().setJavaScriptEnabled(true);
        }
    }
}
