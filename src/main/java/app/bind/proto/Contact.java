package app.bind.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class Contact extends com.google.protobuf.GeneratedMessageLite<Contact, Contact.ContactBuilder> implements ContactOrBuilder {
    private static final Contact DEFAULT_INSTANCE = new Contact();
    private static volatile Parser<Contact> PARSER;
    private BindRequest address_;
    private int code_;
    private String email_ = "";
    private String name_ = "";

    private Contact() {
    }

    public String getName() {
        return this.name_;
    }

    private void setName(String value) {
        if (value != null) {
            this.name_ = value;
            return;
        }
        throw new NullPointerException();
    }

    public String getEmail() {
        return this.email_;
    }

    private void setEmail(String value) {
        if (value != null) {
            this.email_ = value;
            return;
        }
        throw new NullPointerException();
    }

    public int getCode() {
        return this.code_;
    }

    private void setCode(int value) {
        this.code_ = value;
    }

    private void setAddress(BindRequest value) {
        if (value != null) {
            this.address_ = value;
            return;
        }
        throw new NullPointerException();
    }

    public static ContactBuilder newBuilder() {
        return (ContactBuilder) DEFAULT_INSTANCE.toBuilder();
    }

    public static final class ContactBuilder extends GeneratedMessageLite.Builder<Contact, ContactBuilder> implements ContactOrBuilder {
        private ContactBuilder() {
            super(Contact.DEFAULT_INSTANCE);
        }

        public ContactBuilder setName(String value) {
            copyOnWrite();
            ((Contact) this.instance).setName(value);
            return this;
        }

        public ContactBuilder setEmail(String value) {
            copyOnWrite();
            ((Contact) this.instance).setEmail(value);
            return this;
        }

        public ContactBuilder setCode(int value) {
            copyOnWrite();
            ((Contact) this.instance).setCode(value);
            return this;
        }

        public ContactBuilder setAddress(BindRequest value) {
            copyOnWrite();
            ((Contact) this.instance).setAddress(value);
            return this;
        }
    }

    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Contact();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new ContactBuilder();
            case VISIT:
                Contact other = (Contact) arg1;
                this.name_ = ((GeneratedMessageLite.Visitor) arg0).visitString(!this.name_.isEmpty(), this.name_, !other.name_.isEmpty(), other.name_);
                this.email_ = ((GeneratedMessageLite.Visitor) arg0).visitString(!this.email_.isEmpty(), this.email_, !other.email_.isEmpty(), other.email_);
                this.code_ = ((GeneratedMessageLite.Visitor) arg0).visitInt(this.code_ != 0, this.code_, other.code_ != 0, other.code_);
                this.address_ = (BindRequest) ((GeneratedMessageLite.Visitor) arg0).visitMessage(this.address_, other.address_);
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
                            if (tag == 10) {
                                this.name_ = input.readStringRequireUtf8();
                                continue;
                            } else if (tag == 18) {
                                this.email_ = input.readStringRequireUtf8();
                                continue;
                            } else if (tag == 24) {
                                this.code_ = input.readInt32();
                                continue;
                            } else if (tag == 34) {
                                BindRequest.BindRequestBuilder subBuilder = null;
                                if (this.address_ != null) {
                                    subBuilder = (BindRequest.BindRequestBuilder) this.address_.toBuilder();
                                }
                                this.address_ = (BindRequest) input.readMessage(BindRequest.parser(), extensionRegistryLite);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.address_);
                                    this.address_ = (BindRequest) subBuilder.buildPartial();
                                }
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
                    synchronized (Contact.class) {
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

    public BindRequest getAddress() {
        BindRequest address = this.address_;
        return address == null ? BindRequest.defaultInstance() : address;
    }

    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if (!this.name_.isEmpty()) {
            size2 = 0 + CodedOutputStream.computeStringSize(1, getName());
        }
        if (!this.email_.isEmpty()) {
            size2 += CodedOutputStream.computeStringSize(2, getEmail());
        }
        int i = this.code_;
        if (i != 0) {
            size2 += CodedOutputStream.computeInt32Size(3, i);
        }
        if (this.address_ != null) {
            size2 += CodedOutputStream.computeMessageSize(4, getAddress());
        }
        this.memoizedSerializedSize = size2;
        return size2;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        if (!this.name_.isEmpty()) {
            output.writeString(1, getName());
        }
        if (!this.email_.isEmpty()) {
            output.writeString(2, getEmail());
        }
        int i = this.code_;
        if (i != 0) {
            output.writeInt32(3, i);
        }
        if (this.address_ != null) {
            output.writeMessage(4, getAddress());
        }
    }
}
