/*
 * Callback that VolumeObserver invokes with the volume ratio it last read.
 */
package app.volume;

public interface VolumeListener {

    void onVolumeChanged(float ratio);
}
