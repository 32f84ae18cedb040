package mobi.zennotix.android.pellatix.adw.activities;

import android.support.v7.app.AppCompatActivity;

/** The base of the article part's screens. */
public abstract class BaseActivity extends AppCompatActivity {
}
