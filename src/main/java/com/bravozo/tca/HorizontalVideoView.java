/*
 * Locks the screen to landscape, marks it secure and starts playing the given video URL as soon as
 * the activity is created.
 */
package com.bravozo.tca;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plays the video at the "video_url" extra full screen in landscape.
 */
public class HorizontalVideoView extends AppCompatActivity {

    VideoView videoViewhv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_horizontal_video_view);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        videoViewhv = findViewById(R.id.videoViewhv);
        // The extra is required, because Uri.parse throws on null.
        videoViewhv.setVideoURI(Uri.parse(getIntent().getStringExtra("video_url")));
        videoViewhv.start();
    }
}
