package fb

import androidx.lifecycle.ViewModel
import android.content.Context
import pushchannel.PushChannelUseCase
import tagpush.TagPushUseCase

class e_2(val pushChannelUseCase: PushChannelUseCase, val tagPushUseCase: TagPushUseCase, val context: Context) : ViewModel()
