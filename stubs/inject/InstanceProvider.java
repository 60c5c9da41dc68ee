/** Stand-in for Firebase Sessions' Provider (get()), implemented by PercussionRouter's Firebase part. */
package inject;

public interface InstanceProvider {
    Object get();
}
