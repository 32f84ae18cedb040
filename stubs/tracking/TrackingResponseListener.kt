// Stand-in for the maker's tracking SDK (see TrackingSdk.kt): receives the SDK's answers.
package listener

import be.pellatix.tracking.base.model.TrackingResponse

interface TrackingResponseListener {
    fun onEvent(event: TrackingResponse)
}
