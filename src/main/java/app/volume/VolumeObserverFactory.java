/*
 * Creates a new VolumeObserver on each call from the given handler, context, calculator and
 * listener; callers still have to call start on it.
 */
package app.volume;

import android.content.Context;
import android.os.Handler;

public class VolumeObserverFactory {

    public VolumeObserver createObserver(Handler handler, Context context, VolumeCalculator volumeCalculator, VolumeListener listener) {
        return new VolumeObserver(handler, context, volumeCalculator, listener);
    }
}
