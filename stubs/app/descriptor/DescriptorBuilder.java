/** Stand-in for Firebase Encoders' FieldDescriptor.Builder (R8-merged, with a kind tag), used only by FieldDescriptor: holds the name. */
package app.descriptor;

public class DescriptorBuilder {
    public final String name;
    public final int kind;

    public DescriptorBuilder(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }
}
