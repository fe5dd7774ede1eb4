/*
 * Binds each video row to a thumbnail and a video on a fixed host, both named by the model's
 * fields. Each view holder attaches its own media controller to its video view. Once the video is
 * prepared it loops, the thumbnail is hidden and playback starts without a tap, so a row plays as
 * soon as its stream is ready.
 */
package com.bravozo.tca.AdapterClass;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bravozo.tca.ModelClass.PayOnlineVideoModel;
import com.bravozo.tca.R;

import java.util.List;

public class OnlineVideoCourseAdapter extends RecyclerView.Adapter<OnlineVideoCourseAdapter.VideosViewHolder>{

    List<PayOnlineVideoModel> videoModels;
    Context context;
    public OnlineVideoCourseAdapter(){

    }
    /**
     * Used for the media controllers, which need a window context to show their popup; context is
     * used only for Glide.
     */
    Context activityContext;

    public OnlineVideoCourseAdapter(List<PayOnlineVideoModel> videoModels, Context context, Context activityContext) {
        this.videoModels = videoModels;
        this.context = context;
        this.activityContext = activityContext;
    }

    @Override
    public VideosViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.online_video_test_,viewGroup,false);
        return new VideosViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VideosViewHolder videosViewHolder, int i) {

        Glide.with(context)
                .load("https://www.videohost.example/upload/video/small/"+videoModels.get(i).getVideoThumbnail()).into(videosViewHolder.imageView);
        Log.e("VURRl","https://www.videohost.example/upload/video/"+videoModels.get(i).getVideoURl());
        // Thumbnails come from the host's small folder and videos from its main video folder, each
        // followed by the model's file name.
        Uri uri = Uri.parse("https://www.videohost.example/upload/video/"+videoModels.get(i).getVideoURl());
        videosViewHolder.videoView.setVideoURI(uri);

    }

    @Override
    public int getItemCount() {
        return videoModels.size();
    }

    public class VideosViewHolder extends RecyclerView.ViewHolder{
        VideoView videoView;
        ImageView imageView;
        public VideosViewHolder(View v) {
            super(v);
            videoView=(VideoView)v.findViewById(R.id.videoV);
            imageView=(ImageView) v.findViewById(R.id.imageV);
            // Created once per holder, so a recycled holder keeps its controller and only the URI
            // changes on rebind.
            MediaController mediaController=new MediaController(activityContext);
            mediaController.setAnchorView(videoView);
            videoView.setMediaController(mediaController);
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.setLooping(true);
                    imageView.setVisibility(View.GONE);
                    videoView.start();
                }
            });

        }
    }
}
