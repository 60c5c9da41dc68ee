/** Stand-in for UMP's internal form error (R8 name kept: message + error code; a() gives the error), used only by ConsentFormShower. */
package s3;

public class x0_2 extends Exception {
    public final int code;

    public x0_2(String message, int code) {
        super(message);
        this.code = code;
    }

    public x0_2 a() {
        return this;
    }
}
