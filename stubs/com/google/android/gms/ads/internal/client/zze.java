/** Stand-in for GMA's AdErrorParcel (R8 name kept), used only by oo0: a parcel with no fields read here. */
package com.google.android.gms.ads.internal.client;

import android.os.Parcel;
import android.os.Parcelable;

public class zze {
    public static final Parcelable.Creator<zze> CREATOR = new Parcelable.Creator<zze>() {
        @Override
        public zze createFromParcel(Parcel source) {
            // Reads nothing from source, unlike the SDK's creator.
            return new zze();
        }

        @Override
        public zze[] newArray(int size) {
            return new zze[size];
        }
    };
}
