/*
 * Binds a list of video models to RecyclerView rows that each show a thumbnail and a title, and
 * plays the video in place when a row is tapped. onCreateViewHolder inflates the row, and the
 * holder keeps references to its three views. onBindViewHolder loads the thumbnail and makes a tap
 * start playback. It also attaches prepared and completion listeners that switch the row between
 * showing the thumbnail and title and showing the VideoView. Media URLs are built by putting base
 * strings from a CommonClass instance, created once per adapter, in front of the model's paths.
 */
package com.bravozo.tca.AdapterClass;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bravozo.tca.CommonClass.CommonClass;
import com.bravozo.tca.ModelClass.PayOnlineVideoModel;
import com.bravozo.tca.R;

import java.util.List;

public class Video_View_Adapter extends RecyclerView.Adapter<Video_View_Adapter.Video_View_Holder> {
    private List<PayOnlineVideoModel> payOnlineVideoModelList;
    private Context context;
    CommonClass commonClass;
    public Video_View_Adapter(List<PayOnlineVideoModel> payOnlineVideoModelList, Context context) {
        this.payOnlineVideoModelList = payOnlineVideoModelList;
        this.context = context;
        commonClass = new CommonClass();
    }

    @NonNull
    @Override
    public Video_View_Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_adapter_video_play, parent, false);
        return new Video_View_Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final Video_View_Holder video_view_holder, final int position) {
        video_view_holder.video_title.setText(payOnlineVideoModelList.get(position).getVideoTitle());

        // The thumbnail URL is the getVideoURL() prefix joined directly to the model's thumbnail
        // path, with no separator added here.
        Glide.with(context)
                .load(commonClass.getVideoURL()+payOnlineVideoModelList.get(position).getVideoThumbnail())
                .into(video_view_holder.default_image_view_video_play);
            video_view_holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The VideoView is made visible before setVideoPath and start so playback has a
                // surface to draw on. The thumbnail and title are hidden only once onPrepared
                // fires.
                video_view_holder.video_view.setVisibility(View.VISIBLE);
                // The playback path uses a different prefix, getURLWithoutVideo(), from the one
                // used for the thumbnail.
                video_view_holder.video_view.setVideoPath(commonClass.getURLWithoutVideo()+payOnlineVideoModelList.get(position).getVideoURl());
                video_view_holder.video_view.start();
            }
        });

        // A new MediaController is created on every bind and anchored to this row's VideoView, so
        // its controls appear over the video being bound.
        MediaController mediaController = new MediaController(context);
        mediaController.setAnchorView(video_view_holder.video_view);
        video_view_holder.video_view.setMediaController(mediaController);
        video_view_holder.video_view.setKeepScreenOn(true);
        video_view_holder.video_view.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                video_view_holder.default_image_view_video_play.setVisibility(View.GONE);
                video_view_holder.video_title.setVisibility(View.GONE);
            }
        });

        video_view_holder.video_view.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Stopping playback, showing the thumbnail and title again and hiding the
                // VideoView puts the row back as it was first bound, ready for another tap.
                video_view_holder.video_view.stopPlayback();
                video_view_holder.default_image_view_video_play.setVisibility(View.VISIBLE);
                video_view_holder.video_title.setVisibility(View.VISIBLE);
                video_view_holder.video_view.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public int getItemCount() {
        return payOnlineVideoModelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class Video_View_Holder extends RecyclerView.ViewHolder{
        VideoView video_view;
        ImageView default_image_view_video_play;
        TextView video_title;
        Video_View_Holder(View itemView){
            super(itemView);
            video_view = itemView.findViewById(R.id.video_view);
            default_image_view_video_play = itemView.findViewById(R.id.default_image_view_video_play);
            video_title = itemView.findViewById(R.id.textview_video_title);
        }
    }
}
