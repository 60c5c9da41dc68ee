/** Stand-in for Crashlytics' FileLogStore (closeLogFile, getLogAsString, writeToLog), implemented only by PercussionRouter's Firebase part. */
package logging;

public interface LogSink {
    void onReady();

    String getEmptyToken();

    void writeToLog(String text, long timestamp);
}
