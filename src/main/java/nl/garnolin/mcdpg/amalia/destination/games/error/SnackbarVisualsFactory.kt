package nl.garnolin.mcdpg.amalia.destination.games.error

import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisualsFactory

/** Turns a page's error into a snackbar that offers to retry: a network one or a generic one. */
internal class SnackbarVisualsFactory(stringProvider: StringProvider) : AmaliaSnackbarVisualsFactory(stringProvider)
