package nl.garnolin.mcdpg.amalia.common.compose.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalInspectionMode

/** A grey stand-in for a blurred image, in previews only (where no image loads). */
@Composable
fun previewPlaceholderBlur(): Painter? = if (LocalInspectionMode.current) ColorPainter(Color(0xFF3A3B3D)) else null

@Composable
fun previewPlaceholder(): Painter? = if (LocalInspectionMode.current) ColorPainter(Color(0xFF9E9E9E)) else null
