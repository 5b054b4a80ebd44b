/*
 * Protocol-buffer lite message holding a 64-bit user id, a name string and a 64-bit timestamp as
 * wire fields 1 to 3. Callers get a builder from createBuilder, which copies the frozen default
 * instance; every builder setter copies the current instance before writing, so built messages
 * stay unchanged. dynamicMethod is the library's entry point for creating instances, merging,
 * parsing and supplying the parser. writeTo and getSerializedSize must count the same non-default
 * fields.
 */
package app.bind.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class BindRecord extends
    GeneratedMessageLite<
        BindRecord, BindRecord.BindRecordBuilder> implements
    BindRecordOrBuilder {
  private BindRecord() {
    // The name starts empty rather than null so the isEmpty checks in merging, sizing and writing
    // never meet a null.
    name_ = "";
  }
  private long userId_;
  public long getUserId() {
    return userId_;
  }
  /**
   * <code>int64 userId = 1;</code>
   * @param value The userId to set.
   */
  private void setUserId(long value) {

    userId_ = value;
  }

  private java.lang.String name_;
  public java.lang.String getName() {
    return name_;
  }

  /**
   * <code>string name = 2;</code>
   * @param value The name to set.
   */
  private void setName(
      java.lang.String value){
    // Null is rejected here, so the name can be cleared only by setting an empty string.
    if (value == null) {
      throw new NullPointerException();
    }

    name_ = value;
  }


  private long timestamp;
  public long getTimestamp() {
    return timestamp;
  }

  private void setTimestamp(long value) {
    timestamp = value;
  }

  public static BindRecordBuilder createBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static final class BindRecordBuilder extends
      GeneratedMessageLite.Builder<BindRecord, BindRecordBuilder> implements
      BindRecordOrBuilder {
    private BindRecordBuilder() {
      super(DEFAULT_INSTANCE);
    }
    /**
     * <code>int64 userId = 1;</code>
     * @param value The userId to set.
     * @return This builder for chaining.
     */
    public BindRecordBuilder setUserId(long value) {
      // copyOnWrite must come first so a message already built from this builder is not changed.
      copyOnWrite();
      instance.setUserId(value);
      return this;
    }

    /**
     * <code>string name = 2;</code>
     * @param value The name to set.
     * @return This builder for chaining.
     */
    public BindRecordBuilder setName(
        java.lang.String value) {
      copyOnWrite();
      instance.setName(value);
      return this;
    }

    public BindRecordBuilder setTimestamp(long timestamp) {
      copyOnWrite();
      instance.setTimestamp(timestamp);
      return this;
    }

  }
  @Override
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new BindRecord();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new BindRecordBuilder();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        BindRecord other = (BindRecord) arg1;
        // Zero or empty values count as absent, so under the merge visitor a value from other
        // replaces this one only when it is non-default.
        userId_ = visitor.visitLong(userId_ != 0L, userId_,
            other.userId_ != 0L, other.userId_);
        name_ = visitor.visitString(!name_.isEmpty(), name_,
            !other.name_.isEmpty(), other.name_);
        timestamp = visitor.visitLong(timestamp != 0L, timestamp,
            other.timestamp != 0L, other.timestamp);
        MergeFromVisitor arg = MergeFromVisitor.INSTANCE;
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        boolean done = false;
        while (!done) {
          try {
            // Tags are field number*8 plus wire type: 8 is field 1 as a varint, 18 is field 2
            // length-delimited and 24 is field 3 as a varint.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // Unknown tags are skipped and dropped; a false result signals an end-group tag
                // and stops the loop.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              case 8: {

                userId_ = input.readInt64();
                break;
              }
              case 18: {
                // Input bytes that are not valid UTF-8 raise InvalidProtocolBufferException, which
                // the handler below wraps.
                java.lang.String s = input.readStringRequireUtf8();

                name_ = s;
                break;
              }

              case 24:{
                timestamp =  input.readInt64();
                break;
              }
            }
          }catch (com.google.protobuf.InvalidProtocolBufferException e) {
              // The partial message is attached before the exception is rethrown unchecked.
              throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
              throw new RuntimeException(
                  new com.google.protobuf.InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            }          }
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Lazy creation under the class lock; the volatile field lets other threads see the
        // finished parser.
        if (PARSER == null) {    synchronized (BindRecord.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser<BindRecord>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }

  private static final BindRecord DEFAULT_INSTANCE;

  static {
    // Built once at class load and frozen; builders and parsers start from this instance.
    BindRecord defaultInstance = new BindRecord();
    defaultInstance.makeImmutable();
    DEFAULT_INSTANCE = defaultInstance;
  }
  private volatile static Parser<BindRecord> PARSER;


  public final void writeTo(CodedOutputStream output) throws IOException {
    // Skipping default values keeps them off the wire; a reader restores them as 0 or empty.
    if (userId_ != 0L) {
      output.writeInt64(1, userId_);
    }
    if (!name_.isEmpty()) {
      output.writeString(2, getName());
    }
    if (timestamp != 0L)
    {
      output.writeInt64(3, timestamp);
    }
  }

  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    // -1 means not yet computed; after the first call the cached value is returned directly.
    if (size != -1) return size;

    size = 0;
    if (userId_ != 0L) {
      // Worked example: userId 5 costs 1 tag byte plus 1 varint byte; a negative id takes a
      // 10-byte varint, so 11 bytes in all.
      size += CodedOutputStream
        .computeInt64Size(1, userId_);
    }
    if (!name_.isEmpty()) {
      // Counts tag, length prefix and UTF-8 bytes: a 3-letter ASCII name takes 1 + 1 + 3 = 5
      // bytes.
      size += CodedOutputStream.computeStringSize(2, getName());
    }
    if (timestamp!=0L)
    {
      size+= CodedOutputStream.computeInt64Size(3, timestamp);
    }
    memoizedSerializedSize = size;
    return size;
  }
}
