/** Stand-in for kotlinx.coroutines' SupervisorJobImpl (R8 name kept): a job whose children fail alone. */
package l8;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobImpl;

public final class n1_2 extends JobImpl {
    public n1_2(Job parent) {
        super(parent);
    }

    @Override
    public boolean childCancelled(Throwable cause) {
        return false;
    }
}
