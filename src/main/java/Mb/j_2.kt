/*
 * Declares j_2, a ViewModel that only exposes its five constructor arguments as public properties
 * and adds no behaviour of its own.
 */
package Mb

import androidx.lifecycle.ViewModel
import android.content.Context
import app.bookmarks.BookmarkManager
import app.push.detail.PushChannelRepository
import sync.SyncPreferences

class j_2(val useCase: UseCase, val syncPreferences: SyncPreferences, val bookmarkManager: BookmarkManager, val pushChannelRepository: PushChannelRepository, val context: Context) : ViewModel()
