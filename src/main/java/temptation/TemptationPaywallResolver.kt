package temptation

import android.app.Application
import android.content.Context
import android.view.View
import android.widget.TextView
import app.auth.AuthenticationService
import com.pellatix.temptationsdk.Temptation
import com.pellatix.temptationsdk.data.model.ContentType
import com.pellatix.temptationsdk.data.model.PreferredTemplateType
import com.pellatix.temptationsdk.data.model.TemptationInitBundle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** A paywall overlay for one piece of content. */
class Overlay(val isBlocked: Boolean, val label: String?, private val makeView: () -> View?) {
    fun view(): View? = makeView()
}

class TemptationView(val fullView: View, val overlay: String, val blocked: Boolean)

/**
 * Asks the paywall whether content may be shown: free content always, paid content only when subscribed. A game
 * publication is asked for only when its publication is marked premium, so it is paid whatever access level comes with it.
 */
class TemptationPaywallResolver(
    private val context: Context,
    private val authenticationService: AuthenticationService,
) {
    fun resolvePaywall(
        contentId: String,
        contentTypeLabel: String,
        contentType: ContentType,
        accessLevel: String,
        preferredTemplateType: PreferredTemplateType,
        subKey: String?,
    ): Flow<List<Overlay>> = flow {
        val temptation = Temptation.getInstance(
            TemptationInitBundle(context.applicationContext as Application, "https://paywall-service.example")
        )
        val paid = contentType == ContentType.GAME_PUBLICATION || !accessLevel.equals("free", ignoreCase = true)
        if (!paid || temptation.hasPremiumAccess) {
            emit(emptyList())
        } else {
            val label = contentTypeLabel.ifEmpty { contentType.name }
            emit(listOf(Overlay(isBlocked = true, label = label) { TextView(context).apply { text = label } }))
        }
    }
}
