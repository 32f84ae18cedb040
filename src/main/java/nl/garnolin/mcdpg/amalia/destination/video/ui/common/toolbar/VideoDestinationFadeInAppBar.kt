package nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.video.ui.common.toolbar.observablescroll.rememberObservableScrollConnection
import nl.garnolin.mcdpg.amalia.destination.video.ui.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.video.ui.theme.colors.LocalVideoDestinationColors

@Composable
public fun PreviewVideoDestinationFadeInAppBar() {
    // The same connection drives the list's nested scroll and supplies the offset read by the app
    // bar.
    val scrollConnection = rememberObservableScrollConnection()

    // Preview container with content and toolbar
    Preview {
        // Overlays the app bar on the list so the list scrolls underneath it.
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // Scrollable column of items (content)
            LazyColumn(
                modifier = Modifier
                    .nestedScroll(scrollConnection)
                    .fillMaxSize()
            ) {
                // Header item
                item {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(200.dp)
                            .background(Color.Black),
                        contentAlignment = Alignment.Center
                    ) {
                        BasicText(
                            text = "HeroBanner components",
                            style = TextStyle(color = Color.White)
                        )
                    }
                }

                // Adding list items (for preview demonstration)
                items(100) {
                    BasicText(
                        modifier = Modifier.padding(vertical = 10.dp),
                        text = "Item $it"
                    )
                }
            }

            // VideoDestinationFadeInAppBar at the top of the screen
            VideoDestinationFadeInAppBar(
                getScrollDistance = {
                    scrollConnection.offset
                },
                toolbar = {
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.Center,
                        content = {
                            BasicText(text = "Toolbar")
                        }
                    )
                },
                topNavigation = {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        contentAlignment = Alignment.Center,
                        content = {
                            BasicText(text = "Top Navigation")
                        }
                    )
                },
                modifier = Modifier.align(Alignment.TopCenter) // Positioning it at the top
            )
        }
    }
}

/**
 * This bar is drawn over scrolling content. It fades in its background, fades its toolbar, and
 * slides the toolbar up as the scroll distance grows. The top navigation stays below it and moves
 * up as the toolbar height shrinks.
 */
@Composable
internal fun VideoDestinationFadeInAppBar(
    getScrollDistance: () -> Float,
    toolbar: @Composable () -> Unit,
    topNavigation: (@Composable () -> Unit)?,
    modifier: Modifier = Modifier
) {
    // state to store the measured height of the toolbar
    var toolbarHeight by remember { mutableStateOf(0) }
    val videoDestinationColors = LocalVideoDestinationColors.current
    val toolbarBackground = videoDestinationColors.toolbarBackground
    // This stays false until the top navigation below reports its size, which is after the first
    // layout pass.
    var enableCollapse by remember { mutableStateOf(false) }

    // use a memorized instance of the calculator,
    // avoiding recreation on every recomposition
    val businessLogic = remember { VideoDestinationFadeInAppBarCalculator() }

    // calculate the scroll distance, dynamically adjusting based on the toolbar height
    val scrollDistance by remember {
        // This recomputes when toolbarHeight or any state read by getScrollDistance changes. It
        // notifies readers only when the capped value changes, so scrolling past the cap causes no
        // further recomposition.
        derivedStateOf {
            // fetch the calculated collapse distance for the toolbar
            val maxRelevantScrollDistance = businessLogic.getMaxRelevantScrollDistance(toolbarHeight)
            // Return the minimum value between raw scroll distance and max relevant scroll distance
            getScrollDistance().coerceAtMost(maxRelevantScrollDistance)
        }
    }

    // memorize the background color, updating based on the toolbar height and scroll distance
    val backgroundColor = remember(scrollDistance, toolbarHeight) {
        // The theme colour keeps its RGB and only its alpha follows the scroll.
        toolbarBackground.copy(
            alpha = businessLogic.calculateBackgroundAlpha(scrollDistance, toolbarHeight)
        )
    }

    // memorize the content alpha, calculating the appropriate alpha value for content
    val contentAlpha = remember(enableCollapse, toolbarHeight, scrollDistance) {
        businessLogic.calculateContentAlpha(enableCollapse, toolbarHeight, scrollDistance)
    }

    // memorize the offset for the toolbar, calculated based on the scroll distance and collapse state
    val offset = remember(enableCollapse, scrollDistance) {
        businessLogic.calculateOffset(enableCollapse, scrollDistance)
    }

    // UI layout composition
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(backgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Toolbar section with alpha, status bar padding and layout effects
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .graphicsLayer {
                    alpha = contentAlpha
                }
                .statusBarsPadding()
                .layout { measurable, constraints ->
                    // measure the toolbar element based on constraints
                    val placeable = measurable.measure(constraints)
                    // memorize the height of the toolbar
                    val height = placeable.height
                    // Writing state during layout makes the derived scroll distance and the
                    // remembered values below recompute. Until the first measure the height is 0.
                    // It is the toolbar's own height, because the status bar padding is applied
                    // outside this layout.
                    toolbarHeight = height // Save the measured height for future calculations
                    // layout the toolbar with a vertical offset
                    layout(placeable.width, height - offset) {
                        placeable.place(0, -offset)
                    }
                },
            contentAlignment = Alignment.Center
        ) {
            toolbar()
        }

        // Top navigation section (conditionally rendered)
        topNavigation?.let {
            Box(
                modifier = Modifier.fillMaxWidth()
                    .onSizeChanged {
                        // Collapse is allowed only once the top navigation has measured a non-zero
                        // height. Without a top navigation, enableCollapse stays false.
                        enableCollapse = it.height > 0
                    },
                contentAlignment = Alignment.TopStart
            ) {
                it()
            }
        }
    }
}
