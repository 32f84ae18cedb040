/*
 * A relative layout with no behavior of its own: its one constructor passes context and attributes
 * to RelativeLayout unchanged.
 */
package mobi.zennotix.android.pellatix.adw.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ForegroundPercentRelativeLayout extends RelativeLayout {
    public ForegroundPercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
