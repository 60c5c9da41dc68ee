package app.keyboard;

import com.google.android.gms.internal.ads.hm0;

public final class AutoPlayEntity {
    public int group;
    public long currentBreakTime;
    public int position;
    public int type;

    @Override
    public final String toString() {
        // type is printed through hm0.B, not as the raw int. The other fields print as stored.
        return "AutoPlayEntity{type=" + hm0.B(this.type) + ", group=" + this.group + ", position=" + this.position + ", currentBreakTime=" + this.currentBreakTime + "}";
    }
}
