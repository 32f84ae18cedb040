package nl.garnolin.mcdpg.amalia.common.compose.text

/** Filler texts for previews. */
object AmaliaLoremIpsum {
    const val short = "Lorem ipsum dolor sit amet"
}
