package nl.garnolin.mcdpg.amalia.destination.games.data.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/** The games destination's small settings store (one file per app). */
internal val Context.gamesDataStore: DataStore<Preferences> by preferencesDataStore(name = "amalia_games_destination")
