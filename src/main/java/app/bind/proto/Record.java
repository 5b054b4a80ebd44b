/*
 * Protobuf-lite message with three strings (key, label and value) and an optional nested
 * BindRequest detail. RecordBuilder copies its instance and then calls the private setters for the
 * three strings. Detail has no setter, so it is filled only by VISIT or by parsing tag 34 in
 * dynamicMethod. writeTo and getSerializedSize walk the fields in tag order, omitting empty
 * strings and a null detail. DEFAULT_INSTANCE, frozen at class load, seeds the builder and the
 * lazily built parser.
 */
package app.bind.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class Record extends
    GeneratedMessageLite<Record, Record.RecordBuilder> implements
    RecordOrBuilder {
  private Record() {
    // Empty strings instead of null let every isEmpty test skip null checks; detail_ stays null
    // until parsed or merged.
    key_ = "";
    label_ = "";
    value_ = "";
  }
  private String key_;
  /**
   * <code>string key = 1;</code>
   */
  public String getKey() {
    return key_;
  }
  /**
   * <code>string key = 1;</code>
   */
  private void setKey(
      String value) {
    if (value == null) { throw new NullPointerException(); }
    key_ = value;

  }

  private String label_;
  /**
   * <code>string label = 2;</code>
   */
  public String getLabel() {
    return label_;
  }
  /**
   * <code>string label = 2;</code>
   */
  private void setLabel(
      String value) {
    if (value == null) { throw new NullPointerException(); }
    label_ = value;

  }

  private String value_;
  /**
   * <code>string value = 3;</code>
   */
  public String getValue() {
    return value_;
  }
  /**
   * <code>string value = 3;</code>
   */
  private void setValue(
      String value) {
    if (value == null) { throw new NullPointerException(); }
    value_ = value;

  }

  /**
   * Null means absent; only VISIT and MERGE_FROM_STREAM assign it.
   */
  private BindRequest detail_;
  /**
   * <code>.BindRequest detail = 4;</code>
   */
  public BindRequest getDetail() {
    // Presents an absent detail as BindRequest's default instance, so callers cannot use this to
    // tell absent from empty; writeTo tests detail_ instead.
    return detail_ == null ? BindRequest.defaultInstance() : detail_;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Example: key "k" alone encodes as three bytes (tag 10, length 1 and the character); the
    // other empty fields add nothing.
    if (!key_.isEmpty()) {
      output.writeString(1, getKey());
    }
    if (!label_.isEmpty()) {
      output.writeString(2, getLabel());
    }
    if (!value_.isEmpty()) {
      output.writeString(3, getValue());
    }
    // The raw null test keeps an absent detail off the wire, while a present detail of size 0
    // still writes tag 34 and length 0.
    if (detail_ != null) {
      output.writeMessage(4, getDetail());
    }
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (!key_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(1, getKey());
    }
    if (!label_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(2, getLabel());
    }
    if (!value_.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(3, getValue());
    }
    if (detail_ != null) {
      // Counts the tag, the length prefix and the nested message's own size, so a BindRequest of
      // size 0 adds 2.
      size += CodedOutputStream
        .computeMessageSize(4, getDetail());
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static RecordBuilder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static final class RecordBuilder extends
      GeneratedMessageLite.Builder<Record, RecordBuilder>
      implements RecordOrBuilder {
    // Construct using Record.newBuilder()
    private RecordBuilder() {
      super(DEFAULT_INSTANCE);
    }

    /**
     * <code>string value = 3;</code>
     */
    public RecordBuilder setValue(
        String value) {
      // copyOnWrite first detaches the builder's instance, so records already built keep their
      // values; null throws from the private setter.
      copyOnWrite();
      instance.setValue(value);
      return this;
    }
    /**
     * <code>string key = 1;</code>
     */
    public RecordBuilder setKey(
        String value) {
      copyOnWrite();
      instance.setKey(value);
      return this;
    }
    /**
     * <code>string label = 2;</code>
     */
    public RecordBuilder setLabel(
        String value) {
      copyOnWrite();
      instance.setLabel(value);
      return this;
    }
  }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Record();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new Record.RecordBuilder();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        Record other = (Record) arg1;
        // Each visit gets non-default flags for both sides; merging an other whose key is empty
        // keeps this key.
        key_ = visitor.visitString(!key_.isEmpty(), this.key_, !other.key_.isEmpty(), other.key_);
        label_ = visitor.visitString(!label_.isEmpty(), this.label_, !other.label_.isEmpty(), other.label_);
        value_ = visitor.visitString(!value_.isEmpty(), this.value_, !other.value_.isEmpty(), other.value_);
        // The nested messages go to the visitor whole, nulls included, and it decides how an
        // absent and a present detail combine.
        detail_ = visitor.visitMessage(this.detail_, other.detail_);
        MergeFromVisitor mergeFromVisitor =
            MergeFromVisitor.INSTANCE;
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry =
            (ExtensionRegistryLite) arg1;
        boolean done = false;
        while (!done) {
          try {
            // Tags 10, 18, 26 and 34 are fields 1 to 4, each length-delimited (field * 8 + 2); 0
            // marks end of input.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 10: {
                String s = input.readStringRequireUtf8();

                key_ = s;
                break;
              }
              case 18: {
                String s = input.readStringRequireUtf8();

                label_ = s;
                break;
              }
              case 26: {
                String s = input.readStringRequireUtf8();

                value_ = s;
                break;
              }
              case 34: {
                // When detail was already read, the new occurrence is merged into it instead of
                // replacing it, as protobuf requires for embedded messages.
                BindRequest.BindRequestBuilder subBuilder = null;
                if (detail_ != null) {
                  subBuilder = detail_.toBuilder();
                }
                detail_ = input.readMessage(BindRequest.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(detail_);
                  detail_ = subBuilder.buildPartial();
                }

                break;
              }
              default: {
                // Unknown fields are skipped without being kept; an end-group tag makes skipField
                // return false and ends the loop.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                                e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
      }
      // MERGE_FROM_STREAM falls through to here after its loop, hence the fallthrough suppression.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        if (PARSER == null) {
          synchronized (Record.class) {
            if (PARSER == null) {
              // Created at most once under the class lock; the volatile PARSER makes it visible to
              // other threads.
              PARSER =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<Record>(
                      DEFAULT_INSTANCE
                  );
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }

  private static volatile Parser<Record> PARSER;
  private static final Record DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new Record();
    // Frozen before newBuilder or the parser can use it.
    DEFAULT_INSTANCE.makeImmutable();
  }
}
