/*
 * Shows four video entries, each built from a video id string and a duration label, in a ListView
 * inside an activity based on the YouTube player base class. onCreate fills the list in code and
 * hands it to VideoCourseAdapter with the row layout.
 */
package com.bravozo.tca;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.bravozo.tca.AdapterClass.VideoCourseAdapter;
import com.bravozo.tca.ModelClass.VideoCourseModal;

import java.util.ArrayList;
import java.util.List;

public class OnlineVideoCourses extends YouTubeBaseActivity {

    ListView list;
    YouTubePlayer.OnInitializedListener onInitializedListener;
    YouTubePlayerView videoView;
    ImageView playpause,vplay;
    ProgressDialog dialog;
    String videoURL = "https://youtu.be/oEgpGv2CF1U";
    List<VideoCourseModal> modelList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_courses);

        /////disable screen shot////
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        ////////////////////

        modelList = new ArrayList<>();
        list = (ListView)findViewById(R.id.list);
        vplay = (ImageView)findViewById(R.id.vplay);

        // Tapping this image only finishes the activity, which returns to the screen beneath it.
        vplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Entries are shown in the order they are added here.
        modelList.add(new VideoCourseModal("huZl_3ZNQHk","Duration : 40 mins"));
        modelList.add(new VideoCourseModal("nSRkVkshhwA","Duration : 40 mins"));
        modelList.add(new VideoCourseModal("RSFaPa3wYVs","Duration : 40 mins"));
        modelList.add(new VideoCourseModal("oEgpGv2CF1U","Duration : 40 mins"));


        // The adapter is set after all four entries are in the list, so its first layout already
        // has every row.
        VideoCourseAdapter adapter = new VideoCourseAdapter(OnlineVideoCourses.this,R.layout.activity_videoview_row,modelList);
        list.setAdapter(adapter);
    }
}
