/*
 * Wires the core services: the database, article detail and comments data, authentication, the
 * paywall SDK and its resolver, deeplink handling, tracking, remote config, session storage and
 * push permissions. Several providers return Kotlin objects (ArticleDetailRepositoryImpl,
 * DynamicConfigUtils, EventTrackerImpl, ServiceFactory, FeatureFlags), so every consumer shares
 * the same instance whether or not @Singleton is present. For the paywall, AuthenticationService
 * comes from the application and goes into TemptationPaywallResolver, which then feeds both
 * ArticleDetailInteractor and TemptationAuthProvider. The feature modules use ServiceFactory and
 * the @IoDispatcher dispatcher provided here to build their network services and repositories.
 */
package app.di

import android.app.Application
import android.content.Context
import app.auth.AuthenticationService
import app.auth.SessionStore
import app.network.ServiceFactory
import app.push.detail.PushPermissionManager
import com.pritefen.MainApplication
import com.pritefen.db.AppDatabase
import com.pritefen.dynamicconfig.DynamicConfig
import com.pritefen.dynamicconfig.DynamicConfigUtils
import com.pritefen.webview.CookieHelper
import com.pellatix.temptationsdk.Temptation
import com.pellatix.temptationsdk.data.model.TemptationInitBundle
import com.pritefen.mcdpg.TemptationAuthProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import deeplink.DeeplinkUseCase
import navigation.DeeplinkHandler
import tracking.EventTracker
import tracking.EventTrackerImpl
import remoteconfig.RemoteConfig
import remoteconfig.FeatureFlags
import article.ArticleDetailRepository
import article.ArticleDetailRepositoryImpl
import article.ArticleDetailInteractor
import article.CommentsRepository
import article.CommentsRepositoryImpl
import temptation.TemptationPaywallResolver
import web.WebViewHelper
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@Module
@InstallIn(SingletonComponent::class)
object AppServicesModule {

    /**
     * This provider is unscoped, so getInstance runs on every injection. The database it returns
     * supplies the DAOs that the other modules provide.
     */
    @Provides
    fun provideAppDatabase(@ApplicationContext context: Context) =
        AppDatabase.getInstance(context)

    @Provides
    fun provideArticleDetailRepository(): ArticleDetailRepository {
        return ArticleDetailRepositoryImpl
    }

    /**
     * Each request builds a new interactor. Because the resolver provider is unscoped, each
     * interactor also gets its own TemptationPaywallResolver.
     */
    @Provides
    fun provideArticleDetailInteractor(
        articleDetailRepository: ArticleDetailRepository,
        temptationPaywallResolver: TemptationPaywallResolver,
        commentsRepository: CommentsRepository,
    ): ArticleDetailInteractor {
        return ArticleDetailInteractor(
            temptationPaywallResolver = temptationPaywallResolver,
            articleDetailRepository = articleDetailRepository,
            commentsRepository = commentsRepository
        )
    }

    /**
     * The service is taken from MainApplication, not built here. The cast throws
     * ClassCastException when the application is any other Application subclass, such as a test
     * application.
     */
    @Provides
    fun provideAuthenticationService(
        @ApplicationContext context: Context
    ): AuthenticationService {
        return (context.applicationContext as MainApplication).authenticationService()
    }

    /**
     * Despite its name, this provider returns a TemptationAuthProvider built around the paywall
     * resolver.
     */
    @Provides
    fun provideMcdpgRepository(temptationPaywallResolver: TemptationPaywallResolver): TemptationAuthProvider {
        return TemptationAuthProvider(temptationPaywallResolver)
    }

    @Provides
    fun provideCommentsRepository(@ApplicationContext context: Context): CommentsRepository {
        return CommentsRepositoryImpl(context)
    }

    @Provides
    fun provideCookieHelper(@ApplicationContext context: Context): CookieHelper {
        return CookieHelper(context)
    }
    @Provides
    fun provideDeeplinkUseCase(): DeeplinkUseCase =
        DeeplinkUseCase()

    /**
     * Binds the DynamicConfig interface to the DynamicConfigUtils object, which
     * RecommendationDataModule and SyncModule2 receive.
     */
    @Provides
    fun provideDynamicConfig(): DynamicConfig = DynamicConfigUtils

    @Provides
    fun provideDeeplinkHandler(
        deeplinkUseCase: DeeplinkUseCase,
    ): DeeplinkHandler =
        DeeplinkHandler(
            ui = Dispatchers.Main,
            background = Dispatchers.IO,
            deeplinkUseCase = deeplinkUseCase,
        )

    @Provides
    @Singleton
    fun provideEventTracker(): EventTracker {
        return EventTrackerImpl
    }

    /**
     * This qualified binding is requested by the repository providers in the feature modules, so
     * swapping it, for example for a test dispatcher, changes the dispatcher that all of them
     * receive.
     */
    @Provides
    @IoDispatcher
    fun provideIoDispatcher(): CoroutineDispatcher {
        return Dispatchers.IO
    }

    @Provides
    @Singleton
    fun provideSessionStore(@ApplicationContext context: Context): SessionStore =
        SessionStore(context)

    /**
     * The binding is the ServiceFactory object. The game, live blog, live feed, read-later and
     * sync modules derive their network services from it.
     */
    @Provides
    @Singleton
    fun provideNetworkApi(): ServiceFactory {
        return ServiceFactory
    }

    @Provides
    @Singleton
    fun providePushPermissionManager(@ApplicationContext context: Context): PushPermissionManager =
        PushPermissionManager(context)

    @Provides
    @Singleton
    fun provideRemoteConfig(): RemoteConfig = FeatureFlags

    @Provides
    @Singleton
    fun provideTemptation(@ApplicationContext context: Context): Temptation {
        return Temptation.getInstance(
           TemptationInitBundle(
              context as Application,
              "https://paywall-service.example"
           )
        )
    }

    /**
     * This provider is unscoped, so each consumer, the interactor and TemptationAuthProvider
     * alike, gets its own resolver.
     */
    @Provides
    fun provideTemptationPaywallResolver(
        @ApplicationContext context: Context,
        authenticationService: AuthenticationService,
    ): TemptationPaywallResolver {
        return TemptationPaywallResolver(context, authenticationService)
    }

    @Provides
    fun provideWebViewHelper(@ApplicationContext context: Context): WebViewHelper {
        return WebViewHelper(context)
    }
}
