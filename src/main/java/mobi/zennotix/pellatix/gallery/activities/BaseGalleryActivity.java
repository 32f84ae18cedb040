/*
 * Shows a list of pictures one per page in a swipeable pager, with a caption line under them. It
 * reads three extras from the starting intent: the parcelled picture list, the caption colour, and
 * the position to open at. The pager's adapter creates each page as a bare ImageView that Glide
 * fills from the picture's url. A page-change listener rewrites the caption whenever a page is
 * selected, and onCreate also calls it once directly for the opening page.
 */
package mobi.zennotix.pellatix.gallery.activities;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mecom.destentor.nl.R;

import java.util.ArrayList;

import mobi.zennotix.pellatix.gallery.models.BaseGalleryPicture;

/**
 * Pictures ("pictures") one a page, opened at "position", with the shown picture's caption and number in the
 * selection colour ("selectionColor").
 */
public class BaseGalleryActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        final ArrayList<BaseGalleryPicture> pictures = getIntent().getParcelableArrayListExtra("pictures");
        final TextView caption = findViewById(R.id.textview_gallery_caption);
        // Falls back to the colour the layout already gave the caption when the intent carries no
        // "selectionColor".
        caption.setTextColor(getIntent().getIntExtra("selectionColor", caption.getCurrentTextColor()));
        ViewPager pager = findViewById(R.id.viewpager_gallery);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // A missing list gives an empty pager, so instantiateItem and the listener are
                // never reached with a null list.
                return pictures == null ? 0 : pictures.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setContentDescription(pictures.get(position).caption);
                // Tying the load to the application context keeps the request off this activity's
                // lifecycle.
                Glide.with(imageView.getContext().getApplicationContext()).load(pictures.get(position).url).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The object returned by instantiateItem is the ImageView itself, so it can be
                // removed directly and compared by identity in isViewFromObject.
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        ViewPager.SimpleOnPageChangeListener listener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                BaseGalleryPicture picture = pictures.get(position);
                // The position is shown counting from one, for example the third of five pictures
                // passes 3 and 5; a null caption is passed as an empty string.
                caption.setText(getString(R.string.gallery_caption, position + 1, pictures.size(), picture.caption != null ? picture.caption : ""));
            }
        };
        pager.addOnPageChangeListener(listener);
        int position = getIntent().getIntExtra("position", 0);
        pager.setCurrentItem(position, false);
        if (pictures != null && position < pictures.size()) {
            // Filled directly so the caption is set even when the pager reports no selection, as
            // for the opening page 0; a position past the list's end leaves the caption untouched.
            listener.onPageSelected(position);
        }
    }
}
