package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.compose.defaultTitleTextStyle

/** The title style of a section's modules. */
@Composable
fun sectionTitleStyle(): TextStyle = defaultTitleTextStyle().copy(fontSize = 20.sp, fontWeight = FontWeight.Bold)
