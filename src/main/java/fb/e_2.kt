/*
 * Passes both use cases to PushOverviewViewModel and keeps them, plus a Context, as properties.
 */
package fb

import android.content.Context
import com.pritefen.push.PushOverviewViewModel
import pushchannel.PushChannelUseCase
import tagpush.TagPushUseCase

class e_2(val pushChannelUseCase: PushChannelUseCase, val tagPushUseCase: TagPushUseCase, val context: Context) :
    PushOverviewViewModel(pushChannelUseCase, tagPushUseCase)
