/*
 * Shows one collection with Compose: a view model loads the article, and the screen draws its
 * list, an error with retry, or a spinner. The list's callbacks come back here to open links,
 * share, show an article dialog and record analytics, and a failure to start another app is
 * tracked rather than shown. The scroll position is kept in the view model, so the list can return
 * to it after its view is rebuilt.
 */
package com.pritefen.article.collections

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.app.AlertDialog
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.findNavController
import analytics.Analytics2
import app.article.collections.CollectionsList
import app.compose.MaterialThemeCompose
import app.injection.FragmentInjectorComponent
import com.pritefen.MainApplication
import com.pritefen.R
import dagger.hilt.android.internal.managers.FragmentComponentManager
import temptation.TemptationPaywallResolver
import widgets.ShareTarget

/** Hosts one collection (the "articleId" argument): the list of its articles from the content server. */
class CollectionsFragment : Fragment() {
    private companion object {
        /** Percent of the list read that counts as a qualitative read. */
        const val QUALITATIVE_READ_THRESHOLD = 75
    }

    /**
     * Throws if articleId is missing: requireArguments fails without arguments and !! fails on a
     * missing key.
     */
    private val articleId: String get() = requireArguments().getString("articleId")!!

    /**
     * The factory runs only when no view model exists yet, so a configuration change keeps the
     * first one and its loaded state.
     */
    private val viewModel: CollectionsViewModel by viewModels {
        viewModelFactory {
            initializer {
                val app = requireActivity().application as MainApplication
                CollectionsViewModel(articleId, TemptationPaywallResolver(app, app.authenticationService()))
            }
        }
    }

    /**
     * Injection happens on attach, before any view is created.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (FragmentComponentManager(this).generatedComponent() as FragmentInjectorComponent).injectCollectionsFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so it does not
            // outlive the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { MaterialThemeCompose { CollectionsScreen() } }
        }

    @androidx.compose.runtime.Composable
    private fun CollectionsScreen() {
        val state by viewModel.state.collectAsState()
        val article = state.article
        // Remembered per paywall value, so recomposition reuses one view instead of building
        // another; a null paywall gives no view.
        val paywallView = remember(state.paywall) { state.paywall?.view() }
        when {
            // The order sets priority: a loaded article is shown even if an error is also set;
            // with neither, a spinner shows.
            article != null -> Box(Modifier.fillMaxSize()) {
                // onArticleDispose saves the scroll position to the view model, which scrollState
                // hands back when the list is shown again; sharing always uses the collection's
                // own URL.
                CollectionsList(
                    articleId = articleId,
                    articleDetail = article,
                    scrollState = viewModel.scrollPosition,
                    view = paywallView,
                    onArticleDispose = { viewModel.scrollPosition = it },
                    navigateToImageGallery = ::openUrl,
                    onLinkClicked = ::openUrl,
                    shareIntent = { share(it, article.share?.content?.url) },
                    onBackButtonClicked = { findNavController().popBackStack() },
                    toggleReadLaterState = { viewModel.toggleReadLater() },
                    openArticleDialog = ::openArticleDialog,
                    qualitativeReadThreshold = QUALITATIVE_READ_THRESHOLD,
                    onQualitativeReadAchieved = { Analytics2.trackEvent("qualitative_read", mapOf("id" to articleId)) },
                )
            }
            state.error != null -> Column(
                Modifier.fillMaxSize().padding(24.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(stringResource(R.string.collections_error))
                // Retry just calls load again; the resulting state change redraws this screen.
                TextButton(onClick = { viewModel.load() }) { Text(stringResource(R.string.news_retry)) }
            }
            else -> Box(Modifier.fillMaxSize(), Alignment.Center) { CircularProgressIndicator() }
        }
    }

    /**
     * A link no app can open is only tracked, with nothing shown to the user.
     */
    private fun openUrl(url: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            Analytics2.trackEvent("collection_open_failed", mapOf("url" to url))
        }
    }

    private fun share(target: ShareTarget, url: String?) {
        // setPackage sends the text to the chosen target's app only; a null URL gives a null text
        // extra.
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(target.packageName).putExtra(Intent.EXTRA_TEXT, url)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Analytics2.trackEvent("collection_share_failed", mapOf("target" to target.name))
        }
    }

    /** An article of the collection: its headline, place and author, and a button that opens it. */
    private fun openArticleDialog(id: String, position: Int, count: Int, title: String, author: String, url: String) {
        // The message joins place and author: position 2, count 5, author "Desk" gives "2/5 ·
        // Desk"; an empty author leaves "2/5".
        Analytics2.trackEvent("collection_article", mapOf("collection" to articleId, "id" to id))
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(listOf("$position/$count", author).filter { it.isNotEmpty() }.joinToString(" · "))
            .setPositiveButton(R.string.collections_open_article) { _, _ -> openUrl(url) }
            .show()
    }
}

/**
 * A fragment with no members of its own.
 */
class CollectionsArticleFragment : Fragment()
