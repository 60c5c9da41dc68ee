/** Stand-in for Play Core's review service client: its logger, the package name and the service connection, which is null as on a device without the Play Store. */
package com.google.android.play.core.review;

import android.content.Context;

import com.google.android.play.core.internal.Logger;
import com.google.android.play.core.internal.ServiceConnector;

public final class ReviewServiceClient {
    public static final Logger logger = new Logger("ReviewService");
    public final ServiceConnector connection;
    public final String packageName;

    public ReviewServiceClient(Context context) {
        this.packageName = context.getPackageName();
        this.connection = null;
    }
}
