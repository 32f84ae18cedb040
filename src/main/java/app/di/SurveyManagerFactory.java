/*
 * Builds a new SurveyManager from the given Context and the fixed value 3 on each call.
 */
package app.di;

import android.content.Context;
import app.survey.SurveyManager;

public final class SurveyManagerFactory {

    public static SurveyManager provide(Context context) {
        return new SurveyManager(context, 3);
    }
}
