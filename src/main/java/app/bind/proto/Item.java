/*
 * Protobuf-lite message carrying a name, a count, a description and an optional nested
 * BindRequest. Callers fill it through ItemBuilder, where copyOnWrite isolates each edit before a
 * private setter runs. writeTo and getSerializedSize then walk the four fields in tag order and
 * skip any field left at its default. The lite runtime routes parsing, merging and parser lookup
 * through dynamicMethod, whose stream branch decodes tags back into the same fields. One frozen
 * DEFAULT_INSTANCE seeds builders and the parser.
 */
package app.bind.proto;

public final class Item extends
        com.google.protobuf.GeneratedMessageLite<
                Item, Item.ItemBuilder> implements
        ItemOrBuilder {
  /**
   * Strings start empty, not null, so writeTo, getSerializedSize and VISIT can call isEmpty
   * directly; detail stays null, meaning absent.
   */
  private Item() {
    name_ = "";
    description_ = "";
  }
  private String name_;
  /**
   * <code>string name = 1;</code>
   */
  public String getName() {
    return name_;
  }
  /**
   * <code>string name = 1;</code>
   */
  private void setName(
      String value) {
    if (value == null) { throw new NullPointerException(); }
    name_ = value;

  }

  /**
   * Zero doubles as unset: a count of 0 is never written, so it reads back the same as a missing
   * field.
   */
  private int count_;
  /**
   * <code>int32 count = 2;</code>
   */
  public int getCount() {
    return count_;
  }
  /**
   * <code>int32 count = 2;</code>
   */
  private void setCount(int value) {

    count_ = value;
  }

  private String description_;
  /**
   * <code>string description = 3;</code>
   */
  public String getDescription() {
    return description_;
  }
  /**
   * <code>string description = 3;</code>
   */
  private void setDescription(
      String value) {
    if (value == null) { throw new NullPointerException(); }
    description_ = value;

  }

  /**
   * Null means no detail was set. It is kept apart from an empty BindRequest so writeTo can omit
   * field 4 entirely.
   */
  private BindRequest detail_;
  /**
   * <code>.BindRequest detail = 4;</code>
   */
  public BindRequest getDetail() {
    // Never returns null. An absent detail shows as BindRequest's default instance, so presence
    // must be tested on detail_ itself, as writeTo and getSerializedSize do.
    return detail_ == null ? BindRequest.defaultInstance() : detail_;
  }
  /**
   * <code>.BindRequest detail = 4;</code>
   */
  private void setDetail(BindRequest value) {
    if (value == null) {
      throw new NullPointerException();
    }
    detail_ = value;

  }

  @Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
      throws java.io.IOException {
    // An Item with only count set to 5 encodes as two bytes, tag 16 then varint 5; every
    // default-valued field writes nothing.
    if (!name_.isEmpty()) {
      output.writeString(1, getName());
    }
    if (count_ != 0) {
      output.writeInt32(2, count_);
    }
    if (!description_.isEmpty()) {
      output.writeString(3, getDescription());
    }
    if (detail_ != null) {
      output.writeMessage(4, getDetail());
    }
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (!name_.isEmpty()) {
      // Example: name "abc" adds 5 bytes: one for tag 1, one for the length 3 and three for the
      // characters.
      size += com.google.protobuf.CodedOutputStream
              .computeStringSize(1, getName());
    }
    if (count_ != 0) {
      // A negative count costs 11 bytes, since int32 values are sign-extended to a ten-byte
      // varint.
      size += com.google.protobuf.CodedOutputStream
              .computeInt32Size(2, count_);
    }
    if (!description_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream
              .computeStringSize(3, getDescription());
    }
    if (detail_ != null) {
      size += com.google.protobuf.CodedOutputStream
              .computeMessageSize(4, getDetail());
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static ItemBuilder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  /**
   * Protobuf type {@code Item}
   */
  public static final class ItemBuilder extends
          com.google.protobuf.GeneratedMessageLite.Builder<
                  Item, ItemBuilder> implements
          ItemOrBuilder {
    // Construct using Item.newBuilder()
    private ItemBuilder() {
      super(DEFAULT_INSTANCE);
    }

    /**
     * <code>string description = 3;</code>
     */
    public ItemBuilder setDescription(String value) {
      // copyOnWrite gives the builder its own mutable instance before the outer private setter
      // runs, so messages already built from it keep their values.
      copyOnWrite();
      instance.setDescription(value);
      return this;
    }

    /**
     * <code>int32 count = 2;</code>
     */
    public ItemBuilder setCount(int value) {
      copyOnWrite();
      instance.setCount(value);
      return this;
    }

    /**
     * <code>.BindRequest detail = 4;</code>
     */
    public ItemBuilder setDetail(BindRequest value) {
      copyOnWrite();
      instance.setDetail(value);
      return this;
    }

    /**
     * <code>string name = 1;</code>
     */
    public ItemBuilder setName(String value) {
      copyOnWrite();
      instance.setName(value);
      return this;
    }
  }

  /**
   * The lite runtime calls this for each generic operation; each branch returns what that
   * operation expects, and any other value ends at UnsupportedOperationException.
   */
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
          com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
          Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Item();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new ItemBuilder();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        Item other = (Item) arg1;
        // Each call passes whether this and other hold non-default values, so a merge takes
        // other's value only where it is set; an other count of 0 keeps this count.
        name_ = visitor.visitString(!name_.isEmpty(), this.name_, !other.name_.isEmpty(), other.name_);
        count_ = visitor.visitInt(count_ != 0, this.count_, other.count_ != 0, other.count_);
        description_ = visitor.visitString(!description_.isEmpty(), this.description_, !other.description_.isEmpty(), other.description_);
        detail_ = visitor.visitMessage(this.detail_, other.detail_);
        MergeFromVisitor mergeFromVisitor =
                com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                        .INSTANCE;
        return this;
      }
      case MERGE_FROM_STREAM: {
        com.google.protobuf.CodedInputStream input =
            (com.google.protobuf.CodedInputStream) arg0;
        com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                (com.google.protobuf.ExtensionRegistryLite) arg1;
        boolean done = false;
        while (!done) {
          try {
            // A tag is field number * 8 + wire type: 10 and 26 are fields 1 and 3
            // length-delimited, 16 is field 2 as a varint, 34 is field 4, and 0 ends input.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 10: {
                String s = input.readStringRequireUtf8();

                name_ = s;
                break;
              }
              case 16: {

                count_ = input.readInt32();
                break;
              }
              case 26: {
                String s = input.readStringRequireUtf8();

                description_ = s;
                break;
              }
              case 34: {
                // A second tag 34 merges into the detail already read rather than replacing it, as
                // protobuf requires for embedded messages.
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
                // Unknown fields are skipped and not kept; false from skipField, on an end-group
                // tag, stops the loop.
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
      // MERGE_FROM_STREAM falls through to here when its loop ends, which is why fallthrough
      // warnings are suppressed.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        if (PARSER == null) {
          synchronized (Item.class) {
            if (PARSER == null) {
              PARSER =
                  new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<Item>(
                      DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }

  private static volatile com.google.protobuf.Parser<Item> PARSER;
  private static final Item DEFAULT_INSTANCE;
  static {
    // Frozen with makeImmutable during class initialization, before newBuilder or GET_PARSER can
    // hand it out.
    DEFAULT_INSTANCE = new Item();
    DEFAULT_INSTANCE.makeImmutable();
  }
}
