// Stand-in for the maker's user-profile SDK (see UserProfileSdk.kt): what it reports.
package be.pellatix.advertising.userprofile.base.model

sealed class UserProfileSdkEvent {
    class UserIdsUpdated(val userIds: Map<String, String>) : UserProfileSdkEvent()
}
