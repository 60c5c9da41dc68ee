/** Stand-in for Firebase Sessions' generated component, used only by InstrumentRouter's Firebase part: holds the session service provider. */
package sessions;

import inject.InstanceProvider;

public class SessionsComponentImpl implements SessionsComponent {
    public InstanceProvider serviceProvider;
}
