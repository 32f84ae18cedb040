/*
 * A Compose screen that collects the ConfigViewModel's flow, so the list redraws whenever the
 * config changes. It shows a title and one clickable row per region. A tap hands the region to the
 * activity-scoped view model and then pops back to the previous screen.
 */
package com.pritefen.section

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.compose.MaterialThemeCompose
import com.pritefen.R
import config.ConfigViewModel

/** Lists the regions from the app's configuration; picking one makes it the region of the region sections. */
class RegionPickerFragment : Fragment() {
    private val configViewModel: ConfigViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                MaterialThemeCompose {
                    // Until a config is loaded, or when it has no regions, the list is empty and
                    // only the title shows.
                    val regions = configViewModel.flow.collectAsState().value.config?.regions.orEmpty()
                    Column(Modifier.padding(16.dp)) {
                        Text(stringResource(R.string.news_region_picker))
                        regions.forEach { region ->
                            Text(region.name ?: region.id, Modifier.fillMaxWidth().clickable {
                                configViewModel.selectRegion(region)
                                findNavController().popBackStack()
                            }.padding(vertical = 12.dp))
                        }
                    }
                }
            }
        }
}
