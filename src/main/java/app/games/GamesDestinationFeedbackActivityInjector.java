/*
 * Puts the given SurveyManager into the surveyManager field of GamesDestinationFeedbackActivity,
 * replacing whatever the field held before.
 */
package app.games;

import com.pritefen.game.GamesDestinationFeedbackActivity;
import app.survey.SurveyManager;

public final class GamesDestinationFeedbackActivityInjector {

    public static void injectSurveyManager(GamesDestinationFeedbackActivity instance, SurveyManager value) {
        instance.surveyManager = value;
    }
}
