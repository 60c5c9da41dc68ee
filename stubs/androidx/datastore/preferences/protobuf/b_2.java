/** Stand-in for protobuf-lite's MessageLite (R8 name kept, datastore's shaded copy), used only by TypedWrapper. */
package androidx.datastore.preferences.protobuf;

public interface b_2 {
}
