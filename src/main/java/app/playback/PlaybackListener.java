package app.playback;

/**
 * A listener of the video player's playback events (the in-app video widget's player):
 * {@link #onPlaybackEvent()} is called for each event the player sends it.
 */
public interface PlaybackListener {
    void onPlaybackEvent();

    /** When and where in the playback an event happened, as the player reports it with the event. */
    interface EventInfo {
    }
}
