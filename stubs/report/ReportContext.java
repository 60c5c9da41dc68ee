/** Stand-in for Crashlytics' SettingsProvider (only named as a type by TypedWrapper). */
package report;

public interface ReportContext {
}
