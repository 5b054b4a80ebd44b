/*
 * Protocol-buffer lite message carrying two int fields and five strings, numbered 1 to 7 on the
 * wire. createBuilder copies the frozen default instance, and each builder setter copies before
 * writing through a private setter, so finished messages do not change. defaultInstance and parser
 * expose the shared default and its lazily built parser. dynamicMethod serves the library's parse,
 * merge and builder requests. getSerializedSize and writeTo each walk the fields in number order
 * and include only non-default values, so the two agree.
 */
package app.bind.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class BindRequest extends
    GeneratedMessageLite<
        BindRequest, BindRequest.BindRequestBuilder> implements
    BindRequestOrBuilder {

  private BindRequest() { }
  /**
   * Wire field 1 as a plain int; any value is accepted, and 0 is treated as unset.
   */
  private int bindType;
  /**
   * String fields start empty, never null, and their setters reject null, so the isEmpty calls
   * below cannot fail.
   */
  private java.lang.String avatar = "";
  private void setAvatar( java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }

    avatar = value;
  }

  public java.lang.String getAvatar() {
    return avatar;
  }
  /**
   * Wire field 2; as with bindType, a value of 0 is never written.
   */
  private int sequence;
  private void setSequence(int value){
	  this.sequence = value;
  }
  private java.lang.String remark = "";
  private void setRemark(
      java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }

    remark = value;
  }

  public java.lang.String getRemark() {
    return remark;
  }
  private java.lang.String wechatId = "";
  private void setWechatId(
      java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }

    wechatId = value;
  }

  public java.lang.String getWechatId() {
    return wechatId;
  }
  private java.lang.String nickname = "";
  private void setNickname(
      java.lang.String value)
      {
    if (value == null) {
      throw new NullPointerException();
    }

    nickname = value;
  }

  public java.lang.String getNickname() {
    return nickname;
  }
  
  private void setBindType(int value) {
	    this.bindType = value;
	  }
  private java.lang.String token = "";
private void setToken(
    java.lang.String value) {
  if (value == null) {
    throw new NullPointerException();
  }

  token = value;
}

public java.lang.String getToken() {
  return token;
}
public static final class BindRequestBuilder extends
      GeneratedMessageLite.Builder<BindRequest, BindRequestBuilder> implements
      BindRequestOrBuilder {
    private BindRequestBuilder() {
      super(DEFAULT_INSTANCE);
    }

    /**
     * <code>string avatar = 5;</code>
     * @param value The avatar to set.
     * @return This builder for chaining.
     */
    public BindRequestBuilder setAvatar(
        java.lang.String value) {
      copyOnWrite();
      instance.setAvatar(value);
      return this;
    }
    
    /**
     * Takes a raw int rather than a BindType constant, and no range check is made.
     */
    public BindRequestBuilder setBindType(int value) {
        copyOnWrite();
        instance.setBindType(value);
        return this;
      }
    /**
     * <code>string remark = 7;</code>
     * @param value The remark to set.
     * @return This builder for chaining.
     */
    public BindRequestBuilder setRemark(
        java.lang.String value) {
      copyOnWrite();
      instance.setRemark(value);
      return this;
    }

    /**
     * <code>string wechat_id = 3;</code>
     * @param value The wechatId to set.
     * @return This builder for chaining.
     */
    public BindRequestBuilder setWechatId(
        java.lang.String value) {
      copyOnWrite();
      instance.setWechatId(value);
      return this;
    }

    /**
     * <code>string nickname = 4;</code>
     * @param value The nickname to set.
     * @return This builder for chaining.
     */
    public BindRequestBuilder setNickname(
        java.lang.String value) {
      copyOnWrite();
      instance.setNickname(value);
      return this;
    }

    /**
     * <code>string token = 6;</code>
     * @param value The token to set.
     * @return This builder for chaining.
     */
    public BindRequestBuilder setToken(
        java.lang.String value) {
      copyOnWrite();
      instance.setToken(value);
      return this;
    }
/**
 * Sets wire field 2; negative values are accepted and cost a 10-byte varint when written.
 */
public BindRequestBuilder setSequence(int value){
	copyOnWrite();
	instance.setSequence(value);
	return this;
}
  }
  @Override
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new BindRequest();
      }
      // A non-null result reports the message as initialized; no field is checked.
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      // Returns nothing because every field is a scalar or String, leaving nothing further to
      // freeze.
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new BindRequestBuilder();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        BindRequest other = (BindRequest) arg1;
        // Each field is visited with a non-default test as its presence flag; under the merge
        // visitor a non-zero int or non-empty string from other overwrites the value here, while
        // defaults in other leave it alone.
        bindType = visitor.visitInt(bindType != 0, bindType,
            other.bindType != 0, other.bindType);
        sequence = visitor.visitInt(sequence != 0, sequence,
                other.sequence != 0, other.sequence);
        wechatId = visitor.visitString(!wechatId.isEmpty(), wechatId,
            !other.wechatId.isEmpty(), other.wechatId);
        nickname = visitor.visitString(!nickname.isEmpty(), nickname,
            !other.nickname.isEmpty(), other.nickname);
        avatar = visitor.visitString(!avatar.isEmpty(), avatar,
            !other.avatar.isEmpty(), other.avatar);
        token = visitor.visitString(!token.isEmpty(), token,
            !other.token.isEmpty(), other.token);
        remark = visitor.visitString(!remark.isEmpty(), remark,
            !other.remark.isEmpty(), other.remark);
        MergeFromVisitor arg = MergeFromVisitor.INSTANCE;
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        boolean done = false;
        while (!done) {
          try {
            // Tag values are field*8 + wire type: 8 and 16 are varint fields 1 and 2, and 26
            // through 58 in steps of 8 are length-delimited fields 3 to 7.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // Unknown fields are skipped and not kept; false from skipField means an end-group
                // tag, which ends this message.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              case 8: {

                bindType = input.readInt32();
                break;
              }
              case 16: {

                  sequence = input.readInt32();
                  break;
                }
              case 26: {
                // A later occurrence of the same tag overwrites the earlier one, as for every
                // singular field here; invalid UTF-8 throws.
                wechatId = input.readStringRequireUtf8();
                break;
              }
              case 34: {
                nickname = input.readStringRequireUtf8();
                break;
              }
              case 42: {
                avatar = input.readStringRequireUtf8();
                break;
              }
              case 50: {
                token = input.readStringRequireUtf8();
                break;
              }
              case 58: {
                remark = input.readStringRequireUtf8();
                break;
              }
            }
          }catch (com.google.protobuf.InvalidProtocolBufferException e) {
              // What was parsed so far is attached, then the exception is rethrown unchecked.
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
        // Double-checked locking; the volatile PARSER field ensures other threads see a fully
        // built parser.
        if (PARSER == null) {    synchronized (BindRequest.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser<BindRequest>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }

  private static final BindRequest DEFAULT_INSTANCE;

  
  
  static {
    // Frozen default shared by builders, parsers and defaultInstance.
    BindRequest defaultInstance = new BindRequest();
    defaultInstance.makeImmutable();
    DEFAULT_INSTANCE = defaultInstance;
  }
  
  private volatile static Parser<BindRequest> PARSER;
  
  public static BindRequest defaultInstance() {
    return DEFAULT_INSTANCE;
  }
  
  public static BindRequestBuilder createBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  
  public static Parser<BindRequest> parser() {
	    // Goes through the GET_PARSER branch of dynamicMethod, so the parser is built on first
	    // use.
	    return DEFAULT_INSTANCE.getParserForType();
	  }
	  
public int getSerializedSize() {
    int size = memoizedSerializedSize;
    // -1 is the uncomputed marker; after the first call the stored size is returned directly.
    if (size != -1) return size;
    size = 0;
    if (bindType != 0) {
      // Example: bindType 1 and field 3 set to "ab", with all else default, give 2 + (1 tag + 1
      // length + 2) = 6 bytes; a negative int32 takes a 10-byte varint.
      size += CodedOutputStream
        .computeInt32Size(1, bindType);
    }
    
    if (sequence != 0) {
        size += CodedOutputStream
          .computeInt32Size(2, sequence);
      }

    if (!wechatId.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(3, getWechatId());
    }
    if (!nickname.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(4, getNickname());
    }
    if (!avatar.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(5, getAvatar());
    }
    if (!token.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(6, getToken());
    }
    if (!remark.isEmpty()) {
      size += CodedOutputStream
        .computeStringSize(7, getRemark());
    }
    memoizedSerializedSize = size;
    return size;
  }
  
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Order and conditions mirror getSerializedSize; changing one without the other makes the
    // cached size disagree with the bytes written.
    if (bindType != 0) {
      output.writeInt32(1, bindType);
    }
    if (sequence != 0) {
        output.writeInt32(2, sequence);
      }
    if (!wechatId.isEmpty()) {
      output.writeString(3, getWechatId());
    }
    if (!nickname.isEmpty()) {
      output.writeString(4, getNickname());
    }
    if (!avatar.isEmpty()) {
      output.writeString(5, getAvatar());
    }
    if (!token.isEmpty()) {
      output.writeString(6, getToken());
    }
    if (!remark.isEmpty()) {
      output.writeString(7, getRemark());
    }
  }
}
