/*
 * A view model that only holds a tag push repository, a push channel store and a context, with no
 * behaviour of its own.
 */
package com.pritefen.push

import androidx.lifecycle.ViewModel
import android.content.Context
import app.pushcore.PushChannelStore
import tagpush.TagPushRepository

class c_2(val tagPushRepository: TagPushRepository, val pushChannelStore: PushChannelStore, val context: Context) : ViewModel()
