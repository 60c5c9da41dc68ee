/** Stand-in for kotlinx.coroutines' MainDispatcherLoader (R8 name kept): `a` is the main-looper dispatcher. */
package q8;

import android.os.Handler;
import android.os.Looper;

import kotlinx.coroutines.MainCoroutineDispatcher;

public final class s_2 {
    public static final MainCoroutineDispatcher a = new m8.c_2(new Handler(Looper.getMainLooper()), false);
}
