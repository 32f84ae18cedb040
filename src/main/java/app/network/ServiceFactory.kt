/*
 * Builds Retrofit service proxies for the app's API interfaces, each from an ApiConfig handed to
 * one of two RetrofitFactory builders. Each call creates a fresh config and Retrofit instance, so
 * nothing is cached or shared between calls. Most services use the DefaultApiConfig base URL with
 * its 1000 ms default timeout, raised to 5000 or 10000 ms for some. Only the remote config and
 * vote services use CustomApiConfig with their own base URL. Call order does not matter because
 * the object holds no state.
 */
package app.network

import app.push.detail.PushDetailApi
import readlater.articles.compose.ReadLaterNetworkService
import settings.ui.SettingsApi

/**
 * Service factory for creating Retrofit service interfaces.
 * Each service type uses its own configuration and factory method.
 */
object ServiceFactory {
    
    // Default configuration services
    fun provideMobileApi(): MobileApi = 
        RetrofitFactory.createDefaultRetrofit(ApiConfig.DefaultApiConfig()).create(MobileApi::class.java)
    
    /**
     * Like each DefaultApiConfig service, this one keeps the 1000 ms default timeout. Its config
     * builds an abtests JSON header only when FeatureFlags.abTests() is non-null.
     */
    fun provideContentApi(): ContentApi = 
        RetrofitFactory.createDefaultRetrofit(ApiConfig.DefaultApiConfig()).create(ContentApi::class.java)
    
    fun provideSettingsApi(): GameNetworkService = 
        RetrofitFactory.createDefaultRetrofit(ApiConfig.DefaultApiConfig()).create(GameNetworkService::class.java)
    
    fun provideLiveFeedService(): LiveFeedNetworkService = 
        RetrofitFactory.createDefaultRetrofit(ApiConfig.DefaultApiConfig()).create(LiveFeedNetworkService::class.java)
    
    fun providePageApi(): PageApi = 
        RetrofitFactory.createDefaultRetrofit(ApiConfig.DefaultApiConfig()).create(PageApi::class.java)
    
    /**
     * Overrides timeoutMs to 10000, ten times the 1000 ms default.
     */
    fun provideReadLaterService(): ReadLaterNetworkService = 
        RetrofitFactory.createDefaultRetrofit(ApiConfig.DefaultApiConfig(timeoutMs = 10000)).create(ReadLaterNetworkService::class.java)
    
    fun provideProfileService(): ProfileNetworkService = 
        RetrofitFactory.createDefaultRetrofit(ApiConfig.DefaultApiConfig()).create(ProfileNetworkService::class.java)
    
    fun provideInfoApi(): InfoApi = 
        RetrofitFactory.createDefaultRetrofit(ApiConfig.DefaultApiConfig()).create(InfoApi::class.java)
    
    fun provideUpdateApi(): UpdateApi = 
        RetrofitFactory.createDefaultRetrofit(ApiConfig.DefaultApiConfig(timeoutMs = 10000)).create(UpdateApi::class.java)
    
    fun provideLiveBlogService(): LiveBlogNetworkService = 
        RetrofitFactory.createDefaultRetrofit(ApiConfig.DefaultApiConfig(timeoutMs = 10000)).create(LiveBlogNetworkService::class.java)
    
    fun provideSyncService(): SyncNetworkService = 
        RetrofitFactory.createDefaultRetrofit(ApiConfig.DefaultApiConfig()).create(SyncNetworkService::class.java)

    // Remote config, menu and vote services
    fun provideRemoteConfigApi(): RemoteConfigApi = 
        RetrofitFactory.createRetrofit(ApiConfig.CustomApiConfig("https://config-service.news.example/config/app/prod/")).create(RemoteConfigApi::class.java)

    /**
     * Although grouped with the custom-URL services, this uses DefaultApiConfig and
     * createDefaultRetrofit, so it shares the mobile base URL.
     */
    fun provideMenuApi(): MenuApi = 
        RetrofitFactory.createDefaultRetrofit(ApiConfig.DefaultApiConfig()).create(MenuApi::class.java)

    /**
     * Appends a trailing slash only when it is missing: "votes/42" becomes "votes/42/",
     * "votes/42/" passes unchanged, and an empty string becomes "/". CustomApiConfig supplies no
     * headers.
     */
    fun provideVoteApi(voteUrl: String): VoteApi = 
        RetrofitFactory.createDefaultRetrofit(ApiConfig.CustomApiConfig(
            if (voteUrl.endsWith("/")) voteUrl else "${voteUrl}/"
        )).create(VoteApi::class.java)

    // Services with longer timeouts
    fun provideTimeoutApi(): TimeoutApi =
        RetrofitFactory.createRetrofit(ApiConfig.DefaultApiConfig(timeoutMs = 10000)).create(TimeoutApi::class.java)
    
    /**
     * Uses a 5000 ms timeout, but unlike its raised-timeout neighbours it goes through
     * createDefaultRetrofit.
     */
    fun provideFastApi(): FastApi =
        RetrofitFactory.createDefaultRetrofit(ApiConfig.DefaultApiConfig(timeoutMs = 5000)).create(FastApi::class.java)
    
    /**
     * Every service from here to the end uses createRetrofit, the same builder used for remote
     * config.
     */
    fun provideGalleryApi(): GalleryApi =
        RetrofitFactory.createRetrofit(ApiConfig.DefaultApiConfig(timeoutMs = 10000)).create(GalleryApi::class.java)
    
    fun providePushDetailApi(): PushDetailApi =
        RetrofitFactory.createRetrofit(ApiConfig.DefaultApiConfig(timeoutMs = 10000)).create(PushDetailApi::class.java)
    
    fun provideHealthApi(): HealthApi =
        RetrofitFactory.createRetrofit(ApiConfig.DefaultApiConfig(timeoutMs = 5000)).create(HealthApi::class.java)
    
    fun provideSubscriptionApi(): SubscriptionApi =
        RetrofitFactory.createRetrofit(ApiConfig.DefaultApiConfig(timeoutMs = 10000)).create(SubscriptionApi::class.java)
    
    fun provideGuideApi(): GuideApi =
        RetrofitFactory.createRetrofit(ApiConfig.DefaultApiConfig(timeoutMs = 10000)).create(GuideApi::class.java)
    
    fun provideRemoteSettingsApi(): SettingsApi =
        RetrofitFactory.createRetrofit(ApiConfig.DefaultApiConfig(timeoutMs = 10000)).create(SettingsApi::class.java)
    
    /**
     * A new Retrofit and proxy is built on each call, so callers that want reuse must keep the
     * result.
     */
    fun provideMediaApi(): MediaApi =
        RetrofitFactory.createRetrofit(ApiConfig.DefaultApiConfig(timeoutMs = 10000)).create(MediaApi::class.java)
}
