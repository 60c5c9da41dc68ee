/** Stand-in for kotlinx.coroutines' Dispatchers (R8 name kept): `a` is Dispatchers.Default. */
package l8;

import r8.d_2;

public final class f0_2 {
    public static final d_2 a = new d_2();
}
