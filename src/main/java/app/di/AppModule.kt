/*
 * Binds app-wide types in the singleton component: a refresh policy built from a remote-config
 * value, a nav-bar notification repository backed by a DAO from AppDatabase, a preference store
 * wrapping the default shared preferences, and plain settings and defaults objects. None of these
 * providers has a scope annotation, so Dagger calls each one again for every injection point that
 * asks for its type.
 */
package app.di

import android.content.Context
import androidx.preference.PreferenceManager
import com.pritefen.db.AppDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import dao.NavBarNotificationHistoryDao
import navbar.NavBarNotificationRepository
import preferences.PreferenceStore
import refresh.RefreshPolicy
import settings.SettingsStore
import settings.SettingsStoreImpl
import remoteconfig.RemoteConfig
import defaults.Defaults

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    /**
     * The interval is read under the "MINUTES_UNTIL_HARD_REFRESH" key, and 120 is passed as
     * fetchLong's second argument; RemoteConfig is bound to the FeatureFlags object in
     * AppServicesModule.
     */
    @Provides
    fun provideRefreshPolicy(remoteConfig: RemoteConfig):
            RefreshPolicy =
        RefreshPolicy(
            hardRefreshInterval = remoteConfig.fetchLong("MINUTES_UNTIL_HARD_REFRESH", "120".toLong()),
    )

    @Provides
    fun provideNavBarNotificationRepository(
        navBarNotificationHistoryDao: NavBarNotificationHistoryDao,
    ): NavBarNotificationRepository =
        NavBarNotificationRepository(
            dao = navBarNotificationHistoryDao,
        )

    /**
     * The return type is inferred from navBarNotificationHistoryDao(), and it has to stay
     * NavBarNotificationHistoryDao for the repository provider above to resolve.
     */
    @Provides
    fun provideNavBarNotificationHistoryDao(appDatabase: AppDatabase) =
        appDatabase.navBarNotificationHistoryDao()

    /**
     * run(::PreferenceStore) passes the context's default SharedPreferences straight into the
     * PreferenceStore constructor.
     */
    @Provides
    fun providePreferenceStore(@ApplicationContext context: Context): PreferenceStore =
        PreferenceManager.getDefaultSharedPreferences(context).run(::PreferenceStore)

    @Provides
    fun provideSettingsStore(): SettingsStore = SettingsStoreImpl()

    @Provides
    fun provideDefaults(): Defaults =
        Defaults()
}
