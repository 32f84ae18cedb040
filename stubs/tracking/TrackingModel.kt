// Stand-in for the maker's tracking SDK (see TrackingSdk.kt): the SDK's answer to a tracked event.
package be.pellatix.tracking.base.model

class TrackingResponse(val eventName: String)
