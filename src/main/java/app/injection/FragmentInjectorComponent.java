/*
 * Abstract fragment-level component. The implementation fills fourteen fragment types through one
 * inject method each and supplies what Hilt's fragment entry point reads for view-model factories.
 * Each fragment hands itself to its own inject method. The only concrete method passes the factory
 * request straight through to a(), so any change in behavior belongs in the implementation.
 */
package app.injection;

import com.pritefen.article.ArticleFragment;
import com.pritefen.article.collections.CollectionsArticleFragment;
import com.pritefen.article.collections.CollectionsFragment;
import com.pritefen.feedback.FeedbackFragment;
import com.pritefen.game.GamesDestinationFragment;
import com.pritefen.mijnomgeving.MijnOmgevingFragment;
import com.pritefen.push.PushChannelsListFragment;
import com.pritefen.push.PushTagDetailsFragment;
import com.pritefen.readlater.MyListFragment;
import com.pritefen.section.SectionFragment;
import com.pritefen.settings.AppInfoFragment;
import com.pritefen.settings.SettingsFragment;
import com.pritefen.settings.dynamic.view.ZalbeNorFragment;
import com.pritefen.supermenu.SuperMenuFragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * The fragment component: injects the fragments and hands out the view-model factory.
 */
public abstract class FragmentInjectorComponent implements dagger.hilt.internal.GeneratedComponent, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint {

    public abstract DefaultViewModelFactories.InternalFactoryFactory a();

    /**
     * Each method accepts one concrete fragment class, so a fragment type with no method here
     * cannot be injected through this component.
     */
    public abstract void injectGamesDestinationFragment(GamesDestinationFragment gamesDestinationFragment);

    public abstract void injectPushTagDetailsFragment(PushTagDetailsFragment pushTagDetailsFragment);

    /**
     * MyListFragmentInjector can also set this fragment's bookmarkManager field directly.
     */
    public abstract void injectMyListFragment(MyListFragment myListFragment);

    public abstract void injectCollectionsFragment(CollectionsFragment collectionsFragment);

    public abstract void injectZalbeNorFragment(ZalbeNorFragment zalbeNorFragment);

    public abstract void injectAppInfoFragment(AppInfoFragment appInfoFragment);

    public abstract void injectArticleFragment(ArticleFragment articleFragment);

    public abstract void injectPushChannelsListFragment(PushChannelsListFragment pushChannelsListFragment);

    /**
     * MijnOmgevingFragmentInjector writes this fragment's profileManager field.
     */
    public abstract void injectMijnOmgevingFragment(MijnOmgevingFragment mijnOmgevingFragment);

    public abstract void injectCollectionsArticleFragment(CollectionsArticleFragment collectionsArticleFragment);

    public abstract void injectSectionFragment(SectionFragment sectionFragment);

    /**
     * FeedbackFragmentInjector can also assign this fragment's surveyManager field directly.
     */
    public abstract void injectFeedbackFragment(FeedbackFragment feedbackFragment);

    public abstract void injectSettingsFragment(SettingsFragment settingsFragment);

    public abstract void injectSuperMenuFragment(SuperMenuFragment superMenuFragment);

    /**
     * Meets DefaultViewModelFactories.FragmentEntryPoint by returning a(); nothing is created
     * here.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return a();
    }
}
