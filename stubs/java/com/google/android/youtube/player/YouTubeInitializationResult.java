// Stand-in for the YouTube Android Player API's YouTubeInitializationResult: why a player failed.
package com.google.android.youtube.player;

/**
 * This has only two of the library's many results.
 */
public enum YouTubeInitializationResult {
    SUCCESS,
    DEVELOPER_KEY_INVALID
}
