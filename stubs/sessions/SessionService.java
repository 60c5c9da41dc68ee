/** Stand-in for Firebase Sessions' service object, built only by the routers' Firebase parts. */
package sessions;

public class SessionService {
}
