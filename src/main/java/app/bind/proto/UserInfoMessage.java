/*
 * Defines a lite protobuf message with sixteen fields numbered 1 to 16: three int32, three int64,
 * nine strings and a nested Profile. Builder setters call copyOnWrite and then private setters,
 * and every string setter rejects null. version_ and remark_ have no setter and are filled only by
 * parsing or merging. getSerializedSize and writeTo encode each field only when it differs from
 * its default. dynamicMethod answers the runtime's requests for instances, merging, stream parsing
 * and the shared parser. fromByteString and fromBytes parse raw data against the frozen
 * DEFAULT_INSTANCE.
 */
package app.bind.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Populated instances come from Builder, from fromByteString or fromBytes, or from the merge and
 * parse paths in dynamicMethod.
 */
public final class UserInfoMessage extends GeneratedMessageLite<UserInfoMessage, UserInfoMessage.Builder> implements UserInfoMessageOrBuilder{
    /**
     * Private, so instances are made only for DEFAULT_INSTANCE and in dynamicMethod's
     * NEW_MUTABLE_INSTANCE case.
     */
    private UserInfoMessage(){}

    /**
     * The int and long fields treat 0 as unset: a zero is not written and does not overwrite
     * another message's value when merging.
     */
    private int platform_;
    private int version_;
    private int status_;
    /**
     * Null means field 13 is absent. getProfile hides this by returning
     * Profile.getDefaultInstance().
     */
    private Profile profile_;
    private long accountId_;
    private long timestamp_;
    private long tokenExpireTime_;
    /**
     * Strings start empty and their setters reject null, so the isEmpty tests in serialization and
     * VISIT always see a non-null value.
     */
    private String appId_ = "";
    private String openId_ = "";
    private String unionId_ = "";
    private String code_ = "";
    private String token_ = "";
    private String deviceId_ = "";
    private String nickname_ = "";
    private String avatarUrl_ = "";
    /**
     * remark_ (field 16) and version_ (field 10) have no setter, so they change only through
     * parsing or merging.
     */
    private String remark_ = "";

    public String getOpenId(){return this.openId_;}
    private void setOpenId(String value){
        // Throws NullPointerException on null. The same check guards every string setter in this
        // class.
        if(value == null) throw new NullPointerException();
        openId_ = value;
    }
    public String getAppId(){return appId_;}
    private void setAppId(String value){
        if(value == null) throw new NullPointerException();
        appId_ = value;
    }
    public String getCode(){return code_;}
    private void setCode(String value) {
        if(value == null) throw new NullPointerException();
        this.code_ = value;
    }
    public String getToken(){return token_;}

    public int getStatus(){return status_;}

    /**
     * Private like every setter here; Builder calls it after copyOnWrite.
     */
    private void setPlatform(int value) {this.platform_ = value;}

    public String getUnionId() {return this.unionId_;}
    private void setUnionId(String value){
        if(value == null) throw new NullPointerException();
        unionId_ = value;
    }

    public Profile getProfile(){
        // Returns a default Profile instead of null when field 13 is unset, so reads can be
        // chained without null checks.
        return this.profile_ == null ? Profile.getDefaultInstance() : profile_;
    }
    private void setProfile(Profile profile) {
        if(profile == null) throw new NullPointerException();
        profile_ = profile;
    }

    public String getAvatarUrl() {return this.avatarUrl_;}
    private void setAvatarUrl(String value) {
        if(value == null) throw new NullPointerException();
        avatarUrl_ = value;
    }

    private void setDeviceId(String value){
        if(value == null) throw new NullPointerException();
        this.deviceId_ = value;
    }

    private void setTokenExpireTime(long value) {this.tokenExpireTime_ = value;}

    public String getDeviceId() {return this.deviceId_;}

    private void setStatus(int value) {this.status_ = value;}

    public String getNickname() {return this.nickname_;}
    private void setToken(String value) {
        if(value == null) throw new NullPointerException();
        this.token_ = value;
    }

    private void setTimestamp(long value) {this.timestamp_ = value;}
    public long getTimestamp(){return this.timestamp_;}
    public long getTokenExpireTime() {return this.tokenExpireTime_;}

    public long getAccountId(){return this.accountId_;}
    private void setAccountId(long value) {this.accountId_ = value;}

    public int getPlatform(){return this.platform_;}

    private void setNickname(String value) {
        if(value == null) throw new NullPointerException();
        this.nickname_ = value;
    }

    public String getRemark() {return this.remark_;}

    @Override
    public int getSerializedSize(){
        // -1 means the size is not yet computed. After the first call the cached size is returned,
        // so it holds only for a message that no longer changes.
        int size = this.memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;

        // Example: accountId_ = 300 costs 1 tag byte plus 2 varint bytes, which is 3.
        if (this.accountId_ != 0){size += CodedOutputStream.computeInt64Size(1, this.accountId_);}
        if (!this.appId_.isEmpty()){size += CodedOutputStream.computeStringSize(2, this.getAppId());}

        if (!this.openId_.isEmpty()){size += CodedOutputStream.computeStringSize(3, this.getOpenId());}
        if (!this.unionId_.isEmpty()){size += CodedOutputStream.computeStringSize(4, this.getUnionId());}
        if (!this.code_.isEmpty()){size += CodedOutputStream.computeStringSize(5, this.getCode());}
        if (!this.token_.isEmpty()){size += CodedOutputStream.computeStringSize(6, this.getToken());}

        if (!this.deviceId_.isEmpty()){size += CodedOutputStream.computeStringSize(7, this.getDeviceId());}
        if (this.platform_ != 0) {size += CodedOutputStream.computeInt32Size(8, this.platform_);}
        if (this.timestamp_ != 0){size += CodedOutputStream.computeInt64Size(9, this.timestamp_);}
        if (this.version_ != 0){size += CodedOutputStream.computeInt32Size(10, this.version_);}
        if (!this.nickname_.isEmpty()) {size += CodedOutputStream.computeStringSize(11, getNickname());}
        if (this.status_ != 0){size += CodedOutputStream.computeInt32Size(12, this.status_);}
        // Presence of field 13 means profile_ != null, so a set but empty Profile still costs 2
        // bytes (tag and zero length).
        if (this.profile_ != null){size += CodedOutputStream.computeMessageSize(13, this.getProfile());}

        if (!this.avatarUrl_.isEmpty()){size += CodedOutputStream.computeStringSize(14, this.getAvatarUrl());}
        if (this.tokenExpireTime_ != 0){size += CodedOutputStream.computeInt64Size(15, this.tokenExpireTime_);}
        // Field 16 needs a 2-byte tag because 16 << 3 | 2 = 130 exceeds 127. So remark_ = "ab"
        // costs 2 + 1 + 2 = 5 bytes.
        if (!this.remark_.isEmpty()){size += CodedOutputStream.computeStringSize(16, this.getRemark());}
        this.memoizedSerializedSize = size;

        return size;

    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Emits fields in ascending number order under exactly the conditions getSerializedSize
        // uses. Changing one without the other makes the length prefix wrong when this message is
        // nested in another.
        if (this.accountId_ != 0){output.writeInt64(1, this.accountId_);}
        if (!this.appId_.isEmpty()){output.writeString(2, this.getAppId());}

        if (!this.openId_.isEmpty()){output.writeString(3, getOpenId());}
        if (!this.unionId_.isEmpty()){output.writeString(4, getUnionId());}
        if (!this.code_.isEmpty()){output.writeString(5, getCode());}
        if (!this.token_.isEmpty()) {output.writeString(6, getToken());}

        if (!this.deviceId_.isEmpty()){output.writeString(7, getDeviceId());}
        if (this.platform_ != 0){output.writeInt32(8, this.platform_);}
        if (this.timestamp_ != 0){output.writeInt64(9, this.timestamp_);}
        if (this.version_ != 0) {output.writeInt32(10, this.version_);}
        if (!this.nickname_.isEmpty()){output.writeString(11, getNickname());}
        if (this.status_ != 0){output.writeInt32(12, this.status_);}
        if (this.profile_ != null){output.writeMessage(13, this.getProfile());}

        if (!this.avatarUrl_.isEmpty()){output.writeString(14, this.getAvatarUrl());}
        if (this.tokenExpireTime_ != 0){output.writeInt64(15, this.tokenExpireTime_);}
        if (!this.remark_.isEmpty()){output.writeString(16, this.getRemark());}
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1){
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UserInfoMessage();
            case IS_INITIALIZED:
                // The runtime reads any non-null answer as initialized; there are no required
                // fields.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Nothing to freeze, because the message has no repeated or map fields.
                return null;
            case NEW_BUILDER:
                return new Builder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                UserInfoMessage other = (UserInfoMessage) arg1;
                // Merges other into this field by field. For scalars and strings, a non-default
                // value in other wins; visitMessage merges the two Profile messages.
                this.accountId_ = visitor.visitLong(this.accountId_ != 0, this.accountId_, other.accountId_ != 0, other.accountId_);
                this.appId_ = visitor.visitString(!this.appId_.isEmpty(), this.appId_, !other.appId_.isEmpty(), other.appId_);
                this.openId_ = visitor.visitString(!this.openId_.isEmpty(), this.openId_, !other.openId_.isEmpty(), other.openId_);
                this.unionId_ = visitor.visitString(!this.unionId_.isEmpty(), this.unionId_, !other.unionId_.isEmpty(), other.unionId_);
                this.code_ = visitor.visitString(!this.code_.isEmpty(), this.code_, !other.code_.isEmpty(), other.code_);
                this.token_ = visitor.visitString(!this.token_.isEmpty(), this.token_, !other.token_.isEmpty(), other.token_);
                this.deviceId_ = visitor.visitString(!this.deviceId_.isEmpty(), this.deviceId_, !other.deviceId_.isEmpty(), other.deviceId_);
                this.platform_ = visitor.visitInt(this.platform_ != 0, this.platform_, other.platform_ != 0, other.platform_);
                this.timestamp_ = visitor.visitLong(this.timestamp_ != 0, this.timestamp_, other.timestamp_ != 0, other.timestamp_);
                this.version_ = visitor.visitInt(this.version_ != 0, this.version_, other.version_ != 0, other.version_);
                this.nickname_ = visitor.visitString(!this.nickname_.isEmpty(), this.nickname_, !other.nickname_.isEmpty(), other.nickname_);
                this.status_ = visitor.visitInt(this.status_ != 0, this.status_, other.status_ != 0, other.status_);
                this.profile_ = visitor.visitMessage(this.profile_, other.profile_);
                this.avatarUrl_ = visitor.visitString(!this.avatarUrl_.isEmpty(), this.avatarUrl_, !other.avatarUrl_.isEmpty(), other.avatarUrl_);
                this.tokenExpireTime_ = visitor.visitLong(this.tokenExpireTime_ != 0, this.tokenExpireTime_, other.tokenExpireTime_ != 0, other.tokenExpireTime_);
                this.remark_ = visitor.visitString(!this.remark_.isEmpty(), this.remark_, !other.remark_.isEmpty(), other.remark_);
                MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;

                // Loops until tag 0 (end of input) or an end-group tag. The case labels run from
                // field 16 down to field 1, and their order has no effect.
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            // 130 is field 16 with wire type 2 (length-delimited). Likewise 120 =
                            // 15 << 3 | 0 is a varint, and 96 = 12 << 3 | 0.
                            case 130:
                                this.remark_ = input.readStringRequireUtf8();
                                continue;
                            case 120:
                                this.tokenExpireTime_ = input.readInt64();
                                continue;
                            case 114:
                                this.avatarUrl_ = input.readStringRequireUtf8();
                                continue;
                            case 106: // 106 : profile
                                // If a profile was already read, the new one is merged onto it
                                // rather than replacing it, as protobuf requires for a message
                                // field that occurs more than once.
                                GeneratedMessageLite.Builder builder = null;
                                if(this.profile_ != null){
                                    builder = this.profile_.toBuilder();
                                }
                                this.profile_ = input.readMessage(Profile.parser(), extensionRegistry);
                                if(builder != null){
                                    builder.mergeFrom(this.profile_);
                                    this.profile_ = (Profile) builder.buildPartial();
                                }
                                continue;
                            case 96:
                                this.status_ = input.readInt32();
                                continue;
                            case 90:
                                this.nickname_ = input.readStringRequireUtf8();
                                continue;
                            case 80:
                                this.version_ = input.readInt32();
                                continue;
                            case 72:
                                this.timestamp_ = input.readInt64();
                                continue;
                            case 64:
                                this.platform_ = input.readInt32();
                                continue;
                            case 58:
                                this.deviceId_ = input.readStringRequireUtf8();
                                continue;
                            case 50:
                                this.token_ = input.readStringRequireUtf8();
                                continue;
                            case 42:
                                this.code_ = input.readStringRequireUtf8();
                                continue;
                            case 34:
                                this.unionId_ = input.readStringRequireUtf8();
                                continue;
                            case 26:
                                this.openId_ = input.readStringRequireUtf8();
                                continue;
                            case 18:
                                this.appId_ = input.readStringRequireUtf8();
                                continue;
                            case 8:
                                this.accountId_ = input.readInt64();
                                continue;
                            // Tag 0 means end of input. The break leaves the switch and sets done.
                            case 0:
                                break;

                            default:
                                // Unknown fields are skipped and discarded. skipField returns
                                // false on an end-group tag, which ends parsing.
                                if (!input.skipField(tag))
                                    break;
                                continue;
                        }
                        done = true;

                    } catch (InvalidProtocolBufferException e) {
                        // Checked exceptions cannot leave dynamicMethod, so parse errors are
                        // wrapped unchecked with the partly filled message attached. I/O errors
                        // are first turned into a parse exception.
                        throw new RuntimeException(e.setUnfinishedMessage(this));

                    } catch (IOException e) {
                        throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage()))
                                .setUnfinishedMessage(this));

                    }
                }
                // The return value only signals success. The parsed data is stored in this.
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER:
                // Double-checked locking on the volatile PARSER creates one parser lazily, and all
                // threads share it.
                if (PARSER == null){
                    synchronized (UserInfoMessage.class){
                        if (PARSER == null){
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            // Any other MethodToInvoke value is rejected.
            default:
                    throw new UnsupportedOperationException();
        }

    }

    /**
     * create builder
     * @return builder
     */
    public static Builder newBuilder(){
        // Starts a builder from the frozen default, so every field begins unset.
        return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Exposes setters for fourteen of the sixteen fields. Each returns this for chaining.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<UserInfoMessage, Builder> implements UserInfoMessageOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setAccountId(long value) {
            // copyOnWrite must precede each change so that a message already returned by build()
            // keeps its values.
            copyOnWrite();
            ((UserInfoMessage) this.instance).setAccountId(value);
            return this;
        }

        public Builder setAppId(String value) {
            copyOnWrite();
            ((UserInfoMessage) this.instance).setAppId(value);
            return this;
        }

        public Builder setOpenId(String value) {
            copyOnWrite();
            ((UserInfoMessage) this.instance).setOpenId(value);
            return this;
        }

        public Builder setUnionId(String value) {
            copyOnWrite();
            ((UserInfoMessage) this.instance).setUnionId(value);
            return this;
        }

        public Builder setCode(String value) {
            copyOnWrite();
            ((UserInfoMessage) this.instance).setCode(value);
            return this;
        }

        public Builder setToken(String value) {
            copyOnWrite();
            ((UserInfoMessage) this.instance).setToken(value);
            return this;
        }

        public Builder setDeviceId(String value) {
            copyOnWrite();
            ((UserInfoMessage) this.instance).setDeviceId(value);
            return this;
        }

        public Builder setPlatform(int value) {
            copyOnWrite();
            ((UserInfoMessage) this.instance).setPlatform(value);
            return this;
        }

        public Builder setTimestamp(long value) {
            copyOnWrite();
            ((UserInfoMessage) this.instance).setTimestamp(value);
            return this;
        }

        public Builder setNickname(String value) {
            copyOnWrite();
            ((UserInfoMessage) this.instance).setNickname(value);
            return this;
        }

        public Builder setStatus(int value) {
            copyOnWrite();
            ((UserInfoMessage) this.instance).setStatus(value);
            return this;
        }

        public Builder setProfile(Profile value) {
            // A null Profile throws NullPointerException, and no setter here clears field 13.
            copyOnWrite();
            ((UserInfoMessage) this.instance).setProfile(value);
            return this;
        }

        public Builder setAvatarUrl(String value) {
            copyOnWrite();
            ((UserInfoMessage) this.instance).setAvatarUrl(value);
            return this;
        }

        public Builder setTokenExpireTime(long value) {
            copyOnWrite();
            ((UserInfoMessage) this.instance).setTokenExpireTime(value);
            return this;
        }


    }

    /**
     * Shared default: it seeds new builders and the parser and is frozen in the static block
     * below.
     */
    private static final UserInfoMessage DEFAULT_INSTANCE = new UserInfoMessage();
    /**
     * Created on the first GET_PARSER request; volatile so other threads see the fully built
     * parser.
     */
    private static volatile Parser<UserInfoMessage> PARSER;

    /**
     * Turns InvalidProtocolBufferException into IllegalArgumentException, so callers need no
     * checked handling. Empty data yields an instance with every field unset.
     */
    public static UserInfoMessage fromByteString(ByteString data) {
        try {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalArgumentException(e);
        }
    }
    /**
     * Same parse on a byte array, but malformed input surfaces as the checked
     * InvalidProtocolBufferException.
     */
    public static UserInfoMessage fromBytes(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    static {
        // Runs after DEFAULT_INSTANCE is assigned and freezes it, so nothing seeded from it can
        // change the shared default.
        DEFAULT_INSTANCE.makeImmutable();
    }
}
