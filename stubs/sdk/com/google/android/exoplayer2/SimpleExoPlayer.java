// Stand-in for ExoPlayer's SimpleExoPlayer (ExoPlayer is not served here; a media renderer): no decoding or rendering; it keeps the media item,
// volume and play/pause/prepare state the app sets, as the player's state machine does.
package com.google.android.exoplayer2;

import android.content.Context;

public class SimpleExoPlayer implements Player {
    private MediaItem mediaItem;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private float volume = 1f;
    private boolean released;

    private SimpleExoPlayer() {
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer();
        }
    }

    public void setMediaItem(MediaItem item) {
        checkNotReleased();
        mediaItem = item;
    }

    public void prepare() {
        checkNotReleased();
        if (playbackState == STATE_IDLE && mediaItem != null) playbackState = STATE_READY;
    }

    public void play() {
        playWhenReady = true;
    }

    public void pause() {
        playWhenReady = false;
    }

    public void stop() {
        playbackState = STATE_IDLE;
    }

    public void release() {
        playbackState = STATE_IDLE;
        released = true;
    }

    public void setVolume(float volume) {
        this.volume = Math.max(0f, Math.min(1f, volume));
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    private void checkNotReleased() {
        if (released) throw new IllegalStateException("Player is accessed after release");
    }
}
