/** Stand-in for Firebase's FirebaseInstallationsApi (only named as a type by InstrumentRouter's Firebase part). */
package installations;

public interface InstallationsApi {
}
