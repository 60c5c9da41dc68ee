/** Stand-in for Google Play services Tasks' Continuation: turns a completed task into a value (continueWith) or a task (continueWithTask). */
package tasks;

public interface Continuation {
    Object then(TaskImpl task) throws Exception;
}
