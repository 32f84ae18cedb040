package nl.garnolin.mcdpg.amalia.common.compose.embedwrapper.viewcache

import android.view.View

/**
 * Pool of views per key. A borrowed view stays locked until it is returned;
 * a new view is created when every cached view for the key is locked.
 */
class MCDPGEmbedViewPool {
    private val cache: MutableMap<String, List<View>> = mutableMapOf()
    private val lockedViews: MutableSet<View> = mutableSetOf()

    private fun getViews(key: String) = cache[key].orEmpty()
    private fun lock(view: View) {
        lockedViews.add(view)
    }
    private fun unlock(view: View) {
        lockedViews.remove(view)
    }

    fun borrowView(key: String, create: () -> View): View {
        val views = getViews(key)
        val view = views
            .filter { lockedViews.contains(it).not() }
            .firstOrNull()?.also {
                lock(it)
            } ?: run {
            val newView = create()
            // The list grows by one only when every cached view for the key is locked. Views are
            // never removed, so it keeps the peak number borrowed at once.
            cache[key] = views + newView
            lock(newView)
            newView
        }
        return view
    }

    fun returnView(view: View) {
        // Returning a view twice, or one never borrowed, changes nothing.
        unlock(view)
    }
}
