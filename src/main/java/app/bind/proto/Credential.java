/*
 * Defines a lite protobuf message with six fields: a 64-bit id (field 1), three strings (fields 2,
 * 3 and 5), a 32-bit flags value (field 4) and a nested BindRequest (field 6). Callers build it
 * through newBuilder() and Builder setters. Each setter calls copyOnWrite and then a private
 * setter on the builder's working instance. The protobuf runtime drives creation, merging, stream
 * parsing and parser lookup through dynamicMethod. getSerializedSize and writeTo encode only
 * fields that differ from their defaults. The frozen DEFAULT_INSTANCE seeds builders and the
 * parser.
 */
package app.bind.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class Credential extends GeneratedMessageLite<Credential, Credential.Builder> implements CredentialOrBuilder{
    /**
     * String fields start empty and their setters reject null, so the isEmpty tests in VISIT,
     * getSerializedSize and writeTo never meet a null.
     */
    private String appId_ = "";
    private String openId_ = "";
    private String code_ = "";
    /**
     * userId_ and flags_ treat 0 as unset: a zero is neither written nor taken as present when
     * merging.
     */
    private long userId_;
    private int flags_;
    /**
     * Null means field 6 is absent. Presence of this field is tracked by null rather than by a
     * default value.
     */
    private BindRequest token_;

    /**
     * Private, so new instances are made only for DEFAULT_INSTANCE and in dynamicMethod's
     * NEW_MUTABLE_INSTANCE case.
     */
    private Credential(){}

    /** getters & setters **/
    public String getAppId(){return this.appId_;}
    /**
     * Private setters are reached through Builder after copyOnWrite. A null argument throws
     * NullPointerException.
     */
    private void setAppId(String appId){
        if(appId == null) throw new NullPointerException();
        appId_ = appId;
    }
    public String getOpenId() {return this.openId_;}
    private void setOpenId(String openId) {
        if(openId == null) throw new NullPointerException();
        openId_ = openId;
    }
    public String getCode() {return this.code_;}
    private void setCode(String code) {
        if(code == null) throw new NullPointerException();
        code_ = code;
    }
    /**
     * Never returns null. When token_ is unset it returns whatever BindRequest.defaultInstance()
     * gives.
     */
    public BindRequest getToken(){
        return this.token_ == null ? BindRequest.defaultInstance() : this.token_;
    }
    private void setToken(BindRequest token){
        if(token == null) throw new NullPointerException();
        this.token_ = token;
    }
    public long getUserId() {return this.userId_;}
    private void setUserId(long userId) {this.userId_ = userId;}
    public int getFlags() {return this.flags_;}
    private void setFlags(int flags) {this.flags_ = flags;}

    /** 构造器 **/
    public static Builder newBuilder(){return DEFAULT_INSTANCE.toBuilder();}
    public static final class Builder extends GeneratedMessageLite.Builder<Credential, Builder> implements CredentialOrBuilder{
        private Builder(){
            super(Credential.DEFAULT_INSTANCE);
        }

        public Builder setUserId(long userId) {
            // copyOnWrite must precede every change. It gives the builder its own instance when
            // the current one was already returned by build(), so built messages keep their
            // values.
            this.copyOnWrite();
            ((Credential)this.instance).setUserId(userId);
            return this;
        }
        public Builder setFlags(int flags) {
            this.copyOnWrite();
            ((Credential)this.instance).setFlags(flags);
            return this;
        }
        public Builder setAppId(String appId){
            this.copyOnWrite();
            ((Credential)this.instance).setAppId(appId);
            return this;
        }
        public Builder setToken(BindRequest token) {
            this.copyOnWrite();
            ((Credential)this.instance).setToken(token);
            return this;
        }
        public Builder setCode(String code) {
            this.copyOnWrite();
            ((Credential)this.instance).setCode(code);
            return this;
        }
        public Builder setOpenId(String openId) {
            this.copyOnWrite();
            ((Credential)this.instance).setOpenId(openId);
            return this;
        }
    }

    /** 序列化 **/
    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1){
        // Single entry point through which the protobuf lite runtime asks for new instances,
        // merging, parsing and the parser.
        switch(method) {
            case NEW_MUTABLE_INSTANCE:
                return new Credential();
            case IS_INITIALIZED:
                // The runtime reads any non-null result as initialized, and there are no required
                // fields to check.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case VISIT: {
                Visitor visitor = (Visitor)arg0;
                Credential other = (Credential)arg1;
                // Presence flags match the writeTo conditions (non-zero or non-empty). With the
                // merge visitor, a present value in other replaces this one, and visitMessage
                // merges the two BindRequests.
                this.userId_ = visitor.visitLong(this.userId_ != 0, userId_, other.userId_ != 0, other.userId_);
                this.appId_ = visitor.visitString(!this.appId_.isEmpty(), this.appId_ ,!other.appId_.isEmpty(), other.appId_ );
                this.openId_ = visitor.visitString(!this.openId_.isEmpty(), this.openId_, !other.openId_.isEmpty(), other.openId_);
                this.flags_ = visitor.visitInt(this.flags_ != 0, flags_, other.flags_ != 0, other.flags_);
                this.code_ = visitor.visitString(!this.code_.isEmpty(), code_, !other.code_.isEmpty(), other.code_);
                this.token_ = visitor.visitMessage(token_, other.token_);
                GeneratedMessageLite.MergeFromVisitor visitor1 = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;

                // Each tag is the field number shifted left by 3, plus the wire type. So 8 is
                // field 1 as a varint, 18 is field 2 length-delimited, 32 is field 4 as a varint,
                // and 50 is field 6 length-delimited.
                while(!done) {
                    try {
                        int tag = input.readTag();
                        switch(tag) {
                            case 8:
                                this.userId_ = input.readInt64();
                                continue;
                            case 18:
                                this.appId_ = input.readStringRequireUtf8();
                                continue;
                            case 26:
                                this.openId_ = input.readStringRequireUtf8();
                                continue;
                            case 32:
                                this.flags_ = input.readInt32();
                                continue;
                            case 42:
                                this.code_ = input.readStringRequireUtf8();
                                continue;
                            case 50:
                                // If field 6 was already read, the new BindRequest is merged onto
                                // a builder of the earlier one instead of replacing it, following
                                // protobuf's rule for repeated message fields.
                                GeneratedMessageLite.Builder bindBuilder = null;
                                if(this.token_ != null){
                                    bindBuilder = this.token_.toBuilder();
                                }
                                this.token_ = input.readMessage(BindRequest.parser(), extensionRegistry);
                                if(bindBuilder != null){
                                    bindBuilder.mergeFrom(token_);
                                    this.token_ = (BindRequest)bindBuilder.buildPartial();
                                }
                                continue;
                            case 0:
                                // Tag 0 means end of input. The break leaves the switch and
                                // reaches done = true.
                                break;

                            default:
                                // Unknown fields are skipped and discarded. skipField returns
                                // false on an end-group tag, which also ends the loop.
                                if (!input.skipField(tag))
                                    break;
                                continue;
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod cannot throw checked exceptions, so errors go out
                        // unchecked with the partly filled message attached. I/O errors are first
                        // converted to a parse exception.
                        throw new RuntimeException(e.setUnfinishedMessage(this));

                    } catch (IOException e) {
                        throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));

                    }

                }
                // Any non-null return signals success. The parsed values live in this, not in the
                // returned object.
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER:
                // Double-checked locking on the volatile PARSER creates the parser once, even
                // under concurrent calls.
                if (PARSER == null) {
                    synchronized (Credential.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
        }

        throw new UnsupportedOperationException();
    }
    public int getSerializedSize(){
        // -1 means the size is not yet computed. Later calls reuse the cached value, so it is
        // valid only once the message stops changing.
        int size = this.memoizedSerializedSize;
        if (size != -1){
            return size;
        } else {
            size = 0;
            // Example: with only userId_ = 5 set, the size is 1 tag byte plus 1 varint byte, which
            // is 2. A negative id takes 10 varint bytes.
            if (this.userId_ != 0){
                size += CodedOutputStream.computeInt64Size(1, this.userId_);
            }
            if (!this.appId_.isEmpty()){
                size += CodedOutputStream.computeStringSize(2, this.getAppId());
            }
            if (!this.openId_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(3, this.getOpenId());
            }
            if (this.flags_ != 0){
                size += CodedOutputStream.computeInt32Size(4, this.flags_);
            }
            if (!this.code_.isEmpty()){
                size += CodedOutputStream.computeStringSize(5, this.getCode());
            }
            if (this.token_ != null){
                // A set but empty BindRequest still adds 2 bytes (tag and zero length), since
                // presence here means token_ != null.
                size += CodedOutputStream.computeMessageSize(6, this.getToken());
            }
            this.memoizedSerializedSize = size;
            return size;
        }
    }
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (this.userId_ != 0){
            output.writeInt64(1, this.userId_);
        }
        if (!this.appId_.isEmpty()){
            output.writeString(2, this.getAppId());
        }
        if (!this.openId_.isEmpty()){
            output.writeString(3, this.getOpenId());
        }
        if (this.flags_ != 0){
            output.writeInt32(4, this.flags_);
        }
        if (!this.code_.isEmpty()){
            output.writeString(5, this.getCode());
        }

        if (this.token_ != null){
            output.writeMessage(6, this.getToken());
        }
    }

    /** 赋初值 **/
    private static final Credential DEFAULT_INSTANCE = new Credential();

    /*解析器*/
    private static volatile Parser<Credential> PARSER;

    static {
        // Freezes the shared default so builders and parsers seeded from it cannot alter it.
        DEFAULT_INSTANCE.makeImmutable();
    }

}
