/** Stand-in for AndroidX AppCompatActivity/FragmentActivity (R8 names kept): fragment controller `E` and lifecycle `u`. */
package base;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentController;
import androidx.fragment.app.u_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.n_2;

public class BaseActivity extends Activity implements LifecycleOwner {
    public final n_2 u = new n_2(this);
    public final FragmentController E = new FragmentController(new u_2(this));

    @Override
    public Lifecycle getLifecycle() {
        return u;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        u.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        u.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        u.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        u.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        u.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        u.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }
}
