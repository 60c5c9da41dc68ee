/** Stand-in for protobuf-lite's Schema (i = writeTo(message, writer)), used only by TypedWrapper. */
package androidx.datastore.preferences.protobuf;

import app.wrapper.TypedWrapper;

public interface Schema {
    void i(Object message, TypedWrapper writer);
}
