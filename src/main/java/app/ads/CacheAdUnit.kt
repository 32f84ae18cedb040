/*
 * Data holder pairing an ad size, placement id and ad unit type.
 */
package app.ads

import com.criteo.publisher.util.AdUnitType
import com.criteo.publisher.model.AdSize

data class CacheAdUnit(
    val size: AdSize,
    val placementId: String,
    val adUnitType: AdUnitType,
)
