/*
 * A custom app bar that inflates a fixed menu and sends taps on the login and report items to
 * their screens, logging analytics for each tap. While the toolbar is attached and its lifecycle
 * owner is at least STARTED, it collects the login state and hides the login item once the user is
 * signed in. Callers choose what the header shows: a remote logo, a plain title, or a region title
 * with a region picker. applyContentVisibility decides which of the logo, the title and the
 * placeholder is visible. The background can be set from a color string or from a remote image
 * loaded through Glide.
 */
package com.pritefen.toolbar

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.findNavController

import analytics.Analytics

import app.auth.AuthSessionStore
import app.auth.AuthenticationService

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import com.pritefen.R
import com.pritefen.extension.isEnabled
import com.pritefen.bralavio.BralaVioActivity

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import navigation.IconPainter

class Toolbar(context: Context, attrs: AttributeSet) : androidx.appcompat.widget.Toolbar(context, attrs) {
    /**
     * Keeps the login-state coroutine so that attaching again cancels the old one before launching
     * a new one, and detaching stops it.
     */
    private var loginStateJob: Job? = null

    init {
        initView()
    }

    private fun handleBralaVioClick(v: View) {
        BralaVioActivity.start(context)
        Analytics.logEvent("clicks", mapOf("header" to "report_news"))
    }

    private fun showLoginScreen() {
        AuthenticationService.startLoginActivity(context, onBoarding = false, extraSkippAble = true)
    }

    private fun clearNavigationIcon() {
        navigationIcon = null
    }

    private fun inflateAndBindMenu() {
        inflateMenu(R.menu.menu_toolbar)
        bindMenuItems()
    }

    private fun initView() {
        inflateAndBindMenu()
    }

    private fun bindMenuItems() {
        // Returning true marks the tap as handled. Unknown ids return false, so the default menu
        // handling still runs.
        val menuItemListener = androidx.appcompat.widget.Toolbar.OnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.loginButton -> {
                    trackHeaderClick("loginButton")
                    showLoginScreen()
                    true
                }

                R.id.miBralaVio -> {
                    handleBralaVioClick(this)
                    true
                }

                else -> false
            }
        }
        // The menu must already be inflated, which inflateAndBindMenu ensures. If the login item
        // or its action view is missing, only the toolbar-level listener gets set.
        val loginItem = menu?.findItem(R.id.loginButton)
        val actionView = loginItem?.actionView
        // The login item uses a custom action view, so forward its clicks to the menu listener
        actionView?.setOnClickListener { menuItemListener.onMenuItemClick(loginItem) }
        setOnMenuItemClickListener(menuItemListener)
    }

    private fun applyDefaultBackground() {
        setBackgroundColor(resources.getColor(R.color.backgroundColor, context.theme))
    }

    private fun navigateToRegionPicker(v: View) {
        findNavController().navigate(IconPainter.actionRegionTabToRegionPicker())
    }

    private suspend fun subscribeLoginState() {
        AuthSessionStore.loggedInState.collect { isLoggedIn ->
            updateLoginMenuItem(isLoggedIn)
        }
    }

    internal fun applyContentVisibility(isImage: Boolean) {
        // Each !! throws if the layout lacks that id. With isImage true, the logo shows and the
        // title hides; false does the reverse. The placeholder is always hidden here.
        findViewById<View>(R.id.logoView)!!.isVisible = isImage
        findViewById<View>(R.id.tvTitle)!!.isVisible = isImage.not()
        findViewById<View>(R.id.ivPlaceholder)!!.isVisible = false
    }

    private fun trackHeaderClick(label: String) {
        Analytics.logEvent("clicks", mapOf("header" to label))
    }

    private fun updateLoginMenuItem(isLoggedIn: Boolean) {
        // The item is hidden when logged in and shown when logged out. Nothing happens if the menu
        // has no such item.
        menu?.findItem(R.id.loginButton)?.isVisible = !isLoggedIn
    }

    fun setupBralaVioIcon() {
        // The icon is wired up and made visible only when this check passes. Otherwise it keeps
        // whatever visibility the layout gave it.
        if ("disabled".isEnabled) {
            findViewById<AppCompatImageView>(R.id.bralaVioButton).apply {
                setOnClickListener { v ->
                    handleBralaVioClick(v)
                }
                visibility = View.VISIBLE
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // If no lifecycle owner is found on attach, the login state is never collected. The login
        // item then keeps its inflated visibility.
        findViewTreeLifecycleOwner()?.let { lifecycleOwner ->
            loginStateJob?.cancel()
            loginStateJob = lifecycleOwner.lifecycleScope.launch {
                // repeatOnLifecycle restarts collection each time the owner reaches STARTED and
                // cancels it when the owner drops below that state. Updates therefore arrive only
                // while the screen is started.
                lifecycleOwner.repeatOnLifecycle(
                    Lifecycle.State.STARTED
                ) {
                    subscribeLoginState()
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        loginStateJob?.cancel()
        loginStateJob = null
        super.onDetachedFromWindow()
    }

    fun setBackgroundColor(color: String?) {
        // Color.parseColor throws IllegalArgumentException on a string it cannot read; for
        // example, "#FF0000" gives opaque red. A null color leaves the background unchanged.
        color?.let { setBackgroundColor(Color.parseColor(it)) }
    }

    fun setBackgroundImage(imageUrl: String?) {
        imageUrl?.let {
            Glide.with(this)
                .asBitmap()
                .load(imageUrl)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // This replaces the whole background, including any color set earlier. A
                        // cleared load leaves the last bitmap in place.
                        background = BitmapDrawable(resources, resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        // No-op
                    }
                })
        }
    }

    fun setLogo(imageUrl: String?) {
        imageUrl?.let {
            // LogoLoadTarget switches to the logo only when the bitmap arrives. Until then, the
            // current title visibility stays as it is.
            val target = findViewById<ImageView>(R.id.logoView)!!
            Glide.with(target)
                .asBitmap()
                .load(it)
                .into(LogoLoadTarget(target, this))
        }
    }

    fun setRegionTitle(title: String) {
        // applyContentVisibility hides the placeholder, so the step that makes it visible again
        // has to run after it, at the end.
        applyContentVisibility(false)
        findViewById<AppCompatTextView>(R.id.regionTitle)!!.text = title
        applyDefaultBackground()
        clearNavigationIcon()
        findViewById<LinearLayoutCompat>(R.id.regionSelector)!!.setOnClickListener { v ->
            navigateToRegionPicker(
                v
            )
        }
        findViewById<View>(R.id.ivPlaceholder)!!.visibility = View.VISIBLE
    }

    override fun setTitle(title: CharSequence?) {
        // Passing null to the base class keeps the built-in title empty, so the text appears only
        // in tvTitle.
        super.setTitle(null)
        applyContentVisibility(false)
        findViewById<AppCompatTextView>(R.id.tvTitle)!!.apply {
            text = title
            visibility = View.VISIBLE
        }
    }
}
