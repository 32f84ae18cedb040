/*
 * Builds tag-based push handling as a chain: TagPushDao from AppDatabase and the application
 * context make TagPushRepositoryImpl. TagPushUseCase receives that repository as its driver, along
 * with a namespace mapper and PushPermissionManager, and TagPushHandler wraps the use case.
 * PushPermissionManager is @Singleton in AppServicesModule, so every use case shares it, while the
 * other links are unscoped and rebuilt on each injection.
 */
package app.di

import android.content.Context
import dao.TagPushDao
import com.pritefen.db.AppDatabase
import com.pritefen.mcdpg.TagPushHandler
import app.push.detail.PushPermissionManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import tagpush.TagPushNamespaceMapper
import tagpush.TagPushRepository
import tagpush.TagPushRepositoryImpl
import tagpush.TagPushUseCase

@Module
@InstallIn(SingletonComponent::class)
object TagPushModule {

    /**
     * Each handler request builds the whole chain again: use case, repository, DAO lookup and
     * mapper.
     */
    @Provides
    fun provideTagPushHandler(tagPushUseCase: TagPushUseCase): TagPushHandler =
        TagPushHandler(tagPushUseCase)

    /**
     * The return type is inferred from tagPushDao() and must stay TagPushDao for
     * provideTagPushRepository to resolve.
     */
    @Provides
    fun provideTagPushDao(appDatabase: AppDatabase) = appDatabase.tagPushDao()

    @Provides
    fun provideTagPushNamespaceMapper(): TagPushNamespaceMapper =
        TagPushNamespaceMapper()

    @Provides
    fun provideTagPushRepository(
        @ApplicationContext context: Context,
        tagPushDao: TagPushDao,
    ): TagPushRepository =
        TagPushRepositoryImpl(
            tagPushDao = tagPushDao,
            context = context,
        )

    @Provides
    fun provideTagPushUseCase(
        tagPushRepository: TagPushRepository,
        tagPushNamespaceMapper: TagPushNamespaceMapper,
        pushPermissionManager: PushPermissionManager,
    ): TagPushUseCase =
        TagPushUseCase(
            driver = tagPushRepository,
            tagPushNamespaceMapper = tagPushNamespaceMapper,
            pushPermissionChecker = pushPermissionManager,
        )

}
