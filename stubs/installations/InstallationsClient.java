/** Stand-in for Firebase's FirebaseInstallations (getToken/getId tasks), used only by InstrumentRouter's Firebase part. */
package installations;

import tasks.TaskImpl;

public abstract class InstallationsClient implements InstallationsApi {
    public abstract TaskImpl fetchToken();

    public abstract TaskImpl fetchId();
}
