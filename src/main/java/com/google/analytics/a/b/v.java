package com.google.analytics.a.b;

/**
 * A message whose fields no caller reads: everything it reads is kept as unknown fields, sized
 * and written back as read.
 */
public final class v extends com.google.protobuf.nano.ExtendableMessageNano<v> {
  public static final v[] a = new v[0];

  @Override
  public final com.google.protobuf.nano.MessageNano mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
    while (true) {
      int tag = input.readTag();
      // Tag 0 means the input is used up. storeUnknownField returns false on an end-group tag.
      // Either way reading stops and this message is returned.
      if (tag == 0 || !storeUnknownField(input, tag)) {
        return this;
      }
    }
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof v)) return false;
    v other = (v) o;
    // Equality rests only on the stored unknown fields, so two messages that read nothing are
    // equal.
    return unknownFieldData == null ? other.unknownFieldData == null : unknownFieldData.equals(other.unknownFieldData);
  }

  @Override
  public final int hashCode() {
    return 527 + (unknownFieldData == null ? 0 : unknownFieldData.hashCode());
  }
}
