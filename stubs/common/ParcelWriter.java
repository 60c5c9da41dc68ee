/** Stand-in for Play services' SafeParcelWriter header calls, used only by TypedWrapper: a header is the id with a length slot, then the length is filled in. */
package common;

import android.os.Parcel;

public final class ParcelWriter {
    public static int beginHeader(int id, Parcel parcel) {
        parcel.writeInt(id | 0xFFFF0000);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void finishHeader(int start, Parcel parcel) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }
}
