/** Stand-in for Firebase's InstallationTokenResult, used only by InstrumentRouter's Firebase part: holds the token. */
package installations;

public class TokenResult {
    public String token;
}
