/** Stand-in for Guava's MoreObjects.ToStringHelper, used only by ActionRunnable's toString: "Name{value, value}" from its chain of holders. */
package strings;

public class ToStringBuilder {
    public final String className;
    public final ValueHolder head = new ValueHolder();
    public Object last = head;

    public ToStringBuilder(String className, int unused) {
        this.className = className;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(className).append('{');
        for (ValueHolder entry = head.next; entry != null; entry = entry.next) {
            // Unlike Guava, this prints no name=value pairs and does no deep array formatting:
            // each value prints bare.
            builder.append(entry == head.next ? "" : ", ").append(entry.value);
        }
        return builder.append('}').toString();
    }

    /** Guava's ToStringHelper.ValueHolder: one value and the link to the next holder. */
    public static class ValueHolder {
        public Object value;
        public ValueHolder next;
    }
}
