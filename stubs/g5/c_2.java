/** Stand-in for kotlinx.coroutines' BuildersKt (R8 name kept): `x` is launch$default (mask bit 1: default context). */
package g5;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class c_2 {
    public static Job x(CoroutineScope scope, CoroutineContext context, Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block, int defaultMask) {
        if ((defaultMask & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        return BuildersKt.launch(scope, context, CoroutineStart.DEFAULT, block);
    }
}
