/** Stand-in for Guava's MoreObjects.ToStringHelper, used only by ActionRunnable's toString: "Name{value, value}" from its chain of holders. */
package strings;

import androidx.activity.result.d_2;

public class ToStringBuilder {
    public final String className;
    public final d_2 head = new d_2();
    public Object last = head;

    public ToStringBuilder(String className, int unused) {
        this.className = className;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(className).append('{');
        for (d_2 entry = head.u; entry != null; entry = entry.u) {
            builder.append(entry == head.u ? "" : ", ").append(entry.t);
        }
        return builder.append('}').toString();
    }
}
