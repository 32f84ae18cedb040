/*
 * Told when a share button is tapped, with its view and share count type.
 */
package mobi.zennotix.android.pellatix.adw.listeners;

import android.view.View;

import mobi.zennotix.android.pellatix.adw.enums.ShareCountType;

public interface ArticleShareListener {
    void onShareClicked(View view, ShareCountType shareCountType);
}
