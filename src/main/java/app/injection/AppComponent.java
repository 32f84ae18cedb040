/*
 * Wires the application's object graph as a tree of dependency-injection components: an
 * application-wide component, a retained component per SavedStateHandleHolder, activity and
 * fragment components beneath it, a service component, and a per-view-model component that
 * supplies view model providers keyed by class-name strings. Each component keeps Provider fields
 * that build objects through numbered SwitchingProvider cases. Providers wrapped in DoubleCheck
 * create their object on the first get() and return that same object for the rest of that
 * component's life, while bare ones build anew on each get(). Child components reach shared
 * objects through a reference to the application component. The top-level Builder must receive an
 * ApplicationContextModule before build().
 */
package app.injection;

import app.analytics.AnalyticsTracker;
import app.appinfo.AppInfoFragmentInjector;
import app.appstate.AppState;
import app.bookmarks.BookmarkManager;
import app.bookmarkstate.BookmarkState;
import app.device.DeviceInfo;
import app.di.AnalyticsTrackerFactory;
import app.di.AppEnvironmentFactory;
import app.di.AppStateFactory;
import app.di.BookmarkManagerFactory;
import app.di.BookmarkStateFactory;
import app.di.DeviceInfoFactory;
import app.di.ErrorReporterFactory;
import app.di.GameModule;
import app.di.LiveBlogModule;
import app.di.LiveFeedModule;
import app.di.NavigatorFactory;
import app.di.PreferenceStoreFactory;
import app.di.PushChannelStoreFactory;
import app.di.ReadLaterRepositoryFactory;
import app.di.SurveyManagerFactory;
import app.di.SyncModule2;
import app.zalbenor.ZalbeNorFragmentInjector;
import app.feedback.FeedbackFragmentInjector;
import app.games.GamesDestinationFeedbackActivityInjector;
import app.login.LoginSeductionActivityInjector;
import app.mijnomgeving.MijnOmgevingFragmentInjector;
import app.mylist.MyListFragmentInjector;
import app.navigation.Navigator;
import app.preferences.PreferenceStore;
import app.pushcore.PushChannelStore;
import app.pushcore.PushViewModelKeyFactory;
import app.pushservice.PushNotificationServiceInjector;
import readlater.articles.compose.ReadLaterRepository;
import app.reporting.ErrorReporter;
import app.section.SectionFragmentInjector;
import app.survey.SurveyManager;
import app.video.VideoDestinationFeedbackActivityInjector;

import app.auth.AuthenticationService;
import app.auth.SessionStore;
import app.di.ApiModule;
import app.di.ArticleFeedModule;
import app.di.ArticleListModule;
import app.di.ArticleRepositoryModule;
import app.di.ArticleSourceModule;
import app.di.ConsentModule;
import app.di.CookieModule;
import app.di.CoroutineModule;
import app.di.DatabaseModule;
import app.di.DownloadDaoModule;
import app.di.DownloadManagerModule;
import app.di.DownloadPolicyModule;
import app.di.DownloadServiceModule;
import app.di.DynamicConfigModule;
import app.di.EpisodeModule;
import app.di.EpisodeRepositoryModule;
import app.di.FeatureFlagModule;
import app.di.ImageCacheModule;
import app.di.ImageDiskModule;
import app.di.ImageLoaderModule;
import app.di.McdpgClientModule;
import app.di.McdpgModule;
import app.di.NotificationDaoModule;
import app.di.NotificationRepositoryModule;
import app.di.PlaybackModule;
import app.di.PlayerModule;
import app.di.PlayerQueueModule;
import app.di.PlayerStateModule;
import app.di.PreferenceModule;
import app.di.ProfileDataModule;
import app.di.ProfileStorageModule;
import app.di.PushChannelUseCaseModule;
import app.di.ScopeFactoryModule;
import app.di.ScopeModule;
import app.di.SettingsModule;
import app.di.TemptationModule;
import app.di.TrackingModule;
import app.di.UserRepositoryModule;
import app.di.UserSyncModule;
import app.di.WatchlistDaoModule;
import app.di.WatchlistRepositoryModule;
import app.di.WatchlistUseCaseModule;
import app.network.GameNetworkService;
import app.network.LiveBlogNetworkService;
import app.network.LiveFeedNetworkService;
import app.network.ServiceFactory;
import app.network.SyncNetworkService;
import app.push.detail.PushChannelRepository;
import app.push.detail.PushPermissionManager;
import article.ArticleDetailInteractor;
import article.ArticleDetailRepository;
import article.CommentsRepository;
import com.pritefen.mcdpg.TagPushHandler;
import com.pritefen.mcdpg.TemptationAuthProvider;
import dao.RegionDao;
import dao.TagPushDao;
import game.GameRepository;
import liveblog.LiveBlogRepository;
import livefeed.LiveFeedRepository;
import pushchannel.PushChannelUseCase;
import readlater.articles.compose.ReadLaterNetworkService;
import recommendation.RecommendationDataSource;
import recommendation.RecommendationSource;
import recommendation.RecommendationUseCase;
import region.RegionRepository;
import sync.LocalStorage;
import sync.SyncPreferences;
import sync.SyncRepository;
import tagpush.TagPushRepository;
import tagpush.TagPushUseCase;
import temptation.TemptationPaywallResolver;
import video.VideoPlaylistDataMapper;
import video.VideoPlaylistRepository;
import video.VideoPlaylistUseCase;

import android.app.Activity;
import android.app.Service;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.pritefen.MainActivity;
import com.pritefen.MainApplication;
import com.pritefen.article.ArticleFragment;
import com.pritefen.article.collections.CollectionsArticleFragment;
import com.pritefen.article.collections.CollectionsFragment;
import com.pritefen.db.AppDatabase;
import com.pritefen.dynamicconfig.DynamicConfig;
import com.pritefen.feedback.FeedbackFragment;
import com.pritefen.game.GamesDestinationFeedbackActivity;
import com.pritefen.game.GamesDestinationFragment;
import com.pritefen.mijnomgeving.MijnOmgevingFragment;
import com.pritefen.notifications.PushNotificationService;
import com.pritefen.onboarding.LoginSeductionActivity;
import com.pritefen.onboarding.OnBoardingPushNotificationActivity;
import com.pritefen.push.PushChannelsListFragment;
import com.pritefen.push.PushTagDetailsFragment;
import com.pritefen.readlater.MyListFragment;
import com.pritefen.section.SectionFragment;
import com.pritefen.settings.AppInfoFragment;
import com.pritefen.settings.SettingsActivity;
import com.pritefen.settings.SettingsFragment;
import com.pritefen.settings.dynamic.view.ZalbeNorFragment;
import com.pritefen.supermenu.SuperMenuFragment;
import com.pritefen.video.VideoDestinationFeedbackActivity;
import com.pritefen.webview.CookieHelper;
import com.pellatix.temptationsdk.Temptation;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Holds no state of its own; callers start from create(), and because every nested class and
 * builder constructor here is private, the concrete components are reachable only through the
 * objects that Builder.build() and the nested builders return.
 */
public abstract class AppComponent {

    public static Builder create() {
        return new Builder();
    }

    /**
     * Collects the single required module; appModule(...) may be called more than once and the
     * last non-null value is kept, while a null argument fails at once inside checkNotNull with a
     * NullPointerException instead of surfacing later at build time.
     */
    public static final class Builder {
        private ApplicationContextModule appModule;

        public Builder appModule(ApplicationContextModule appModule) {
            this.appModule = (ApplicationContextModule) Preconditions.checkNotNull(appModule);
            return this;
        }

        /**
         * Throws Dagger's IllegalStateException saying the module must be set when appModule(...)
         * was never called; otherwise every call returns a new AppComponentImpl, so two build()
         * calls give two independent graphs, each with its own set of singletons and its own
         * database, dispatcher and tracker objects.
         */
        public AppComponentBase build() {
            Preconditions.checkBuilderRequirement(appModule, ApplicationContextModule.class);
            return new AppComponentImpl(appModule);
        }

        /**
         * Private so that a Builder can only be obtained through create().
         */
        private Builder() {
        }
    }

    /**
     * Application-level component: each of its twenty-one Provider fields is DoubleCheck-wrapped,
     * so each binding behind them is created at most once per AppComponentImpl and shared by every
     * child component that reads the field. The private provide... helpers are not cached, so each
     * call builds a new object graph around those shared singletons, and every caller of a helper
     * gets its own instance.
     */
    private static final class AppComponentImpl extends AppComponentBase {
        /**
         * Filled by initialize() during construction and never reassigned afterwards; the
         * SwitchingProvider id that backs each field is the number passed in initialize(), not the
         * field's position in this list.
         */
        private Provider authManagerProvider;
        private Provider mcdpgManagerProvider;
        private Provider appDatabaseProvider;
        private Provider pushPreferencesProvider;
        private Provider analyticsTrackerProvider;
        private Provider surveyManagerProvider;
        private Provider cookieHelperProvider;
        private Provider historyDaoProvider;
        private Provider profileManagerProvider;
        private Provider bookmarkManagerProvider;
        private Provider temptationProvider;
        private Provider appStateProvider;
        private Provider aaCacheProvider;
        private Provider aaApiProvider;
        private Provider dynamicConfigProvider;
        private Provider ioDispatcherProvider;
        private Provider apiClientProvider;
        private Provider paRepositoryProvider;
        private Provider nbRepositoryProvider;
        private Provider mbLocalStoreProvider;
        private Provider errorReporterProvider;
        /**
         * Self-reference handed to every SwitchingProvider so its cases can reach the other
         * provider fields and appModule; field initializers run before the constructor body, so it
         * is already set when initialize() passes it on.
         */
        private final AppComponentImpl component = this;
        /**
         * Source of the application Context for every case that calls
         * ApplicationContextModule_ProvideContextFactory.provideContext; the constructor assigns
         * it before initialize(), so no provider can read it unset.
         */
        private final ApplicationContextModule appModule;

        /**
         * Builds a new ArticleDetailInteractor on each call from two cached objects,
         * SwitchingProvider ids 12 and 13 cast to ArticleDetailRepository and CommentsRepository,
         * plus a freshly built TemptationPaywallResolver from provideConfigRepository(); the casts
         * fail with ClassCastException if those module calls return other types.
         */
        private ArticleDetailInteractor provideSyncService() {
            return ImageCacheModule.provideImageCache((ArticleDetailRepository) aaCacheProvider.get(), provideConfigRepository(), (CommentsRepository) aaApiProvider.get());
        }

        /**
         * Only wires providers and creates no dependency yet: each SwitchingProvider runs its case
         * on the first get(), after which DoubleCheck keeps the result. Because the cases read
         * sibling fields only when get() runs, assignment order here does not matter, and a new
         * binding may be added anywhere in the list as long as it is assigned before the
         * constructor returns and its id has a matching case.
         */
        private void initialize(ApplicationContextModule appModule1) {
            authManagerProvider = DoubleCheck.provider(new SwitchingProvider(component, 1));
            mcdpgManagerProvider = DoubleCheck.provider(new SwitchingProvider(component, 0));
            appDatabaseProvider = DoubleCheck.provider(new SwitchingProvider(component, 2));
            pushPreferencesProvider = DoubleCheck.provider(new SwitchingProvider(component, 3));
            analyticsTrackerProvider = DoubleCheck.provider(new SwitchingProvider(component, 4));
            surveyManagerProvider = DoubleCheck.provider(new SwitchingProvider(component, 5));
            cookieHelperProvider = DoubleCheck.provider(new SwitchingProvider(component, 6));
            historyDaoProvider = DoubleCheck.provider(new SwitchingProvider(component, 7));
            profileManagerProvider = DoubleCheck.provider(new SwitchingProvider(component, 8));
            bookmarkManagerProvider = DoubleCheck.provider(new SwitchingProvider(component, 9));
            temptationProvider = DoubleCheck.provider(new SwitchingProvider(component, 10));
            appStateProvider = DoubleCheck.provider(new SwitchingProvider(component, 11));
            aaCacheProvider = DoubleCheck.provider(new SwitchingProvider(component, 12));
            aaApiProvider = DoubleCheck.provider(new SwitchingProvider(component, 13));
            dynamicConfigProvider = DoubleCheck.provider(new SwitchingProvider(component, 14));
            ioDispatcherProvider = DoubleCheck.provider(new SwitchingProvider(component, 15));
            apiClientProvider = DoubleCheck.provider(new SwitchingProvider(component, 16));
            paRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(component, 17));
            nbRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(component, 18));
            mbLocalStoreProvider = DoubleCheck.provider(new SwitchingProvider(component, 19));
            errorReporterProvider = DoubleCheck.provider(new SwitchingProvider(component, 20));
        }

        /**
         * Sets four members on the application in this order. The first, third and fourth come
         * from cached singletons, while the second is built fresh by provideMcdpgClient(), which
         * creates a new TagPushUseCase, TagPushRepository and TagPushDao around the one cached
         * AppDatabase. The first get() on mcdpgManagerProvider also creates the authentication
         * service (id 1) through provideConfigRepository(), so that service exists once the
         * application has been injected.
         */
        private MainApplication injectMainApplication(MainApplication application) {
            MainApplicationInjector.injectMcdpgManager(application, (TemptationAuthProvider) mcdpgManagerProvider.get());
            MainApplicationInjector.injectMcdpgClient(application, provideMcdpgClient());
            MainApplicationInjector.injectAnalyticsTracker(application, (AnalyticsTracker) analyticsTrackerProvider.get());
            MainApplicationInjector.injectSurveyManager(application, (SurveyManager) surveyManagerProvider.get());
            return application;
        }

        /**
         * Not cached: each call yields a new TagPushHandler around a new TagPushUseCase, so any
         * two callers hold different handlers even though they share the same database underneath.
         */
        private TagPushHandler provideMcdpgClient() {
            return McdpgModule.provideMcdpgService(provideNetworkRepository());
        }

        /**
         * New RecommendationDataSource per call bound to the cached IO dispatcher (id 15); its
         * only caller here is SwitchingProvider case 17, and since that id is DoubleCheck-wrapped
         * the case runs once, so a single instance is held per application component.
         */
        private RecommendationDataSource provideCoroutineRepository() {
            return ScopeModule.provideScope((CoroutineDispatcher) ioDispatcherProvider.get());
        }

        /**
         * Fresh TagPushDao per call over the shared AppDatabase (id 2); callers that need one DAO
         * across several steps must keep the reference they receive instead of calling again.
         */
        private TagPushDao provideAppDao() {
            return DownloadDaoModule.provideDownloadDao((AppDatabase) appDatabaseProvider.get());
        }

        /**
         * Builds a TagPushRepository from the application Context and a new DAO; it is reached
         * from provideNetworkRepository(), from the push service injection and from view model
         * case 18, and each of those callers gets its own repository.
         */
        private TagPushRepository provideRepositoryModule() {
            return DownloadManagerModule.provideDownloadManager(ApplicationContextModule_ProvideContextFactory.provideContext(appModule), provideAppDao());
        }

        /**
         * Combines a new repository, a policy object from the static DownloadDolicy call and the
         * cached PushPermissionManager (id 3); it is reached from provideMcdpgClient() and from
         * view model case 14, so those two never share a use case instance.
         */
        private TagPushUseCase provideNetworkRepository() {
            return DownloadServiceModule.provideDownloadService(provideRepositoryModule(), DownloadPolicyModule.provideDownloadPolicy(), (PushPermissionManager) pushPreferencesProvider.get());
        }

        /**
         * New TemptationPaywallResolver per call from the Context and the cached
         * AuthenticationService (id 1); it is reached from SwitchingProvider case 0 and from
         * provideSyncService(), and calling it forces id 1 to be created if it has not been yet.
         */
        private TemptationPaywallResolver provideConfigRepository() {
            return ConsentModule.provideConsent(ApplicationContextModule_ProvideContextFactory.provideContext(appModule), (AuthenticationService) authManagerProvider.get());
        }

        /**
         * Starts a service-level component; the returned builder needs a Service before build(),
         * and every call gives a separate builder.
         */
        @Override
        public ServiceComponentBuilder a() {
            return new PushServiceComponentBuilder(component);
        }

        /**
         * The helper's return value is discarded because the application object is changed in
         * place.
         */
        @Override
        public void injectApplication(MainApplication application) {
            injectMainApplication(application);
        }

        /**
         * Returns an empty immutable set on every call, so any caller that iterates it does
         * nothing.
         */
        @Override
        public Set c() {
            return ImmutableSet.of();
        }

        /**
         * Each call starts a new retained component builder; it needs a SavedStateHandleHolder
         * before build(), and each retained component built from it keeps its own
         * ActivityRetainedLifecycle.
         */
        @Override
        public ActivityRetainedComponentBuilder d() {
            return new ReceiverBuilder(component);
        }

        /**
         * appModule must be assigned before initialize() so that the providers created there can
         * later read it from their get() cases.
         */
        private AppComponentImpl(ApplicationContextModule appModule1) {
            appModule = appModule1;
            initialize(appModule1);
        }

        // Creates the application-wide binding with the given id on demand.
        private static final class SwitchingProvider implements Provider {
            private final AppComponentImpl component;
            /**
             * Chooses the case in get(); the values used are 0 to 20, matching the assignments in
             * initialize().
             */
            private final int id;

            SwitchingProvider(AppComponentImpl component1, int id1) {
                component = component1;
                id = id1;
            }

            @Override
            public Object get() {
                // Runs the case for id on every call; reuse comes only from the DoubleCheck
                // wrapper, so a SwitchingProvider used bare would build a new object each time.
                // Cases reach other bindings through the component's cached fields so shared
                // dependencies stay single: for example case 18 reuses the dispatcher of case 15
                // and the DAO of case 7, which itself reuses the database of case 2.
                switch (id) {
                    case 0:
                        return McdpgClientModule.provideMcdpgClient(component.provideConfigRepository());
                    case 1:
                        return TrackingModule.provideTracker(ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule));
                    case 2:
                        return DatabaseModule.provideDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule));
                    case 3:
                        return ProfileStorageModule.provideProfileStorage(ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule));
                    case 4:
                        return AnalyticsTrackerFactory.provide(AppEnvironmentFactory.provide());
                    case 5:
                        return SurveyManagerFactory.provide(ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule));
                    case 6:
                        return CookieModule.provideCookieHelper(ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule));
                    case 7:
                        return NotificationDaoModule.provideNotificationDao((AppDatabase) component.appDatabaseProvider.get());
                    case 8:
                        return SettingsModule.provideSettings(ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule));
                    case 9:
                        return BookmarkManagerFactory.provide();
                    case 10:
                        return TemptationModule.provideTemptation(ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule));
                    case 11:
                        return AppStateFactory.provide();
                    case 12:
                        return ImageLoaderModule.provideImageLoader();
                    case 13:
                        return ImageDiskModule.provideImageDisk(ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule));
                    case 14:
                        return DynamicConfigModule.provideDynamicConfig();
                    case 15:
                        return CoroutineModule.provideCoroutineDispatcher();
                    case 16:
                        return ApiModule.provideApi();
                    case 17:
                        return ScopeFactoryModule.provideScopeFactory(component.provideCoroutineRepository());
                    case 18:
                        return NotificationRepositoryModule.provideNotificationRepository((CoroutineDispatcher) component.ioDispatcherProvider.get(), (RegionDao) component.historyDaoProvider.get());
                    case 19:
                        return ArticleSourceModule.provideArticleSource();
                    case 20:
                        return ErrorReporterFactory.provide();
                    // An id outside 0 to 20 means initialize() wired a number with no case; it
                    // shows up as an AssertionError carrying that id on the first get().
                    default:
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Service-level component with no providers of its own: it injects PushNotificationService
     * instances using the application component's uncached helpers.
     */
    private static final class PushServiceComponentImpl extends PushServiceComponent {
        private final PushServiceComponentImpl serviceInjector = this;
        private final AppComponentImpl applicationComponent;

        /**
         * provideRepositoryModule() is not cached, so each injected service gets its own
         * TagPushRepository and two injections hand out two different repositories, all over the
         * same database.
         */
        private PushNotificationService injectPushNotificationService(PushNotificationService service) {
            PushNotificationServiceInjector.injectPushTagRepository(service, applicationComponent.provideRepositoryModule());
            return service;
        }

        @Override
        public void injectPushService(PushNotificationService service) {
            injectPushNotificationService(service);
        }

        private PushServiceComponentImpl(AppComponentImpl applicationComponentImpl, Service service) {
            this.applicationComponent = applicationComponentImpl;
        }
    }

    /**
     * Retained component that sits between the application and each activity: it owns one cached
     * ActivityRetainedLifecycle and passes its own reference to every activity and view model
     * component it builds.
     */
    private static final class ReceiverComponentImpl extends ReceiverComponent {
        private Provider retainedProvider;
        private final ReceiverComponentImpl component = this;
        private final AppComponentImpl applicationComponent;

        /**
         * Wrapping id 0 in DoubleCheck makes b() return the same lifecycle object on every call
         * for this retained component, while another ReceiverComponentImpl gets its own.
         */
        private void initializeReceiver(SavedStateHandleHolder receiverModule) {
            this.retainedProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponent, component, 0));
        }

        /**
         * Each call starts a new activity component tied to this retained component; the builder
         * requires an Activity before build().
         */
        @Override
        public ActivityComponentBuilder a() {
            return new ActivityBuilder(applicationComponent, component);
        }

        /**
         * Returns whatever retainedProvider yields, cast to ActivityRetainedLifecycle; the nested provider has only
         * id 0, so this is its only binding.
         */
        @Override
        public ActivityRetainedLifecycle b() {
            return (ActivityRetainedLifecycle) retainedProvider.get();
        }

        /**
         * initializeReceiver() runs inside the constructor, so retainedProvider is set before any
         * caller can reach b().
         */
        private ReceiverComponentImpl(AppComponentImpl applicationComponentImpl, SavedStateHandleHolder receiverModule) {
            this.applicationComponent = applicationComponentImpl;
            initializeReceiver(receiverModule);
        }

        private static final class SwitchingProvider implements Provider {
            private final AppComponentImpl applicationComponent;
            private final ReceiverComponentImpl receiverComponent;
            private final int id;

            SwitchingProvider(AppComponentImpl applicationComponentImpl, ReceiverComponentImpl receiverComponentImpl, int id1) {
                applicationComponent = applicationComponentImpl;
                receiverComponent = receiverComponentImpl;
                id = id1;
            }

            @Override
            public Object get() {
                // Any id other than 0 fails with an AssertionError naming that id, so only the one
                // case below can be produced.
                if (id != 0) {
                    throw new AssertionError(id);
                }
                return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
            }
        }
    }

    /**
     * Per-view-model component, built by FragmentComponentBuilder from a SavedStateHandle and a
     * ViewModelLifecycle. Its view model providers are bare SwitchingProviders, so every get()
     * constructs a new view model, while the repositories, services, DAOs and stores those view
     * models need are DoubleCheck-wrapped and shared within this one component instance. a()
     * exposes the fifteen view model providers keyed by class-name strings.
     */
    private static final class FragmentComponentImpl extends FragmentComponent {
        /**
         * Filled by initializeFragmentBindings(); every field named ...ViewModelProvider is an
         * uncached SwitchingProvider and every other field is DoubleCheck-wrapped.
         */
        private Provider pushViewModelProvider;
        private Provider cacheDaoProvider;
        private Provider jbServiceProvider;
        private Provider jbRepositoryProvider;
        private Provider jbViewModelProvider;
        private Provider preferenceStoreProvider;
        private Provider preferenceViewModelProvider;
        private Provider paConfigSourceProvider;
        private Provider paViewModelProvider;
        private Provider nbViewModelProvider;
        private Provider mbServiceProvider;
        private Provider mbRepositoryProvider;
        private Provider mbConfigSourceProvider;
        private Provider mbViewModelProvider;
        private Provider dcServiceProvider;
        private Provider dcRepositoryProvider;
        private Provider dcViewModelProvider;
        private Provider raLocalSourceProvider;
        private Provider raRemoteSourceProvider;
        private Provider raRepositoryProvider;
        private Provider raViewModelProvider;
        private Provider eaViewModelProvider;
        private Provider aaViewModelProvider;
        private Provider jaServiceProvider;
        private Provider jaRepositoryProvider;
        private Provider jaViewModelProvider;
        private Provider kaServiceProvider;
        private Provider kaRepositoryProvider;
        private Provider kaViewModelProvider;
        private Provider bookmarkStateProvider;
        private Provider readLaterDaoProvider;
        private Provider readLaterRepositoryProvider;
        private Provider navigatorProvider;
        private Provider deviceInfoProvider;
        private Provider vcViewModelProvider;
        private Provider pushTagStoreProvider;
        private Provider fbRepositoryProvider;
        private Provider fbViewModelProvider;
        private Provider lbViewModelProvider;
        private Provider pushChannelStoreProvider;
        private final FragmentComponentImpl component = this;
        private final AppComponentImpl applicationComponent;
        private final ReceiverComponentImpl activityRetainedComponent;
        /**
         * Module instances that FragmentComponentBuilder.build() creates new for each component;
         * cases 3, 4, 6, 7, 30 to 32, 34 and 35 pass them to their module calls, so nothing stored
         * in a module is seen by another view model component.
         */
        private final GameModule dataRepository;
        private final LiveFeedModule viewModelRepository;
        private final SyncModule2 viewModelFactory;
        private final LiveBlogModule savedStateFactory;

        /**
         * Assigns every provider field; as in the application component nothing is built here, and
         * order is free because cases read the fields only in get(). Ids do not follow field
         * order, for example jaServiceProvider is id 4 and jaRepositoryProvider id 3, so the
         * SwitchingProvider case, not the position here, defines what each field yields.
         */
        private void initializeFragmentBindings(GameModule dataRepositoryModule, LiveFeedModule viewModelRepositoryModule, LiveBlogModule savedStateFactoryModule, SyncModule2 viewModelFactoryModule, SavedStateHandle viewModelFragment, ViewModelLifecycle viewModelLifecycle) {
            this.eaViewModelProvider = new SwitchingProvider(applicationComponent, activityRetainedComponent, component, 0);
            this.aaViewModelProvider = new SwitchingProvider(applicationComponent, activityRetainedComponent, component, 1);
            this.jaServiceProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponent, activityRetainedComponent, component, 4));
            this.jaRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponent, activityRetainedComponent, component, 3));
            this.jaViewModelProvider = new SwitchingProvider(applicationComponent, activityRetainedComponent, component, 2);
            this.kaServiceProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponent, activityRetainedComponent, component, 7));
            this.kaRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponent, activityRetainedComponent, component, 6));
            this.kaViewModelProvider = new SwitchingProvider(applicationComponent, activityRetainedComponent, component, 5);
            this.bookmarkStateProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponent, activityRetainedComponent, component, 9));
            // readLaterDaoProvider (id 11) and cacheDaoProvider (id 22) run the same module call
            // but are separate DoubleCheck wrappers, so this component holds two DAO objects: one
            // behind the read-later repository used by case 8 and one behind the use case built by
            // case 21.
            this.readLaterDaoProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponent, activityRetainedComponent, component, 11));
            this.readLaterRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponent, activityRetainedComponent, component, 10));
            this.navigatorProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponent, activityRetainedComponent, component, 12));
            this.deviceInfoProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponent, activityRetainedComponent, component, 13));
            this.vcViewModelProvider = new SwitchingProvider(applicationComponent, activityRetainedComponent, component, 8);
            this.pushTagStoreProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponent, activityRetainedComponent, component, 16));
            this.fbRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponent, activityRetainedComponent, component, 15));
            this.fbViewModelProvider = new SwitchingProvider(applicationComponent, activityRetainedComponent, component, 14);
            this.lbViewModelProvider = new SwitchingProvider(applicationComponent, activityRetainedComponent, component, 17);
            this.pushChannelStoreProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponent, activityRetainedComponent, component, 19));
            this.pushViewModelProvider = new SwitchingProvider(applicationComponent, activityRetainedComponent, component, 18);
            this.cacheDaoProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponent, activityRetainedComponent, component, 22));
            this.jbServiceProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponent, activityRetainedComponent, component, 23));
            this.jbRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponent, activityRetainedComponent, component, 21));
            this.jbViewModelProvider = new SwitchingProvider(applicationComponent, activityRetainedComponent, component, 20);
            this.preferenceStoreProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponent, activityRetainedComponent, component, 25));
            this.preferenceViewModelProvider = new SwitchingProvider(applicationComponent, activityRetainedComponent, component, 24);
            this.paConfigSourceProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponent, activityRetainedComponent, component, 27));
            this.paViewModelProvider = new SwitchingProvider(applicationComponent, activityRetainedComponent, component, 26);
            this.nbViewModelProvider = new SwitchingProvider(applicationComponent, activityRetainedComponent, component, 28);
            this.mbServiceProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponent, activityRetainedComponent, component, 31));
            this.mbRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponent, activityRetainedComponent, component, 30));
            this.mbConfigSourceProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponent, activityRetainedComponent, component, 32));
            this.mbViewModelProvider = new SwitchingProvider(applicationComponent, activityRetainedComponent, component, 29);
            this.dcServiceProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponent, activityRetainedComponent, component, 35));
            this.dcRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponent, activityRetainedComponent, component, 34));
            this.dcViewModelProvider = new SwitchingProvider(applicationComponent, activityRetainedComponent, component, 33);
            this.raLocalSourceProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponent, activityRetainedComponent, component, 38));
            this.raRemoteSourceProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponent, activityRetainedComponent, component, 39));
            this.raRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(applicationComponent, activityRetainedComponent, component, 37));
            this.raViewModelProvider = new SwitchingProvider(applicationComponent, activityRetainedComponent, component, 36);
        }

        /**
         * New use case per call around the cached LiveFeedRepository (id 6); case 5 calls it, so
         * each ka.g_2 gets its own use case while all of them in this component share the
         * repository.
         */
        private ka.UseCase kaUseCase() {
            return new ka.UseCase((LiveFeedRepository) kaRepositoryProvider.get());
        }

        /**
         * New use case per call around the cached SyncRepository (id 30); case 29 calls it, so
         * Mb.j_2 instances share the repository but not the use case.
         */
        private Mb.UseCase mbUseCase() {
            return new Mb.UseCase((SyncRepository) mbRepositoryProvider.get());
        }

        /**
         * Builds its whole chain anew on every call: a DcRepository over the menu API taken from
         * ServiceFactory.INSTANCE, plus the application's cached ErrorReporter (id 20); case 33
         * calls it once per SuperMenuViewModel.
         */
        private app.supermenu.UseCase dcUseCase() {
            return new app.supermenu.UseCase(new app.remote.DcRepository(app.network.ServiceFactory.INSTANCE.provideMenuApi()), (ErrorReporter) applicationComponent.errorReporterProvider.get());
        }

        @Override
        public Map a() {
            // Builds a new map on each call pairing each class-name string in ViewModelKeys with
            // its uncached provider; LazyClassKeyMap lets callers query it by Class while only the
            // strings are held. ImmutableMap.build() throws IllegalArgumentException on two equal
            // keys, so every ViewModelKeys value must stay distinct, and the expected size of 15
            // matches the fifteen entries but is only a sizing hint.
            return LazyClassKeyMap.of(ImmutableMap.<String, Object>builderWithExpectedSize(15).put(ViewModelKeys.eaViewModel, eaViewModelProvider).put(ViewModelKeys.aaViewModel, aaViewModelProvider).put(ViewModelKeys.jaViewModel, jaViewModelProvider).put(ViewModelKeys.kaViewModel, kaViewModelProvider)
                    .put(ViewModelKeys.vcViewModel, vcViewModelProvider).put(ViewModelKeys.fbViewModel, fbViewModelProvider).put(ViewModelKeys.lbViewModel, lbViewModelProvider).put(ViewModelKeys.pushViewModel, pushViewModelProvider).put(ViewModelKeys.jbViewModel, jbViewModelProvider).put(ViewModelKeys.preferenceViewModel, preferenceViewModelProvider).put(ViewModelKeys.paViewModel, paViewModelProvider).put(ViewModelKeys.nbViewModel, nbViewModelProvider)
                    .put(ViewModelKeys.mbViewModel, mbViewModelProvider).put(ViewModelKeys.dcViewModel, dcViewModelProvider).put(ViewModelKeys.raViewModel, raViewModelProvider).build());
        }

        @Override
        public Map b() {
            // Returns an empty immutable map, so any lookup in it finds nothing.
            return ImmutableMap.of();
        }

        /**
         * Parent references and module fields are set before initializeFragmentBindings() runs,
         * because the providers it creates read them through fragmentComponent whenever get() is
         * called.
         */
        private FragmentComponentImpl(AppComponentImpl applicationComponentImpl, ReceiverComponentImpl activityRetainedComponentImpl, GameModule dataRepositoryModule, LiveFeedModule viewModelRepositoryModule, LiveBlogModule savedStateFactoryModule, SyncModule2 viewModelFactoryModule, SavedStateHandle viewModelFragment, ViewModelLifecycle viewModelLifecycle) {
            this.applicationComponent = applicationComponentImpl;
            this.activityRetainedComponent = activityRetainedComponentImpl;
            this.dataRepository = dataRepositoryModule;
            this.viewModelRepository = viewModelRepositoryModule;
            this.viewModelFactory = viewModelFactoryModule;
            this.savedStateFactory = savedStateFactoryModule;
            initializeFragmentBindings(dataRepositoryModule, viewModelRepositoryModule, savedStateFactoryModule, viewModelFactoryModule, viewModelFragment, viewModelLifecycle);
        }

        // Creates the view model binding with the given id on demand.
        private static final class SwitchingProvider implements Provider {
            private final AppComponentImpl applicationComponent;
            private final ReceiverComponentImpl activityRetainedComponent;
            private final FragmentComponentImpl fragmentComponent;
            /**
             * Values used are 0 to 39, matching initializeFragmentBindings(); the three references
             * let a case reach application singletons, this component's cached bindings and its
             * module fields.
             */
            private final int id;

            SwitchingProvider(AppComponentImpl applicationComponentImpl, ReceiverComponentImpl activityRetainedComponentImpl, FragmentComponentImpl fragmentComponentImpl, int id1) {
                this.applicationComponent = applicationComponentImpl;
                this.activityRetainedComponent = activityRetainedComponentImpl;
                this.fragmentComponent = fragmentComponentImpl;
                this.id = id1;
            }

            @Override
            public Object get() {
                // Constructor cases create view models and module or factory cases create the
                // dependencies cached behind DoubleCheck. View model cases read their dependencies
                // through those cached fields: for example case 2 reads jaRepositoryProvider (id
                // 3), which on first use is built from jaServiceProvider (id 4) and the
                // application IO dispatcher, so a second ja.e_2 in the same component reuses both.
                switch (id) {
                    case 0:
                        return new ea.b_2((AppState) applicationComponent.appStateProvider.get());
                    case 1:
                        // provideSyncService() builds a new interactor on each call, so two aa.k_2
                        // instances never share it, although the SurveyManager and DynamicConfig
                        // they receive are the application singletons.
                        return new aa.k_2(applicationComponent.provideSyncService(), (SurveyManager) applicationComponent.surveyManagerProvider.get(),
                                (DynamicConfig) applicationComponent.dynamicConfigProvider.get());
                    case 2:
                        return new ja.e_2((GameRepository) fragmentComponent.jaRepositoryProvider.get());
                    case 3:
                        return EpisodeModule.provideEpisode(fragmentComponent.dataRepository, (CoroutineDispatcher) applicationComponent.ioDispatcherProvider.get(), (GameNetworkService) fragmentComponent.jaServiceProvider.get());
                    case 4:
                        return EpisodeRepositoryModule.provideEpisodeRepository(fragmentComponent.dataRepository, (ServiceFactory) applicationComponent.apiClientProvider.get());
                    case 5:
                        return new ka.g_2(fragmentComponent.kaUseCase());
                    case 6:
                        return PlaybackModule.providePlayback(fragmentComponent.viewModelRepository, (CoroutineDispatcher) applicationComponent.ioDispatcherProvider.get(), (LiveFeedNetworkService) fragmentComponent.kaServiceProvider.get());
                    case 7:
                        return ProfileDataModule.provideProfileData(fragmentComponent.viewModelRepository, (ServiceFactory) applicationComponent.apiClientProvider.get());
                    case 8:
                        // Draws from both levels: bookmark state, read-later repository, navigator
                        // and device info are cached in this component, while authentication, the
                        // id-0 object, analytics and push permission are application singletons;
                        // AppEnvironmentFactory.provide() is called directly each time rather than
                        // through a cached field.
                        return new vc.a_2(AppEnvironmentFactory.provide(), (BookmarkState) fragmentComponent.bookmarkStateProvider.get(), (ReadLaterRepository) fragmentComponent.readLaterRepositoryProvider.get(),
                                (Navigator) fragmentComponent.navigatorProvider.get(), (AuthenticationService) applicationComponent.authManagerProvider.get(),
                                (TemptationAuthProvider) applicationComponent.mcdpgManagerProvider.get(), (AnalyticsTracker) applicationComponent.analyticsTrackerProvider.get(),
                                (DeviceInfo) fragmentComponent.deviceInfoProvider.get(), (PushPermissionManager) applicationComponent.pushPreferencesProvider.get());
                    case 9:
                        // Wraps the application's single BookmarkManager (id 9), which cases 17,
                        // 26 and 29 also receive directly, so all of them see the same bookmark
                        // data.
                        return BookmarkStateFactory.provide((BookmarkManager) applicationComponent.bookmarkManagerProvider.get());
                    case 10:
                        return ReadLaterRepositoryFactory.provide((dao.ReadLaterDao) fragmentComponent.readLaterDaoProvider.get());
                    case 11:
                        return WatchlistDaoModule.provideWatchlistDao((AppDatabase) applicationComponent.appDatabaseProvider.get());
                    case 12:
                        return NavigatorFactory.provide();
                    case 13:
                        return DeviceInfoFactory.provide(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.appModule));
                    case 14:
                        // provideNetworkRepository() is not cached, so each fb.e_2 gets its own
                        // TagPushUseCase, whereas the PushChannelUseCase comes from
                        // fbRepositoryProvider (id 15) and is shared within the component.
                        return new fb.e_2((PushChannelUseCase) fragmentComponent.fbRepositoryProvider.get(), applicationComponent.provideNetworkRepository(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.appModule));
                    case 15:
                        // Reads the cached pushTagStoreProvider (id 16), which case 29 also reads,
                        // so both kinds of view model see one PushChannelRepository per component.
                        return PushChannelUseCaseModule.provideSync((PushChannelRepository) fragmentComponent.pushTagStoreProvider.get());
                    case 16:
                        return PreferenceModule.providePreferences(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.appModule));
                    case 17:
                        return new lb.d_2((BookmarkManager) applicationComponent.bookmarkManagerProvider.get());
                    case 18:
                        // Each com.pritefen.push.c_2 gets a new TagPushRepository from
                        // provideRepositoryModule(), while the PushChannelStore comes from the
                        // cached id 19.
                        return new com.pritefen.push.c_2(applicationComponent.provideRepositoryModule(), (PushChannelStore) fragmentComponent.pushChannelStoreProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.appModule));
                    case 19:
                        return PushChannelStoreFactory.provide();
                    case 20:
                        return new jb.h_2((ReadLaterRepository) fragmentComponent.jbRepositoryProvider.get());
                    case 21:
                        // Combines this component's cached DAO (id 22) and network service (id 23)
                        // with the application IO dispatcher; id 21 is cached, so every jb.h_2 in
                        // this component reads through one repository.
                        return WatchlistUseCaseModule.provideWatchlistUseCase((dao.ReadLaterDao) fragmentComponent.cacheDaoProvider.get(), (CoroutineDispatcher) applicationComponent.ioDispatcherProvider.get(),
                                (ReadLaterNetworkService) fragmentComponent.jbServiceProvider.get());
                    case 22:
                        return WatchlistDaoModule.provideWatchlistDao((AppDatabase) applicationComponent.appDatabaseProvider.get());
                    case 23:
                        return WatchlistRepositoryModule.provideWatchlistRepository((ServiceFactory) applicationComponent.apiClientProvider.get());
                    case 24:
                        return new Lb.c_2((PreferenceStore) fragmentComponent.preferenceStoreProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.appModule));
                    case 25:
                        return PreferenceStoreFactory.provide();
                    case 26:
                        // paRepositoryProvider is application-level (id 17), so its recommendation
                        // use case is shared by every view model component, while the
                        // RecommendationSource from case 27 is cached per component.
                        return new pa.g_2((RecommendationUseCase) applicationComponent.paRepositoryProvider.get(), (RecommendationSource) fragmentComponent.paConfigSourceProvider.get(), (BookmarkManager) applicationComponent.bookmarkManagerProvider.get());
                    case 27:
                        return FeatureFlagModule.provideFeatureFlags(ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.appModule), (CoroutineDispatcher) applicationComponent.ioDispatcherProvider.get(),
                                (DynamicConfig) applicationComponent.dynamicConfigProvider.get());
                    case 28:
                        // The RegionRepository is the application's id 18, so all nb.e_2 instances
                        // in every component read through one repository and, through it, the same
                        // DAO that MainActivity receives.
                        return new nb.e_2((RegionRepository) applicationComponent.nbRepositoryProvider.get());
                    case 29:
                        // Gets a new use case from mbUseCase() but shares the cached
                        // SyncPreferences (id 32), PushChannelRepository (id 16) and the
                        // application BookmarkManager.
                        return new Mb.j_2(fragmentComponent.mbUseCase(), (SyncPreferences) fragmentComponent.mbConfigSourceProvider.get(), (BookmarkManager) applicationComponent.bookmarkManagerProvider.get(),
                                (PushChannelRepository) fragmentComponent.pushTagStoreProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.appModule));
                    case 30:
                        // The three SyncModule2 calls in cases 30 to 32 all use this component's
                        // own module instance, so module state is per view model component.
                        return ArticleFeedModule.provideArticleFeed(fragmentComponent.viewModelFactory, (CoroutineDispatcher) applicationComponent.ioDispatcherProvider.get(), (SyncNetworkService) fragmentComponent.mbServiceProvider.get(),
                                (LocalStorage) applicationComponent.mbLocalStoreProvider.get());
                    case 31:
                        return ArticleRepositoryModule.provideArticleRepository(fragmentComponent.viewModelFactory, (ServiceFactory) applicationComponent.apiClientProvider.get());
                    case 32:
                        return ArticleListModule.provideArticleList(fragmentComponent.viewModelFactory, ApplicationContextModule_ProvideContextFactory.provideContext(applicationComponent.appModule), (CoroutineDispatcher) applicationComponent.ioDispatcherProvider.get(),
                                (DynamicConfig) applicationComponent.dynamicConfigProvider.get());
                    case 33:
                        // Calls dcUseCase() every time, so each SuperMenuViewModel gets its own
                        // repository and use case over the shared ErrorReporter.
                        return new app.supermenu.SuperMenuViewModel(fragmentComponent.dcUseCase());
                    case 34:
                        return UserSyncModule.provideUserSync(fragmentComponent.savedStateFactory, (CoroutineDispatcher) applicationComponent.ioDispatcherProvider.get(), (LiveBlogNetworkService) fragmentComponent.dcServiceProvider.get());
                    case 35:
                        return UserRepositoryModule.provideUserRepository(fragmentComponent.savedStateFactory, (ServiceFactory) applicationComponent.apiClientProvider.get());
                    case 36:
                        // Cases 36 to 39 form one chain: the view model reads the cached use case
                        // (id 37), which is built once from the cached queue (id 38, using the IO
                        // dispatcher) and state (id 39).
                        return new ra.c_2((VideoPlaylistUseCase) fragmentComponent.raRepositoryProvider.get());
                    case 37:
                        return PlayerModule.providePlayer((VideoPlaylistRepository) fragmentComponent.raLocalSourceProvider.get(), (VideoPlaylistDataMapper) fragmentComponent.raRemoteSourceProvider.get());
                    case 38:
                        return PlayerQueueModule.providePlayerQueue((CoroutineDispatcher) applicationComponent.ioDispatcherProvider.get());
                    case 39:
                        return PlayerStateModule.providePlayerState();
                    default:
                        // An id outside 0 to 39 means a field was wired to a number with no case;
                        // the AssertionError carries that id and appears on the first get().
                        throw new AssertionError(id);
                }
            }
        }

        // Class names of the view models, used as map keys.
        private abstract static class ViewModelKeys {
            /**
             * The same fifteen strings appear in ActivityKeys; keeping both sets equal keeps every
             * key listed by the activity's getViewModelKeys() resolvable in a().
             */
            static String preferenceViewModel = "Lb.c_2";
            static String mbViewModel = "Mb.j_2";
            static String kaViewModel = "ka.g_2";
            static String paViewModel = "pa.g_2";
            static String dcViewModel = "app.supermenu.SuperMenuViewModel";
            static String jaViewModel = "ja.e_2";
            static String lbViewModel = "lb.d_2";
            static String nbViewModel = "nb.e_2";
            static String jbViewModel = "jb.h_2";
            static String pushViewModel = "com.pritefen.push.c_2";
            static String vcViewModel = "vc.a_2";
            static String fbViewModel = "fb.e_2";
            static String raViewModel = "ra.c_2";
            static String aaViewModel = "aa.k_2";
            static String eaViewModel = "ea.b_2";
        }
    }

    /**
     * Per-activity component: it injects members of four activity types from application
     * singletons, builds the view model factory wiring, and creates fragment components that keep
     * a reference back to it.
     */
    private static final class ActivityComponentImpl extends ActivityComponent {
        private final ActivityComponentImpl activityInjector = this;
        private final AppComponentImpl applicationComponent;
        private final ReceiverComponentImpl activityRetainedComponent;

        /**
         * Each injector here takes its value from an application-level cached provider, so every
         * activity receives the same SurveyManager instance that the application and fragments
         * get.
         */
        private GamesDestinationFeedbackActivity injectGamesDestinationFeedbackActivity(GamesDestinationFeedbackActivity instance) {
            GamesDestinationFeedbackActivityInjector.injectSurveyManager(instance, (SurveyManager) applicationComponent.surveyManagerProvider.get());
            return instance;
        }

        private LoginSeductionActivity injectLoginSeductionActivity(LoginSeductionActivity instance) {
            LoginSeductionActivityInjector.injectAuthManager(instance, (AuthenticationService) applicationComponent.authManagerProvider.get());
            return instance;
        }

        /**
         * The history DAO is the application's id 7, also behind nbRepositoryProvider, so
         * MainActivity and the nb.e_2 view models read through one DAO.
         */
        private MainActivity injectMainActivityFields(MainActivity instance) {
            MainActivityInjector.injectCookieHelper(instance, (CookieHelper) applicationComponent.cookieHelperProvider.get());
            MainActivityInjector.injectHistoryDao(instance, (RegionDao) applicationComponent.historyDaoProvider.get());
            return instance;
        }

        private VideoDestinationFeedbackActivity injectVideoDestinationFeedbackActivity(VideoDestinationFeedbackActivity instance) {
            VideoDestinationFeedbackActivityInjector.injectSurveyManager(instance, (SurveyManager) applicationComponent.surveyManagerProvider.get());
            return instance;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory a() {
            // Each call builds a new key map and a new FragmentComponentBuilder; the factory uses
            // the map to decide which view model classes it handles and the builder to create a
            // FragmentComponentImpl per view model, each with its own cached dependencies.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new FragmentComponentBuilder(applicationComponent, activityRetainedComponent));
        }

        @Override
        public void injectGamesFeedbackActivity(GamesDestinationFeedbackActivity gamesDestinationFeedbackActivity) {
            injectGamesDestinationFeedbackActivity(gamesDestinationFeedbackActivity);
        }

        @Override
        public void injectSettingsActivity(SettingsActivity settingsActivity) {
        }

        @Override
        public void injectVideoFeedbackActivity(VideoDestinationFeedbackActivity videoDestinationFeedbackActivity) {
            injectVideoDestinationFeedbackActivity(videoDestinationFeedbackActivity);
        }

        @Override
        public void injectMainActivity(MainActivity mainActivity) {
            injectMainActivityFields(mainActivity);
        }

        @Override
        public void injectLoginActivity(LoginSeductionActivity loginSeductionActivity) {
            injectLoginSeductionActivity(loginSeductionActivity);
        }

        @Override
        public void injectOnBoardingPushNotificationActivity(OnBoardingPushNotificationActivity onBoardingPushNotificationActivity) {
        }

        @Override
        public dagger.hilt.android.internal.builders.FragmentComponentBuilder h() {
            // Starts a fragment injector component that keeps a reference to this activity
            // component; the builder needs a Fragment before build().
            return new FragmentBuilder(applicationComponent, activityRetainedComponent, activityInjector);
        }

        /**
         * Uses the same fifteen class-name strings as FragmentComponentImpl.a(), here paired with
         * each package's ViewModelKeyFactory.provide() value instead of a provider; a new map is
         * built on each call, and a duplicate key would make build() throw
         * IllegalArgumentException.
         */
        public Map getViewModelKeys() {
            return LazyClassKeyMap.of(ImmutableMap.<String, Object>builderWithExpectedSize(15).put(ActivityKeys.eaViewModel, ea.ViewModelKeyFactory.provide()).put(ActivityKeys.aaViewModel, aa.ViewModelKeyFactory.provide())
                    .put(ActivityKeys.jaViewModel, ja.ViewModelKeyFactory.provide()).put(ActivityKeys.kaViewModel, ka.ViewModelKeyFactory.provide()).put(ActivityKeys.vcViewModel, vc.ViewModelKeyFactory.provide()).put(ActivityKeys.fbViewModel, fb.ViewModelKeyFactory.provide())
                    .put(ActivityKeys.lbViewModel, lb.ViewModelKeyFactory.provide()).put(ActivityKeys.pushViewModel, PushViewModelKeyFactory.provide()).put(ActivityKeys.jbViewModel, readlater.articles.compose.ViewModelKeyFactory.provide()).put(ActivityKeys.preferenceViewModel, Lb.ViewModelKeyFactory.provide())
                    .put(ActivityKeys.paViewModel, pa.ViewModelKeyFactory.provide()).put(ActivityKeys.nbViewModel, nb.ViewModelKeyFactory.provide()).put(ActivityKeys.mbViewModel, Mb.ViewModelKeyFactory.provide()).put(ActivityKeys.dcViewModel, app.supermenu.ViewModelKeyFactory.provide())
                    .put(ActivityKeys.raViewModel, ra.ViewModelKeyFactory.provide()).build());
        }

        private ActivityComponentImpl(AppComponentImpl applicationComponentImpl, ReceiverComponentImpl activityRetainedComponentImpl, Activity activity) {
            this.applicationComponent = applicationComponentImpl;
            this.activityRetainedComponent = activityRetainedComponentImpl;
        }

        // Class names of the view models, used as map keys.
        private abstract static class ActivityKeys {
            static String paViewModel = "pa.g_2";
            static String jaViewModel = "ja.e_2";
            static String kaViewModel = "ka.g_2";
            static String vcViewModel = "vc.a_2";
            static String pushViewModel = "com.pritefen.push.c_2";
            static String preferenceViewModel = "Lb.c_2";
            static String lbViewModel = "lb.d_2";
            static String nbViewModel = "nb.e_2";
            static String mbViewModel = "Mb.j_2";
            static String fbViewModel = "fb.e_2";
            static String eaViewModel = "ea.b_2";
            static String aaViewModel = "aa.k_2";
            static String dcViewModel = "app.supermenu.SuperMenuViewModel";
            static String jbViewModel = "jb.h_2";
            static String raViewModel = "ra.c_2";
        }
    }

    /**
     * Per-fragment injector component: it holds no providers, sets members on six fragment types
     * from application singletons, and takes its view model factory from the activity component.
     */
    private static final class FragmentComponentImpl3 extends FragmentInjectorComponent {
        private final FragmentComponentImpl3 fragmentInjector = this;
        private final AppComponentImpl applicationComponent;
        private final ReceiverComponentImpl activityRetainedComponent;
        private final ActivityComponentImpl activityComponent;

        private AppInfoFragment injectAppInfoFragmentFields(AppInfoFragment instance) {
            // Receives the application's single cached id-10 object, so every AppInfoFragment
            // shares it.
            AppInfoFragmentInjector.injectTemptation(instance, (Temptation) applicationComponent.temptationProvider.get());
            return instance;
        }

        private SectionFragment injectSectionFragmentFields(SectionFragment instance) {
            SectionFragmentInjector.injectSurveyManager(instance, (SurveyManager) applicationComponent.surveyManagerProvider.get());
            return instance;
        }

        private ZalbeNorFragment injectZalbeNorView(ZalbeNorFragment instance) {
            // ZalbeNorFragment and MijnOmgevingFragment both receive the application's id-8
            // SessionStore, so they see the same instance.
            ZalbeNorFragmentInjector.injectProfileManager(instance, (SessionStore) applicationComponent.profileManagerProvider.get());
            return instance;
        }

        private FeedbackFragment injectFeedbackFragmentFields(FeedbackFragment instance) {
            FeedbackFragmentInjector.injectSurveyManager(instance, (SurveyManager) applicationComponent.surveyManagerProvider.get());
            return instance;
        }

        private MijnOmgevingFragment injectMijnOmgevingFragmentFields(MijnOmgevingFragment instance) {
            MijnOmgevingFragmentInjector.injectProfileManager(instance, (SessionStore) applicationComponent.profileManagerProvider.get());
            return instance;
        }

        private MyListFragment injectMyListFragmentFields(MyListFragment instance) {
            // Gets the application's single BookmarkManager (id 9), the same one given to the
            // bookmark state, lb.d_2, pa.g_2 and Mb.j_2 view models.
            MyListFragmentInjector.injectBookmarkManager(instance, (BookmarkManager) applicationComponent.bookmarkManagerProvider.get());
            return instance;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory a() {
            // Delegates to the activity component, so each call still builds a new key map and
            // builder there.
            return activityComponent.a();
        }

        @Override
        public void injectGamesDestinationFragment(GamesDestinationFragment gamesDestinationFragment) {
        }

        @Override
        public void injectPushTagDetailsFragment(PushTagDetailsFragment pushTagDetailsFragment) {
        }

        @Override
        public void injectMyListFragment(MyListFragment myListFragment) {
            injectMyListFragmentFields(myListFragment);
        }

        @Override
        public void injectCollectionsFragment(CollectionsFragment collectionsFragment) {
        }

        @Override
        public void injectZalbeNorFragment(ZalbeNorFragment zalbeNorFragment) {
            injectZalbeNorView(zalbeNorFragment);
        }

        @Override
        public void injectAppInfoFragment(AppInfoFragment appInfoFragment) {
            injectAppInfoFragmentFields(appInfoFragment);
        }

        @Override
        public void injectArticleFragment(ArticleFragment articleFragment) {
        }

        @Override
        public void injectPushChannelsListFragment(PushChannelsListFragment pushChannelsListFragment) {
        }

        @Override
        public void injectMijnOmgevingFragment(MijnOmgevingFragment mijnOmgevingFragment) {
            injectMijnOmgevingFragmentFields(mijnOmgevingFragment);
        }

        @Override
        public void injectCollectionsArticleFragment(CollectionsArticleFragment collectionsArticleFragment) {
        }

        @Override
        public void injectSectionFragment(SectionFragment sectionFragment) {
            injectSectionFragmentFields(sectionFragment);
        }

        @Override
        public void injectFeedbackFragment(FeedbackFragment feedbackFragment) {
            injectFeedbackFragmentFields(feedbackFragment);
        }

        @Override
        public void injectSettingsFragment(SettingsFragment settingsFragment) {
        }

        @Override
        public void injectSuperMenuFragment(SuperMenuFragment superMenuFragment) {
        }

        private FragmentComponentImpl3(AppComponentImpl applicationComponentImpl, ReceiverComponentImpl activityRetainedComponentImpl, ActivityComponentImpl activityComponentImpl, Fragment fragment) {
            this.applicationComponent = applicationComponentImpl;
            this.activityRetainedComponent = activityRetainedComponentImpl;
            this.activityComponent = activityComponentImpl;
        }
    }

    /**
     * service(...) must receive a non-null Service before build(); build() otherwise throws
     * IllegalStateException, and each call to build() yields a new component.
     */
    private static final class PushServiceComponentBuilder implements ServiceComponentBuilder {
        private Service service;
        private final AppComponentImpl applicationComponent;

        @Override
        public PushServiceComponent build() {
            Preconditions.checkBuilderRequirement(service, Service.class);
            return new PushServiceComponentImpl(applicationComponent, service);
        }

        @Override
        public PushServiceComponentBuilder service(Service service1) {
            service = (Service) Preconditions.checkNotNull(service1);
            return this;
        }

        private PushServiceComponentBuilder(AppComponentImpl applicationComponentImpl) {
            this.applicationComponent = applicationComponentImpl;
        }
    }

    /**
     * Both savedStateHandle(...) and viewModelLifecycle(...) must be called with non-null values
     * before build(), which otherwise throws IllegalStateException; build() then creates new
     * module instances, so nothing held in them is shared between two view model components.
     */
    private static final class FragmentComponentBuilder implements ViewModelComponentBuilder {
        private SavedStateHandle lifecycleOwner;
        private ViewModelLifecycle fragmentModule;
        private final AppComponentImpl applicationComponent;
        private final ReceiverComponentImpl activityRetainedComponent;

        @Override
        public FragmentComponent build() {
            Preconditions.checkBuilderRequirement(lifecycleOwner, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(fragmentModule, ViewModelLifecycle.class);
            return new FragmentComponentImpl(applicationComponent, activityRetainedComponent, new GameModule(), new LiveFeedModule(), new LiveBlogModule(), new SyncModule2(), lifecycleOwner, fragmentModule);
        }

        @Override
        public FragmentComponentBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
            lifecycleOwner = (SavedStateHandle) Preconditions.checkNotNull(savedStateHandle);
            return this;
        }

        @Override
        public FragmentComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
            fragmentModule = (ViewModelLifecycle) Preconditions.checkNotNull(viewModelLifecycle);
            return this;
        }

        private FragmentComponentBuilder(AppComponentImpl applicationComponentImpl, ReceiverComponentImpl activityRetainedComponentImpl) {
            this.applicationComponent = applicationComponentImpl;
            this.activityRetainedComponent = activityRetainedComponentImpl;
        }
    }

    /**
     * fragment(...) must receive a non-null Fragment before build(); each build() gives a new
     * injector tied to the same activity and retained components.
     */
    private static final class FragmentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
        private Fragment fragment;
        private final AppComponentImpl applicationComponent;
        private final ReceiverComponentImpl activityRetainedComponent;
        private final ActivityComponentImpl activityComponent;

        @Override
        public FragmentInjectorComponent build() {
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentComponentImpl3(applicationComponent, activityRetainedComponent, activityComponent, fragment);
        }

        @Override
        public FragmentBuilder fragment(Fragment fragment1) {
            this.fragment = (Fragment) Preconditions.checkNotNull(fragment1);
            return this;
        }

        private FragmentBuilder(AppComponentImpl applicationComponentImpl, ReceiverComponentImpl activityRetainedComponentImpl, ActivityComponentImpl activityComponentImpl) {
            this.applicationComponent = applicationComponentImpl;
            this.activityRetainedComponent = activityRetainedComponentImpl;
            this.activityComponent = activityComponentImpl;
        }
    }

    /**
     * activity(...) must receive a non-null Activity before build(); each build() gives a new
     * activity component under the same retained component.
     */
    private static final class ActivityBuilder implements ActivityComponentBuilder {
        private Activity activity;
        private final AppComponentImpl applicationComponent;
        private final ReceiverComponentImpl activityRetainedComponent;

        @Override
        public ActivityBuilder activity(Activity activity1) {
            activity = (Activity) Preconditions.checkNotNull(activity1);
            return this;
        }

        @Override
        public ActivityComponent build() {
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityComponentImpl(applicationComponent, activityRetainedComponent, activity);
        }

        private ActivityBuilder(AppComponentImpl applicationComponentImpl, ReceiverComponentImpl activityRetainedComponentImpl) {
            this.applicationComponent = applicationComponentImpl;
            this.activityRetainedComponent = activityRetainedComponentImpl;
        }
    }

    /**
     * savedStateHandleHolder(...) must receive a non-null holder before build(); each build()
     * creates a new retained component with its own cached lifecycle.
     */
    private static final class ReceiverBuilder implements ActivityRetainedComponentBuilder {
        private SavedStateHandleHolder receiverModule;
        private final AppComponentImpl applicationComponent;

        @Override
        public ReceiverComponent build() {
            Preconditions.checkBuilderRequirement(receiverModule, SavedStateHandleHolder.class);
            return new ReceiverComponentImpl(applicationComponent, receiverModule);
        }

        @Override
        public ReceiverBuilder savedStateHandleHolder(SavedStateHandleHolder receiverModule1) {
            receiverModule = (SavedStateHandleHolder) Preconditions.checkNotNull(receiverModule1);
            return this;
        }

        private ReceiverBuilder(AppComponentImpl applicationComponentImpl) {
            this.applicationComponent = applicationComponentImpl;
        }
    }
}
