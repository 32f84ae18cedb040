package mobi.zennotix.android.pellatix.adw.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

/** A text view that ends its last line with an ellipsis. */
public class EllipsizeTextView extends mobi.zennotix.android.common.views.TextView {
    public EllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
