/*
 * Adds a second page listener after the base gallery's own, calling trackSwipe, which does nothing
 * here, on each selected page; a subclass can override it. The opening page is not reported,
 * because the base activity selects it before this listener exists.
 */
package mobi.zennotix.pellatix.gallery.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.mecom.destentor.nl.R;

/** The gallery, telling {@link #trackSwipe()} each time the user swipes to another picture. */
public class GalleryActivity extends BaseGalleryActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ViewPager) findViewById(R.id.viewpager_gallery)).addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                trackSwipe();
            }
        });
    }

    public void trackSwipe() {
    }
}
