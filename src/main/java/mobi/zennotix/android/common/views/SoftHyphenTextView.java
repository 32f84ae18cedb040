package mobi.zennotix.android.common.views;

import android.content.Context;
import android.util.AttributeSet;

/** A text view whose text may break at soft hyphens. */
public class SoftHyphenTextView extends TextView {
    public SoftHyphenTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHyphenationFrequency(android.text.Layout.HYPHENATION_FREQUENCY_NORMAL);
    }
}
