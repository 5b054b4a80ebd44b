package app.bind.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class Event extends com.google.protobuf.GeneratedMessageLite<Event, Event.EventBuilder> implements EventOrBuilder {
    private static final Event DEFAULT_INSTANCE = new Event();
    private static volatile Parser<Event> PARSER = null;
    private long bookId_;
    private String deviceId_ = "";
    private String token_ = "";
    private long userId_;

    private Event() {
    }

    public String getToken() {
        return this.token_;
    }

    private void setToken(String value) {
        if (value != null) {
            this.token_ = value;
            return;
        }
        throw new NullPointerException();
    }

    public long getBookId() {
        return this.bookId_;
    }

    private void setBookId(long value) {
        this.bookId_ = value;
    }

    private void setDeviceId(String value) {
        if (value != null) {
            this.deviceId_ = value;
            return;
        }
        throw new NullPointerException();
    }

    public long getUserId() {
        return this.userId_;
    }

    private void setUserId(long value) {
        this.userId_ = value;
    }

    public static EventBuilder newBuilder() {
        return (EventBuilder) DEFAULT_INSTANCE.toBuilder();
    }

    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Event();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new EventBuilder();
            case VISIT:
                Event other = (Event) arg1;
                boolean z = false;
                this.userId_ = ((GeneratedMessageLite.Visitor) arg0).visitLong(this.userId_ != 0, this.userId_, other.userId_ != 0, other.userId_);
                this.token_ = ((GeneratedMessageLite.Visitor) arg0).visitString(!this.token_.isEmpty(), this.token_, !other.token_.isEmpty(), other.token_);
                this.bookId_ = ((GeneratedMessageLite.Visitor) arg0).visitLong(this.bookId_ != 0, this.bookId_, other.bookId_ != 0, other.bookId_);
                if (!this.deviceId_.isEmpty()) {
                    z = true;
                }
                this.deviceId_ = ((GeneratedMessageLite.Visitor) arg0).visitString(z, this.deviceId_, !other.deviceId_.isEmpty(), other.deviceId_);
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
                                this.userId_ = input.readInt64();
                                continue;
                            } else if (tag == 18) {
                                this.token_ = input.readStringRequireUtf8();
                                continue;
                            } else if (tag == 24) {
                                this.bookId_ = input.readInt64();
                                continue;
                            } else if (tag == 34) {
                                this.deviceId_ = input.readStringRequireUtf8();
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
                    synchronized (Event.class) {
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
        long userId = this.userId_;
        if (userId != 0) {
            size2 = 0 + CodedOutputStream.computeInt64Size(1, userId);
        }
        if (!this.token_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(2, getToken());
        }
        long bookId = this.bookId_;
        if (bookId != 0) {
            size2 += CodedOutputStream.computeInt64Size(3, bookId);
        }
        if (!this.deviceId_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(4, getDeviceId());
        }
        this.memoizedSerializedSize = size2;
        return size2;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        long userId = this.userId_;
        if (userId != 0) {
            output.writeInt64(1, userId);
        }
        if (!this.token_.isEmpty()) {
            output.writeString(2, getToken());
        }
        long bookId = this.bookId_;
        if (bookId != 0) {
            output.writeInt64(3, bookId);
        }
        if (!this.deviceId_.isEmpty()) {
            output.writeString(4, getDeviceId());
        }
    }

    public static final class EventBuilder extends GeneratedMessageLite.Builder<Event, EventBuilder> implements EventOrBuilder {
        private EventBuilder() {
            super(Event.DEFAULT_INSTANCE);
        }

        public EventBuilder setToken(String value) {
            copyOnWrite();
            ((Event) this.instance).setToken(value);
            return this;
        }

        public EventBuilder setBookId(long value) {
            copyOnWrite();
            ((Event) this.instance).setBookId(value);
            return this;
        }

        public EventBuilder setDeviceId(String value) {
            copyOnWrite();
            ((Event) this.instance).setDeviceId(value);
            return this;
        }

        public EventBuilder setUserId(long value) {
            copyOnWrite();
            ((Event) this.instance).setUserId(value);
            return this;
        }
    }

    public String getDeviceId() {
        return this.deviceId_;
    }
}
