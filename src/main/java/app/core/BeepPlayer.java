/*
 * Plays one looping beep sample through a single shared SoundPool that allows one stream at a
 * time. getInstance builds the pool on first use and starts loading the sample asynchronously, and
 * play does nothing until the load listener sets loaded. stop halts the stream, then unloads and
 * reloads the sample, so a later play uses a fresh sample id.
 */
package app.core;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.queencar2.driver.R;

public class BeepPlayer {

    private static BeepPlayer instance;

    private SoundPool soundPool;
    private int beepId;
    private int streamId;

    private boolean loaded;
    private boolean playing;

    private BeepPlayer(Context context) {
        initSound(context);
    }

    public static BeepPlayer getInstance(Context context) {
        if (instance == null) {
            instance = new BeepPlayer(context);
        }

        return instance;
    }

    private void initSound(Context context) {
        if (soundPool == null) {
            AudioAttributes attr = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .build();

            soundPool = new SoundPool.Builder()
                    .setMaxStreams(1)
                    .setAudioAttributes(attr)
                    .build();

            soundPool.setOnLoadCompleteListener(this::onSoundLoaded);
            beepId = soundPool.load(context, R.raw.beep, 1);
        }
    }

    private void onSoundLoaded(SoundPool soundPool, int sampleId, int status) {
        loaded = true;
    }

    public void play() {
        if (loaded && !playing) {
            // Loop count -1 repeats until stopped, at half playback rate. A stream id of 0 means
            // play failed, so playing stays false and a later call can try again.
            streamId = soundPool.play(beepId, 1f, 1f, 1, -1, 0.5f);
            playing = streamId != 0;
        }
    }

    public void stop(Context context) {
        if (playing) {
            soundPool.stop(streamId);
            soundPool.unload(beepId);
            beepId = soundPool.load(context, R.raw.beep, 1);
            playing = false;
        }
    }
}
