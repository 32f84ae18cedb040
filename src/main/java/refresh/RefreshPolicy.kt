package refresh

/** Content older than hardRefreshInterval minutes is reloaded from scratch. */
class RefreshPolicy(val hardRefreshInterval: Long) {
    fun needsHardRefresh(lastLoadedMillis: Long, nowMillis: Long = System.currentTimeMillis()): Boolean =
        nowMillis - lastLoadedMillis >= hardRefreshInterval * 60_000
}
