package app.keyboard;

import app.util.AppUtils;

public final class AutoPlayEntity {
    public int group;
    public long currentBreakTime;
    public int position;
    public int type;

    @Override
    public final String toString() {
        // type is printed through AppUtils.keyTypeName, not as the raw int. The other fields print as stored.
        return "AutoPlayEntity{type=" + AppUtils.keyTypeName(this.type) + ", group=" + this.group + ", position=" + this.position + ", currentBreakTime=" + this.currentBreakTime + "}";
    }
}
