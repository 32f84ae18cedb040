package navbar

import dao.NavBarNotificationHistoryDao

/** Which nav-bar notification badges the user has already seen. */
class NavBarNotificationRepository(private val dao: NavBarNotificationHistoryDao) {
    fun shouldShow(notificationId: String): Boolean = !dao.isSeen(notificationId)

    fun markSeen(notificationId: String) = dao.markSeen(notificationId)
}
