/*
 * Protobuf-lite message with a timestamp and three strings, paired with a builder that can set the
 * timestamp, name and message. ProfileBuilder copies its instance before each private setter runs.
 * writeTo and getSerializedSize visit the four fields in tag order, skipping defaults. Category
 * has no setter, so it gains a value only through VISIT or stream parsing in dynamicMethod.
 * parser() returns the shared parser that dynamicMethod builds lazily around DEFAULT_INSTANCE.
 */
package app.bind.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class Profile extends
        GeneratedMessageLite<Profile, Profile.ProfileBuilder> implements
        ProfileOrBuilder {
  private static volatile Parser<Profile> PARSER;
  private static final Profile DEFAULT_INSTANCE;
  static {
    // Created and frozen during class initialization, before getDefaultInstance, newBuilder or
    // parser() can hand it out.
    DEFAULT_INSTANCE = new Profile();
    DEFAULT_INSTANCE.makeImmutable();
  }
  private Profile() {
    // Strings start empty, not null, so the isEmpty tests in writeTo, getSerializedSize and VISIT
    // never meet null.
    name_ = "";
    category_ = "";
    message_ = "";
  }
  /**
   * A timestamp of 0 is never written, so on reading it cannot be told apart from a missing one.
   */
  private long timestamp_;
  /**
   * <code>int64 timestamp = 1;</code>
   */
  public long getTimestamp() {
    return timestamp_;
  }
  /**
   * <code>int64 timestamp = 1;</code>
   */
  private void setTimestamp(long value) {

    timestamp_ = value;
  }

  private String name_;
  /**
   * <code>string name = 2;</code>
   */
  public String getName() {
    return name_;
  }
  /**
   * <code>string name = 2;</code>
   */
  private void setName(
          String value) {
    if (value == null) { throw new NullPointerException(); }
    name_ = value;

  }

  /**
   * Set only in the constructor, VISIT and MERGE_FROM_STREAM; the builder offers no setter for it.
   */
  private String category_;
  /**
   * <code>string category = 3;</code>
   */
  public String getCategory() {
    return category_;
  }

  private String message_;
  /**
   * <code>string message = 4;</code>
   */
  public String getMessage() {
    return message_;
  }
  /**
   * <code>string message = 4;</code>
   */
  private void setMessage(
          String value) {
    if (value == null) { throw new NullPointerException(); }
    message_ = value;

  }

  @Override
  public void writeTo(CodedOutputStream output)
          throws IOException {
    if (timestamp_ != 0L) {
      // Int64 is varint encoded: a timestamp of 100 takes one byte after the tag, and a negative
      // one takes ten.
      output.writeInt64(1, this.getTimestamp());
    }
    if (!name_.isEmpty()) {
      output.writeString(2, getName());
    }
    if (!category_.isEmpty()) {
      output.writeString(3, getCategory());
    }
    if (!message_.isEmpty()) {
      output.writeString(4, getMessage());
    }
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    // -1 marks a size not yet computed; later calls return the stored total without rewalking the
    // fields.
    if (size != -1) return size;

    size = 0;
    if (timestamp_ != 0L) {
      size += CodedOutputStream
              .computeInt64Size(1, this.getTimestamp());
    }
    if (!name_.isEmpty()) {
      size += CodedOutputStream
              .computeStringSize(2, getName());
    }
    if (!category_.isEmpty()) {
      // Example: category "ab" adds 4 bytes: one each for tag 3 and the length, and two for the
      // characters.
      size += CodedOutputStream
              .computeStringSize(3, getCategory());
    }
    if (!message_.isEmpty()) {
      size += CodedOutputStream
              .computeStringSize(4, getMessage());
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static Profile getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static ProfileBuilder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static Parser<Profile> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  /**
   * Protobuf type {@code Profile}
   */
  public static final class ProfileBuilder extends
          GeneratedMessageLite.Builder<Profile, ProfileBuilder> implements
          ProfileOrBuilder {
    // Construct using Profile.newBuilder()
    private ProfileBuilder() {
      super(DEFAULT_INSTANCE);
    }

    /**
     * <code>int64 timestamp = 1;</code>
     */
    public ProfileBuilder setTimestamp(long value) {
      // copyOnWrite must run first so the setter changes the builder's own copy, not
      // DEFAULT_INSTANCE or a message already built.
      copyOnWrite();
      instance.setTimestamp(value);
      return this;
    }
    /**
     * <code>string name = 2;</code>
     */
    public ProfileBuilder setName(
            String value) {
      copyOnWrite();
      instance.setName(value);
      return this;
    }
    /**
     * <code>string message = 4;</code>
     */
    public ProfileBuilder setMessage(
            String value) {
      copyOnWrite();
      instance.setMessage(value);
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
        return new Profile();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new ProfileBuilder();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        Profile other = (Profile) arg1;
        // Each call receives non-default flags for both sides, so a merge from an other with
        // timestamp 0 leaves this timestamp unchanged.
        timestamp_ = visitor.visitLong(timestamp_ != 0L, this.timestamp_, other.timestamp_ != 0L, other.timestamp_);
        name_ = visitor.visitString(!name_.isEmpty(), this.name_, !other.name_.isEmpty(), other.name_);
        category_ = visitor.visitString(!category_.isEmpty(), this.category_, !other.category_.isEmpty(), other.category_);
        message_ = visitor.visitString(!message_.isEmpty(), this.message_, !other.message_.isEmpty(), other.message_);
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
            // Tag = field * 8 + wire type: 8 is field 1 as a varint, 18, 26 and 34 are fields 2 to
            // 4 length-delimited, and 0 ends input.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 8: {
                // A field seen twice is overwritten, so the last timestamp in the stream wins.
                timestamp_ = input.readInt64();
                break;
              }
              case 18: {
                String s = input.readStringRequireUtf8();

                name_ = s;
                break;
              }
              case 26: {
                String s = input.readStringRequireUtf8();

                category_ = s;
                break;
              }
              case 34: {
                String s = input.readStringRequireUtf8();

                message_ = s;
                break;
              }
              default: {
                // Unknown fields are skipped and dropped; skipField returns false on an end-group
                // tag, which ends the loop.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Failures leave as a RuntimeException wrapping a parse error that carries the partly
            // read Profile.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                    new com.google.protobuf.InvalidProtocolBufferException(
                            e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
      }
      // Also reached by fall-through from MERGE_FROM_STREAM once parsing finishes.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking with a volatile field creates a single parser shared by all
        // threads.
        if (PARSER == null) {
          synchronized (Profile.class) {
            if (PARSER == null) {
              PARSER =
                      new GeneratedMessageLite.DefaultInstanceBasedParser<Profile>(
                              DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }
}
