/*
 * Two lines of text in a column with 20dp horizontal and 10dp vertical padding: the notifications
 * title in bold 20sp and a 14sp description. Both start from the shared title style.
 */
package app.push.detail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.defaultTitleTextStyle
import com.pritefen.R

/** The push settings overview's title and what it is for. */
@Composable
fun PushOverviewHeader() {
    Column(modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp)) {
        // Explicit fontSize and fontWeight win over the values in defaultTitleTextStyle(), so only
        // the style's other attributes carry over.
        Text(stringResource(R.string.notifications), style = defaultTitleTextStyle(), fontSize = 20.sp, fontWeight = FontWeight.Bold)
        // Only the size is overridden here, so the weight comes from the shared style.
        Text(stringResource(R.string.push_overview_description), style = defaultTitleTextStyle(), fontSize = 14.sp)
    }
}
