/*
 * Abstract activity-level component. Its implementation supplies two abstract accessors and one
 * inject method for each of six activity types. The two entry-point interfaces Hilt reads are met
 * by concrete methods that only forward to those accessors. An activity hands itself to its
 * matching inject method to have its members filled.
 */
package app.injection;

import com.pritefen.MainActivity;
import com.pritefen.game.GamesDestinationFeedbackActivity;
import com.pritefen.onboarding.LoginSeductionActivity;
import com.pritefen.onboarding.OnBoardingPushNotificationActivity;
import com.pritefen.settings.SettingsActivity;
import com.pritefen.video.VideoDestinationFeedbackActivity;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * The activity component: injects the activities and hands out the view-model factory and the
 * fragment component builder.
 */
public abstract class ActivityComponent implements dagger.hilt.internal.GeneratedComponent, dagger.hilt.android.components.ActivityComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint {

    public abstract DefaultViewModelFactories.InternalFactoryFactory a();

    public abstract FragmentComponentBuilder h();

    /**
     * Each inject method takes one concrete activity type, so an activity type with no method here
     * cannot be injected through this component.
     */
    public abstract void injectMainActivity(MainActivity mainActivity);

    public abstract void injectLoginActivity(LoginSeductionActivity loginSeductionActivity);

    public abstract void injectSettingsActivity(SettingsActivity settingsActivity);

    public abstract void injectGamesFeedbackActivity(GamesDestinationFeedbackActivity gamesDestinationFeedbackActivity);

    public abstract void injectVideoFeedbackActivity(VideoDestinationFeedbackActivity videoDestinationFeedbackActivity);

    public abstract void injectOnBoardingPushNotificationActivity(OnBoardingPushNotificationActivity onBoardingPushNotificationActivity);

    /**
     * Meets the ActivityEntryPoint contract by returning a() as is; nothing is built or cached
     * here.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return a();
    }

    /**
     * Meets FragmentComponentBuilderEntryPoint by returning h() unchanged.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        return h();
    }
}
