/** Stand-in for Play services AppSet's IAppSetService proxy, used only by TypedWrapper: holds its remote binder. */
package appset;

import android.os.IBinder;
import android.os.IInterface;

public class AppSetService implements IInterface {
    public final IBinder remote;

    public AppSetService(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
