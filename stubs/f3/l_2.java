/** Stand-in for Play Core review's completion listener (R8 name kept, kind 2): drops the finished task source from the connection's pending list. */
package f3;

import tasks.OnCompleteListener;
import tasks.TaskImpl;

public final class l_2 implements OnCompleteListener {
    private final d5.i_2 connection;
    private final Object source;

    public l_2(d5.i_2 connection, Object source, int kind) {
        this.connection = connection;
        this.source = source;
    }

    @Override
    public void onComplete(TaskImpl task) {
        synchronized (connection.f) {
            connection.e.remove(source);
        }
    }
}
