/*
 * Adds an auto-refresh helper to the gallery, tied to the activity lifecycle: it is created in
 * onCreate from the saved state, started in onStart, stopped in onDestroy, and its state is
 * written in onSaveInstanceState. createIntent packs the pictures, selected position, colour and
 * parent activity into extras and targets this class. Each trackSwipe call records an analytics
 * event.
 */
package mobi.zennotix.android.pellatix.adw.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import mobi.zennotix.android.pellatix.adw.interfaces.Refreshable;
import mobi.zennotix.android.pellatix.adw.utils.AutoRefreshHelper;
import mobi.zennotix.android.pellatix.adw.utils.analytics.AnalyticsTracker;
import mobi.zennotix.pellatix.gallery.activities.BaseGalleryActivity;
import mobi.zennotix.pellatix.gallery.activities.GalleryActivity;
import mobi.zennotix.pellatix.gallery.models.BaseGalleryPicture;

/**
 * AutoRefreshGalleryActivity
 */
public class AutoRefreshGalleryActivity extends GalleryActivity implements Refreshable {

    /**
     * Created in onCreate, so onStart and onDestroy depend on onCreate having run first.
     */
    private AutoRefreshHelper delegate;

    // Builds the intent that shows the given pictures in this gallery
    public static Intent createIntent(final Context context, final ArrayList<BaseGalleryPicture> pictures, final int selectedPicture, final Class<? extends Activity> parentClass, final int selectionColor) {

        // Create the intent
        int pictureCount = (pictures == null)?0:pictures.size();

        Intent intent = new Intent(context, BaseGalleryActivity.class);

        // Put required fields into the extras
        intent.putExtra("position", selectedPicture);
        intent.putExtra("selectionColor", selectionColor);
        // With null or empty pictures the count is 0 and "picture_count" is left out, while
        // "pictures" is still written.
        if (pictureCount > 0)
            intent.putExtra("picture_count", pictureCount);

        // Set the parent activity
        intent.putExtra("parentActivity", parentClass);

        intent.setClass(context, GalleryActivity.class);

        // Parcelable pictures array
        intent.putParcelableArrayListExtra("pictures", pictures);

        // Open this activity instead of the plain gallery
        intent.setClass(context, AutoRefreshGalleryActivity.class);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Passing savedInstanceState lets the helper restore what saveInstanceState wrote before a
        // recreation.
        delegate = new AutoRefreshHelper(this, savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();

        delegate.start();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        AutoRefreshHelper.saveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The helper is stopped before the superclass tears the activity down.
        delegate.stop();

        super.onDestroy();
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final void trackSwipe() {
        // Each call records one analytics event for a photo swipe.
        AnalyticsTracker.trackEvent("click info", "artikel/foto/swipe", "");
    }
}
