/*
 * Assigns the given SurveyManager directly to the SectionFragment's surveyManager field; null is
 * stored as passed.
 */
package app.section;

import com.pritefen.section.SectionFragment;
import app.survey.SurveyManager;

public final class SectionFragmentInjector {

    public static void injectSurveyManager(SectionFragment instance, SurveyManager value) {
        instance.surveyManager = value;
    }
}
