/*
 * Takes a bitmap that Glide has loaded for the toolbar logo and puts it in the logo image view. It
 * then switches the toolbar so the logo shows in place of the text title.
 */
package com.pritefen.toolbar

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView

internal class LogoLoadTarget(
    private val view: ImageView,
    private val toolbar: Toolbar
) : CustomTarget<Bitmap>() {
    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?
    ) {
        showLogo(resource, transition)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        // No-op.
    }

    private fun showLogo(
        resource: Bitmap,
        transition: Transition<in Bitmap>?
    ) {
        view.setImageDrawable(BitmapDrawable(toolbar.resources, resource))
        // Passing true shows the logo view and hides both the text title and the placeholder.
        toolbar.applyContentVisibility(true)
    }
}
