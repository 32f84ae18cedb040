/*
 * Subclasses the platform text view with its two usual constructors and adds nothing, giving the
 * app's text views one common base.
 */
package mobi.zennotix.android.common.views;

import android.content.Context;
import android.util.AttributeSet;

public class TextView extends android.widget.TextView {
    public TextView(Context context) {
        super(context);
    }

    public TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
