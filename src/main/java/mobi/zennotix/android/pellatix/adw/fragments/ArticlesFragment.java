/*
 * Builds the pager view, where each page is a new ArticleFragment made from a copy of this
 * fragment's arguments plus its own article id and position. The page listener and
 * onHeaderProgress report to the host activity only when it implements the matching interface, so
 * any activity can host the pager without them.
 */
package mobi.zennotix.android.pellatix.adw.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mecom.destentor.nl.R;

import mobi.zennotix.android.pellatix.adw.interfaces.ArticleHeaderListener;
import mobi.zennotix.android.pellatix.adw.interfaces.ArticlePositionListener;
import mobi.zennotix.android.pellatix.adw.listeners.ArticlePagerListener;

/**
 * A pager over the articles of "articleIds", opened at "selectedArticlePosition". It tells the host which article
 * is shown, and fades the host's toolbar with the header of the shown page.
 */
public class ArticlesFragment extends Fragment implements ArticlePagerListener {
    private ViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments must be set and must contain articleIds; they are read here without a null
        // check.
        final Bundle arguments = getArguments();
        final String[] articleIds = arguments.getStringArray("articleIds");
        viewPager = (ViewPager) inflater.inflate(R.layout.fragment_articles, container, false);
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Copied per page so pages neither share nor overwrite one bundle; each page also
                // sees every pager argument, such as feedPosition.
                Bundle pageArguments = new Bundle(arguments);
                pageArguments.putString("articleId", articleIds[position]);
                pageArguments.putInt("articlePosition", position);
                // The state adapter may destroy off-screen pages and ask for them again, so
                // getItem builds a fresh fragment every time.
                Fragment fragment = new ArticleFragment();
                fragment.setArguments(pageArguments);
                return fragment;
            }

            @Override
            public int getCount() {
                // The page count is fixed by the array given in the arguments.
                return articleIds.length;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Reports the feed position together with the newly selected page index.
                if (getActivity() instanceof ArticlePositionListener) {
                    ((ArticlePositionListener) getActivity()).onArticlePositionChanged(arguments.getInt("feedPosition"), position);
                }
            }
        });
        // false jumps to the article chosen in the feed without a scroll animation.
        viewPager.setCurrentItem(arguments.getInt("selectedArticlePosition"), false);
        return viewPager;
    }

    @Override
    public void onHeaderProgress(float progress, int position) {
        // Progress from any page but the shown one is ignored, so neighbours kept alive off screen
        // can't change the toolbar.
        if (viewPager != null && position == viewPager.getCurrentItem() && getActivity() instanceof ArticleHeaderListener) {
            ((ArticleHeaderListener) getActivity()).setToolbarAlpha(progress);
        }
    }
}
