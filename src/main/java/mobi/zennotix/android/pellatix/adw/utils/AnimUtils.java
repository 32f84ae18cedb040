package mobi.zennotix.android.pellatix.adw.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class AnimUtils {
    /** Leaves a shown view as the animation left it. */
    public static class ShowListener extends AnimatorListenerAdapter {
    }

    /** Hides the view and restores its alpha once it has faded out. */
    public static class HideListener extends AnimatorListenerAdapter {
        private final View view;

        public HideListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            view.setVisibility(View.GONE);
            view.setAlpha(1f);
        }
    }
}
