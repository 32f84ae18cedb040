package app.di

import javax.inject.Qualifier

/** Marks the dispatcher for blocking IO work. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class IoDispatcher
