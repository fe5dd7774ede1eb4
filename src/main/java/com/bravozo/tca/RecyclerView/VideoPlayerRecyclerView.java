package com.bravozo.tca.RecyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravozo.tca.ModelClass.PayOnlineVideoModel;
import com.bravozo.tca.R;

import java.util.List;

/**
 * List of paid videos. Each row plays its video in its own VideoView; releasePlayer stops them
 * all when the screen goes away.
 */
public class VideoPlayerRecyclerView extends RecyclerView {
    List<PayOnlineVideoModel> mediaObjects;

    public VideoPlayerRecyclerView(Context context) {
        super(context);
    }

    public VideoPlayerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only the reference is stored. No adapter is told about the new list.
     */
    public void setMediaObjects(List<PayOnlineVideoModel> mediaObjects) {
        this.mediaObjects = mediaObjects;
    }

    public void releasePlayer() {
        // getChildCount counts only the rows currently attached. Rows scrolled off and detached
        // are not reached by this loop.
        for (int i = 0; i < getChildCount(); i++) {
            VideoView videoView = getChildAt(i).findViewById(R.id.vidoeView);
            if (videoView != null) {
                // stopPlayback releases the row's MediaPlayer.
                videoView.stopPlayback();
            }
        }
    }
}
