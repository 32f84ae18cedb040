package regionpicker

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.pritefen.R

/** Navigation directions from a region tab. */
object IconPainter {
    fun actionRegionTabToRegionPicker(): NavDirections = ActionOnlyNavDirections(R.id.region_picker)
}
