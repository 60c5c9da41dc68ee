/** Stand-in for Firebase Sessions' FirebaseSessionsComponent (only named as a type by InstrumentRouter's Firebase part). */
package sessions;

public interface SessionsComponent {
}
