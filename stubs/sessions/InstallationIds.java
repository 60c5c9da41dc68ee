/** Stand-in for Firebase Sessions' InstallationId, built only by InstrumentRouter's Firebase part: holds the id and token. */
package sessions;

public class InstallationIds {
    public final String installationId;
    public final String token;

    public InstallationIds(String installationId, String token) {
        this.installationId = installationId;
        this.token = token;
    }
}
