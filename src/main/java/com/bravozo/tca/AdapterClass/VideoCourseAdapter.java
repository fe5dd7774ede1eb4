/*
 * Binds one row per video in a ListView, showing a fixed tutorial title and the video's duration
 * over an embedded YouTube player. The player stays uninitialised until the row's play icon is
 * tapped. That tap initialises the player view with a listener tied to the row's video, which
 * loads that video's URL on success, and then hides the icon.
 */
package com.bravozo.tca.AdapterClass;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.bravozo.tca.ModelClass.VideoCourseModal;
import com.bravozo.tca.R;

import java.util.List;

public class VideoCourseAdapter extends ArrayAdapter<VideoCourseModal> {
    Context context;
    int resource;
    List<VideoCourseModal> modelList;
    YouTubeBaseActivity youTubeBaseActivity;
    YouTubePlayer.OnInitializedListener onInitializedListener;

    public VideoCourseAdapter(@NonNull Context context, int resource, @NonNull List<VideoCourseModal> objects) {
        super(context, resource, objects);
        this.context = context;
        this.resource = resource;
        this.modelList = objects;
        // This YouTubeBaseActivity instance is constructed directly and never used.
        this.youTubeBaseActivity = new YouTubeBaseActivity();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Inflated afresh on each call, so a row that is bound again gets a new, uninitialised
        // player and a visible play icon.
        convertView = LayoutInflater.from(context).inflate(resource, null, false);
        TextView tutName = convertView.findViewById(R.id.tut_name);
        TextView tutDuration = convertView.findViewById(R.id.tut_duration);
        ImageView play = convertView.findViewById(R.id.play);
        YouTubePlayerView youTubePlayerView = convertView.findViewById(R.id.video_view);

        final VideoCourseModal modal = modelList.get(position);

        // Every row shows the same title; only the duration comes from the model.
        tutName.setText("TCA Video Tutorial");
        tutDuration.setText(modal.getDuration());

        // Each row's own listener, so a tap loads that row's video.
        final YouTubePlayer.OnInitializedListener onInitializedListener = new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
                // loadVideo loads the given video and starts playing it.
                youTubePlayer.loadVideo(modal.getUrl());
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

            }
        };

        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                youTubePlayerView.initialize("YOUR_YOUTUBE_API_KEY", onInitializedListener);
                // Hiding the icon stops a second tap from initialising the same player view again.
                play.setVisibility(View.GONE);
            }
        });

        return convertView;
    }
}
