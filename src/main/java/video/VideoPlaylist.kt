/*
 * Turns stored video playlists into items: the use case reads a playlist's raw "id|title" strings
 * from the repository and maps them into PlaylistItems. The repository keeps playlists in memory,
 * guarded by a lock and run on the given dispatcher.
 */
package video

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

data class PlaylistItem(val id: String, val title: String)

/** Turns the raw playlist entries ("id|title") into items, skipping malformed ones. */
class VideoPlaylistDataMapper {
    fun map(entries: List<String>): List<PlaylistItem> =
        entries.mapNotNull { entry -> entry.split('|', limit = 2).takeIf { it.size == 2 }?.let { PlaylistItem(it[0], it[1]) } }
}

interface VideoPlaylistRepository {
    suspend fun entries(playlistId: String): List<String>
    suspend fun store(playlistId: String, entries: List<String>)
}

class VideoPlaylistRepositoryImpl(private val ioDispatcher: CoroutineDispatcher) : VideoPlaylistRepository {
    /**
     * Shared by every coroutine on the dispatcher's threads, so each read and write locks the map.
     */
    private val playlists = mutableMapOf<String, List<String>>()

    /**
     * An unknown playlist id returns an empty list, which maps to no items.
     */
    override suspend fun entries(playlistId: String): List<String> =
        withContext(ioDispatcher) { synchronized(playlists) { playlists[playlistId].orEmpty() } }

    /**
     * A store replaces the whole list kept for that id.
     */
    override suspend fun store(playlistId: String, entries: List<String>) =
        withContext(ioDispatcher) { synchronized(playlists) { playlists[playlistId] = entries } }
}

class VideoPlaylistUseCase(
    private val videoPlaylistRepository: VideoPlaylistRepository,
    private val videoPlaylistDataMapper: VideoPlaylistDataMapper,
) {
    suspend fun playlist(playlistId: String): List<PlaylistItem> =
        videoPlaylistDataMapper.map(videoPlaylistRepository.entries(playlistId))
}
