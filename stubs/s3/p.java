/** Stand-in for UMP's R8-merged form runnable (kind 0 = load the form), built only by ConsentFormShower: holds its client; the library's load is not reproduced. */
package s3;

public class p implements Runnable {
    public final t_2 client;
    public final int kind;

    public p(t_2 client, int kind) {
        this.client = client;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
