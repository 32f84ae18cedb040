/*
 * A ViewModel that only holds the region repository given to it.
 */
package nb

import androidx.lifecycle.ViewModel
import region.RegionRepository

class e_2(val regionRepository: RegionRepository) : ViewModel()
