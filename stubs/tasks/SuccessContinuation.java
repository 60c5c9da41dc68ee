/** Stand-in for Google Play services Tasks' SuccessContinuation: turns a task's result into the next task. */
package tasks;

public interface SuccessContinuation {
    TaskImpl then(Object result) throws Exception;
}
