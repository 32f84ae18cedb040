/*
 * Assigns the given SurveyManager straight into the VideoDestinationFeedbackActivity's
 * surveyManager field, replacing whatever it held.
 */
package app.video;

import com.pritefen.video.VideoDestinationFeedbackActivity;
import app.survey.SurveyManager;

public final class VideoDestinationFeedbackActivityInjector {

    public static void injectSurveyManager(VideoDestinationFeedbackActivity instance, SurveyManager value) {
        instance.surveyManager = value;
    }
}
