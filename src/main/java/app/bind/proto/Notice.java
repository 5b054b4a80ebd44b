package app.bind.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class Notice extends com.google.protobuf.GeneratedMessageLite<Notice, Notice.NoticeBuilder> implements NoticeOrBuilder {
    private static final Notice DEFAULT_INSTANCE = new Notice();
    private static volatile Parser<Notice> PARSER = null;
    private int count_;
    private String label_ = "";
    private ByteString payload_ = ByteString.EMPTY;

    private Notice() {
    }

    public static Notice parseFromBytes(byte[] data) throws InvalidProtocolBufferException {
        return (Notice) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public int getCount() {
        return this.count_;
    }

    private void setCount(int value) {
        this.count_ = value;
    }

    public String getLabel() {
        return this.label_;
    }

    private void setLabel(String value) {
        if (value != null) {
            this.label_ = value;
            return;
        }
        throw new NullPointerException();
    }

    public ByteString getPayload() {
        return this.payload_;
    }

    private void setPayload(ByteString value) {
        if (value != null) {
            this.payload_ = value;
            return;
        }
        throw new NullPointerException();
    }

    public static NoticeBuilder newBuilder() {
        return (NoticeBuilder) DEFAULT_INSTANCE.toBuilder();
    }

    public static final class NoticeBuilder extends GeneratedMessageLite.Builder<Notice, NoticeBuilder> implements NoticeOrBuilder {
        private NoticeBuilder() {
            super(Notice.DEFAULT_INSTANCE);
        }

        public NoticeBuilder setCount(int value) {
            copyOnWrite();
            ((Notice) this.instance).setCount(value);
            return this;
        }

        public NoticeBuilder setLabel(String value) {
            copyOnWrite();
            ((Notice) this.instance).setLabel(value);
            return this;
        }

        public NoticeBuilder setPayload(ByteString value) {
            copyOnWrite();
            ((Notice) this.instance).setPayload(value);
            return this;
        }
    }

    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Notice();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new NoticeBuilder();
            case VISIT:
                Notice other = (Notice) arg1;
                boolean z = false;
                this.count_ = ((GeneratedMessageLite.Visitor) arg0).visitInt(this.count_ != 0, this.count_, other.count_ != 0, other.count_);
                this.label_ = ((GeneratedMessageLite.Visitor) arg0).visitString(!this.label_.isEmpty(), this.label_, !other.label_.isEmpty(), other.label_);
                if (this.payload_ != ByteString.EMPTY) {
                    z = true;
                }
                this.payload_ = ((GeneratedMessageLite.Visitor) arg0).visitByteString(z, this.payload_, other.payload_ != ByteString.EMPTY, other.payload_);
                GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 8) {
                                this.count_ = input.readInt32();
                                continue;
                            } else if (tag == 18) {
                                this.label_ = input.readStringRequireUtf8();
                                continue;
                            } else if (tag == 26) {
                                this.payload_ = input.readBytes();
                                continue;
                            } else if (input.skipField(tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                return DEFAULT_INSTANCE;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (Notice.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        int i = this.count_;
        if (i != 0) {
            size2 = 0 + CodedOutputStream.computeInt32Size(1, i);
        }
        if (!this.label_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(2, getLabel());
        }
        if (!this.payload_.isEmpty()) {
            size2 += CodedOutputStream.computeBytesSize(3, this.payload_);
        }
        this.memoizedSerializedSize = size2;
        return size2;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        int i = this.count_;
        if (i != 0) {
            output.writeInt32(1, i);
        }
        if (!this.label_.isEmpty()) {
            output.writeString(2, getLabel());
        }
        if (!this.payload_.isEmpty()) {
            output.writeBytes(3, this.payload_);
        }
    }
}
