/*
 * Turns a volume and its maximum into a ratio clamped to 0..1; for example, 5 of 15 gives about
 * 0.333.
 */
package app.volume;

public class VolumeCalculator {

    public float ratio(int volume, int maxVolume) {
        // Zero or negative inputs return 0, which avoids dividing by zero and keeps the ratio from
        // going negative.
        if(maxVolume <= 0 || volume <= 0) {
            return 0f;
        }

        float volumeRatio = (float) volume / (float) maxVolume;

        // A volume above the maximum, such as 20 of 15, is capped at 1.
        return volumeRatio > 1f ? 1f : volumeRatio;
    }
}
