/** Stand-in for Measurement's database component (zzal), used only by ActionRunnable: holds its database. */
package app.measurement2;

import android.database.sqlite.SQLiteDatabase;

public class MeasurementStore extends UploadComponent {
    public SQLiteDatabase database;

    public MeasurementStore(UploadController controller) {
        super(controller);
    }

    /** The library's pruning queries are not reproduced. */
    public void pruneData() {
    }

    public boolean isDatabaseAvailable() {
        return database != null;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }
}
