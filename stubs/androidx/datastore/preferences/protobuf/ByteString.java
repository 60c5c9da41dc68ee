/** Stand-in for protobuf-lite's ByteString (datastore's shaded copy), only named as a type by TypedWrapper. */
package androidx.datastore.preferences.protobuf;

public abstract class ByteString {
}
