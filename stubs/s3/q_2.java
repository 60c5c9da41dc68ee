/** Stand-in for UMP's consent form web view (R8 names kept: s = its client, r = its handler, a = report an event), used only by ConsentFormShower. */
package s3;

import android.content.Context;
import android.os.Handler;
import android.webkit.WebView;

public abstract class q_2 extends WebView {
    public t_2 s;
    public Handler r;

    public q_2(Context context) {
        super(context);
    }

    public abstract void a(String event, String args);
}
