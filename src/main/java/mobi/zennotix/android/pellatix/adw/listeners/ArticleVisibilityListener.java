package mobi.zennotix.android.pellatix.adw.listeners;

/** Told the lifecycle of the article page: 0 shown, 1 hidden, 2 view destroyed. */
public interface ArticleVisibilityListener {
    void onLifecycleStateChanged(int state);
}
