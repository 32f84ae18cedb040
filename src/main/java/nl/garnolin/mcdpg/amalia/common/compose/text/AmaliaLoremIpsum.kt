package nl.garnolin.mcdpg.amalia.common.compose.text

/** Placeholder texts of three lengths, for skeletons and previews. */
object AmaliaLoremIpsum {
    const val short = "Lorem ipsum"
    const val medium = "Lorem ipsum dolor sit amet, consectetur"
    const val long = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore"
}
