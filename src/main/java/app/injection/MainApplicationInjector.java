/*
 * Static setters that write four dependencies into MainApplication's fields. The
 * TemptationAuthProvider goes into mcdpgManager and the TagPushHandler into mcdpgClient. The
 * tracker and the survey manager go into fields named after their types. Each call overwrites its
 * field without any check, so passing null clears it.
 */
package app.injection;

import app.analytics.AnalyticsTracker;
import app.survey.SurveyManager;
import com.pritefen.MainApplication;
import com.pritefen.mcdpg.TagPushHandler;
import com.pritefen.mcdpg.TemptationAuthProvider;

public final class MainApplicationInjector {

    public static void injectMcdpgManager(MainApplication instance, TemptationAuthProvider mcdpgManager) {
        instance.mcdpgManager = mcdpgManager;
    }

    public static void injectMcdpgClient(MainApplication instance, TagPushHandler mcdpgClient) {
        instance.mcdpgClient = mcdpgClient;
    }

    public static void injectAnalyticsTracker(MainApplication instance, AnalyticsTracker analyticsTracker) {
        instance.analyticsTracker = analyticsTracker;
    }

    public static void injectSurveyManager(MainApplication instance, SurveyManager surveyManager) {
        instance.surveyManager = surveyManager;
    }
}
