package nl.garnolin.mcdpg.amalia.common.compose.preview

import androidx.compose.ui.tooling.preview.Preview

/** Previews a composable on a phone and on a tablet in both orientations. */
@Preview(name = "phone", device = "spec:width=411dp,height=891dp")
@Preview(name = "tablet portrait", device = "spec:width=800dp,height=1280dp")
@Preview(name = "tablet landscape", device = "spec:width=1280dp,height=800dp")
annotation class DevicePreviews
