/*
 * Tracks the music stream volume. start reads the volume, reports it once, then registers for
 * changes across the system settings tree. Each onChange call rereads the volume and notifies the
 * listener only when the ratio differs from the last one reported. lastVolume is the only mutable
 * state, and start and onChange share it. stop unregisters the observer.
 */
package app.volume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

// Watches system settings and reports the music stream volume as a ratio when it changes.
public final class VolumeObserver extends ContentObserver {

    private final Context context;
    private final AudioManager audioManager;
    private final VolumeCalculator volumeCalculator;
    private final VolumeListener listener;

    /**
     * Last ratio sent to the listener; it stays at 0 until start runs.
     */
    private float lastVolume;

    /**
     * The handler decides which thread onChange runs on; with a null handler, Android calls it on
     * a binder thread.
     */
    public VolumeObserver(Handler handler, Context context, VolumeCalculator volumeCalculator, VolumeListener listener) {
        super(handler);

        this.context = context;
        // The audio service is looked up once here, so the Context must be able to supply it when
        // the observer is constructed.
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.volumeCalculator = volumeCalculator;
        this.listener = listener;
    }

    private float readVolume() {
        int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        // The calculator does the clamping; for example, a reading of 7 with a maximum of 15
        // yields about 0.467.
        return volumeCalculator.ratio(streamVolume, streamMaxVolume);
    }

    private boolean isChanged(float ratio) {
        // Identical integer readings produce identical floats, so an unchanged volume never counts
        // as a change.
        return ratio != lastVolume;
    }

    private void notifyListener() {
        listener.onVolumeChanged(lastVolume);
    }

    public void start() {
        // lastVolume is set before the listener is called, so the first callback reports the
        // current volume even if it is 0.
        lastVolume = readVolume();

        notifyListener();

        // With notifyDescendants set to true, any change under the system settings URI triggers
        // onChange, not only changes to the volume.
        this.context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this);
    }

    public void stop() {
        // After this call, onChange stops firing; calling start again re-reads the volume and
        // reports it once more.
        this.context.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);

        float ratio = readVolume();

        // Settings changes unrelated to volume also arrive here, and this check drops them when
        // the ratio is unchanged.
        if(isChanged(ratio)) {
            lastVolume = ratio;

            notifyListener();
        }
    }
}
