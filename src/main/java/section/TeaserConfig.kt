package section

/** The section's teaser config under the name the carousel uses. */
typealias TeaserConfig = app.compose.teaser.components.TeaserConfig
