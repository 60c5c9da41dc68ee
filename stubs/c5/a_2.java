/** Stand-in for Play Core's ReviewException (R8 name kept): error -1, the Play Store is not found. */
package c5;

public final class a_2 extends Exception {
    public a_2() {
        super("Review Error(-1): The Play Store app is either not installed or not the official version.");
    }
}
