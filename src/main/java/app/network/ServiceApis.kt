package app.network

// The app's server interfaces that ServiceFactory creates; their calls come with the parts that use them.
interface MobileApi
interface ContentApi
interface GameNetworkService
interface LiveFeedNetworkService
interface PageApi
interface ProfileNetworkService
interface InfoApi
interface UpdateApi
interface LiveBlogNetworkService
interface SyncNetworkService
interface RemoteConfigApi
interface VoteApi
interface TimeoutApi
interface FastApi
interface GalleryApi
interface HealthApi
interface SubscriptionApi
interface GuideApi
interface MediaApi
