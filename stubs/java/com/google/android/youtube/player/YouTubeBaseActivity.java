// Stand-in for the YouTube Android Player API's YouTubeBaseActivity: a plain Activity base for
// screens that hold a YouTubePlayerView (the stand-in player needs no service binding).
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
