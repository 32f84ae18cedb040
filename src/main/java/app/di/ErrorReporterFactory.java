/*
 * Returns a new ErrorReporter on each call, built with no arguments.
 */
package app.di;

import app.reporting.ErrorReporter;

public final class ErrorReporterFactory {

    public static ErrorReporter provide() {
        return new ErrorReporter();
    }
}
