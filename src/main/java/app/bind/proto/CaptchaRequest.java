/*
 * Protocol-buffer lite message with a single string field, number 1. createBuilder copies the
 * frozen default instance. The builder setter copies before writing and passes the value to the
 * private setter, which rejects null. dynamicMethod handles the library's parse, merge and parser
 * requests. The field is written and counted only when it is non-empty.
 */
package app.bind.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class CaptchaRequest extends
    GeneratedMessageLite<
        CaptchaRequest, CaptchaRequest.CaptchaRequestBuilder> implements
    CaptchaRequestOrBuilder {
  private CaptchaRequest() {
    // Starting empty keeps every isEmpty check from meeting null.
    mobile_ = "";
  }
  private java.lang.String mobile_;
  private void setMobile(
      java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }

    mobile_ = value;
  }

  public java.lang.String getMobile() {
    return mobile_;
  }
  
public static final class CaptchaRequestBuilder extends
      GeneratedMessageLite.Builder<CaptchaRequest, CaptchaRequestBuilder> implements
      CaptchaRequestOrBuilder {
    private CaptchaRequestBuilder() {
      super(DEFAULT_INSTANCE);
    }

    /**
     * <code>string mobile = 1;</code>
     * @param value The mobile to set.
     * @return This builder for chaining.
     */
    public CaptchaRequestBuilder setMobile(
        java.lang.String value) {
      // copyOnWrite runs first so that messages already built are not changed by this builder.
      copyOnWrite();
      instance.setMobile(value);
      return this;
    }

  }
  @Override
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new CaptchaRequest();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new CaptchaRequestBuilder();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        CaptchaRequest other = (CaptchaRequest) arg1;
        // Under the merge visitor a non-empty mobile in other replaces this one; an empty one
        // leaves it as it is.
        mobile_ = visitor.visitString(!mobile_.isEmpty(), mobile_,
            !other.mobile_.isEmpty(), other.mobile_);
        MergeFromVisitor arg = MergeFromVisitor.INSTANCE;
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        boolean done = false;
        while (!done) {
          try {
            // Tag 10 is field 1 with wire type 2, length-delimited: 1*8+2; tag 0 ends the input.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // Other fields are skipped and dropped; false means an end-group tag and stops
                // parsing.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              case 10: {
                // Bytes that are not valid UTF-8 raise InvalidProtocolBufferException, which is
                // caught below.
                java.lang.String s = input.readStringRequireUtf8();

                mobile_ = s;
                break;
              }
            }
          }catch (com.google.protobuf.InvalidProtocolBufferException e) {
              // The partly read message travels with the exception, which is wrapped unchecked.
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
        // Built once under the class lock; the volatile field publishes it to other threads.
        if (PARSER == null) {    synchronized (CaptchaRequest.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser<CaptchaRequest>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }

  private static final CaptchaRequest DEFAULT_INSTANCE;

  
  
  static {
    // Frozen at class load and shared by all builders and parsers.
    CaptchaRequest defaultInstance = new CaptchaRequest();
    defaultInstance.makeImmutable();
    DEFAULT_INSTANCE = defaultInstance;
  }
  
  private volatile static Parser<CaptchaRequest> PARSER;
  
  public static CaptchaRequestBuilder createBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public final void writeTo(CodedOutputStream output) throws IOException {
    if (!mobile_.isEmpty()) {
      output.writeString(1, getMobile());
    }
  }

  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    // -1 means the size has not been computed yet; otherwise the cached value is returned.
    if (size != -1) return size;

    size = 0;
    if (!mobile_.isEmpty()) {
      // An 11-character ASCII value counts 1 tag byte + 1 length byte + 11 data bytes = 13.
      size += CodedOutputStream.computeStringSize(1, getMobile());
    }
    memoizedSerializedSize = size;
    return size;
  }
}
