/*
 * Assigns a SurveyManager directly to a FeedbackFragment's surveyManager field, overwriting any
 * earlier value.
 */
package app.feedback;

import com.pritefen.feedback.FeedbackFragment;
import app.survey.SurveyManager;

public final class FeedbackFragmentInjector {

    public static void injectSurveyManager(FeedbackFragment instance, SurveyManager value) {
        instance.surveyManager = value;
    }
}
