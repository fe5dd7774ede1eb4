/*
 * Lists videos as thumbnail cards in a RecyclerView, each card holding a WebView for the video
 * page. Binding loads the thumbnail with Glide, points the WebView at the video address and stops
 * the load at once. Tapping the thumbnail hides it and the title, shows the WebView and reloads
 * it, so the page loads only after a tap. Rows with an empty video URL are left unclickable.
 */
package com.bravozo.tca.AdapterClass;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bravozo.tca.CommonClass.CommonClass;
import com.bravozo.tca.ModelClass.PayOnlineVideoModel;
import com.bravozo.tca.R;

import java.util.List;

public class OnVideoAdapter extends RecyclerView.Adapter<OnVideoAdapter.VviewHolder> {
    List<PayOnlineVideoModel> videoModels;
    Context context;
    Context activityContext;
    CommonClass commonClass;

    public OnVideoAdapter() {
    }

    public OnVideoAdapter(List<PayOnlineVideoModel> videoModels, Context context, Context activityContext) {
        this.videoModels = videoModels;
        this.context = context;
        this.activityContext = activityContext;
        commonClass = new CommonClass();
    }

    /**
     * The click listener is set once per holder and acts on whichever row the holder is bound to
     * when tapped.
     */
    public class VviewHolder extends RecyclerView.ViewHolder {
        WebView webView;
        ImageView imageView;
        TextView textView;

        public VviewHolder(View itemView) {
            super(itemView);
            webView = itemView.findViewById(R.id.wevi);
            imageView = itemView.findViewById(R.id.imageVi);
            textView = itemView.findViewById(R.id.vname);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imageView.setVisibility(View.GONE);
                    textView.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    // reload fetches again the address last given to loadUrl in onBindViewHolder.
                    webView.reload();
                    webView.getSettings().setDomStorageEnabled(true);
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.getSettings().setLoadWithOverviewMode(true);
                    webView.getSettings().setUseWideViewPort(true);
                }
            });
        }
    }

    @Override
    public VviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.demo_purpose, parent, false);
        return new VviewHolder(view);
    }


    @Override
    public void onBindViewHolder(VviewHolder holder, int position) {
        holder.textView.setText(videoModels.get(position).getVideoTitle());
        // A recycled holder may still show another row's tapped or unplayable state.
        holder.imageView.setVisibility(View.VISIBLE);
        holder.textView.setVisibility(View.VISIBLE);
        Glide.with(context).load(commonClass.getVideoURL()+videoModels.get(position).getVideoThumbnail()).into(holder.imageView);
        // An empty URL leaves the thumbnail unclickable, so the WebView is never shown for that
        // row.
        if (videoModels.get(position).getVideoURl().equalsIgnoreCase("")) {
            holder.imageView.setClickable(false);
        } else {
            holder.imageView.setClickable(true);
            // The page address is getURLWithoutVideo() followed by the row's video URL, while the
            // thumbnail uses getVideoURL() followed by its file name.
            holder.webView.loadUrl(commonClass.getURLWithoutVideo()+ videoModels.get(position).getVideoURl());
            // Stopping right after loadUrl keeps the address set without loading the page until
            // the thumbnail is tapped.
            holder.webView.stopLoading();
        }
    }

    @Override
    public int getItemCount() {
        return videoModels.size();
    }
}
