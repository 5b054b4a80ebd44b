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
    private long endTime_;
    private String detail_ = "";
    private String kind_ = "";
    private long startTime_;

    private Event() {
    }

    public String getKind() {
        return this.kind_;
    }

    private void setKind(String value) {
        if (value != null) {
            this.kind_ = value;
            return;
        }
        throw new NullPointerException();
    }

    public long getEndTime() {
        return this.endTime_;
    }

    private void setEndTime(long value) {
        this.endTime_ = value;
    }

    private void setDetail(String value) {
        if (value != null) {
            this.detail_ = value;
            return;
        }
        throw new NullPointerException();
    }

    public long getStartTime() {
        return this.startTime_;
    }

    private void setStartTime(long value) {
        this.startTime_ = value;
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
                this.startTime_ = ((GeneratedMessageLite.Visitor) arg0).visitLong(this.startTime_ != 0, this.startTime_, other.startTime_ != 0, other.startTime_);
                this.kind_ = ((GeneratedMessageLite.Visitor) arg0).visitString(!this.kind_.isEmpty(), this.kind_, !other.kind_.isEmpty(), other.kind_);
                this.endTime_ = ((GeneratedMessageLite.Visitor) arg0).visitLong(this.endTime_ != 0, this.endTime_, other.endTime_ != 0, other.endTime_);
                if (!this.detail_.isEmpty()) {
                    z = true;
                }
                this.detail_ = ((GeneratedMessageLite.Visitor) arg0).visitString(z, this.detail_, !other.detail_.isEmpty(), other.detail_);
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
                                this.startTime_ = input.readInt64();
                                continue;
                            } else if (tag == 18) {
                                this.kind_ = input.readStringRequireUtf8();
                                continue;
                            } else if (tag == 24) {
                                this.endTime_ = input.readInt64();
                                continue;
                            } else if (tag == 34) {
                                this.detail_ = input.readStringRequireUtf8();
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
        long startTime = this.startTime_;
        if (startTime != 0) {
            size2 = 0 + CodedOutputStream.computeInt64Size(1, startTime);
        }
        if (!this.kind_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(2, getKind());
        }
        long endTime = this.endTime_;
        if (endTime != 0) {
            size2 += CodedOutputStream.computeInt64Size(3, endTime);
        }
        if (!this.detail_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(4, getDetail());
        }
        this.memoizedSerializedSize = size2;
        return size2;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        long startTime = this.startTime_;
        if (startTime != 0) {
            output.writeInt64(1, startTime);
        }
        if (!this.kind_.isEmpty()) {
            output.writeString(2, getKind());
        }
        long endTime = this.endTime_;
        if (endTime != 0) {
            output.writeInt64(3, endTime);
        }
        if (!this.detail_.isEmpty()) {
            output.writeString(4, getDetail());
        }
    }

    public static final class EventBuilder extends GeneratedMessageLite.Builder<Event, EventBuilder> implements EventOrBuilder {
        private EventBuilder() {
            super(Event.DEFAULT_INSTANCE);
        }

        public EventBuilder setKind(String value) {
            copyOnWrite();
            ((Event) this.instance).setKind(value);
            return this;
        }

        public EventBuilder setEndTime(long value) {
            copyOnWrite();
            ((Event) this.instance).setEndTime(value);
            return this;
        }

        public EventBuilder setDetail(String value) {
            copyOnWrite();
            ((Event) this.instance).setDetail(value);
            return this;
        }

        public EventBuilder setStartTime(long value) {
            copyOnWrite();
            ((Event) this.instance).setStartTime(value);
            return this;
        }
    }

    public String getDetail() {
        return this.detail_;
    }
}
