/** Stand-in for protobuf-lite's abstract CodedOutputStream (R8 names kept; k = its writer), used only by TypedWrapper. */
package androidx.datastore.preferences.protobuf;

import app.wrapper.TypedWrapper;

public abstract class CodedOutputStream {
    public TypedWrapper k;

    /** writeInt32 */
    public abstract void N(int fieldNumber, int value);

    /** writeUInt64 */
    public abstract void W(int fieldNumber, long value);

    /** writeMessage */
    public abstract void P(int fieldNumber, b_2 message, Schema schema);

    /** writeFixed32 */
    public abstract void J(int fieldNumber, int value);

    /** writeFixed64 */
    public abstract void L(int fieldNumber, long value);

    /** writeUInt32 */
    public abstract void U(int fieldNumber, int value);

    /** writeTag */
    public abstract void T(int fieldNumber, int wireType);

    /** writeBool */
    public abstract void F(int fieldNumber, boolean value);

    /** writeBytes */
    public abstract void H(int fieldNumber, ByteString value);
}
