package app.bind.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class BindTicket extends
    GeneratedMessageLite<
        BindTicket, BindTicket.BindTicketBuilder> implements
    BindTicketOrBuilder {
  private BindTicket() {
    ticket_ = "";
  }
  private java.lang.String ticket_;
  private void setTicket(
      java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }

    ticket_ = value;
  }

  public java.lang.String getTicket() {
    return ticket_;
  }
  
public static final class BindTicketBuilder extends
      GeneratedMessageLite.Builder<BindTicket, BindTicketBuilder> implements
      BindTicketOrBuilder {
    private BindTicketBuilder() {
      super(DEFAULT_INSTANCE);
    }

    /**
     * <code>string ticket = 1;</code>
     * @param value The ticket to set.
     * @return This builder for chaining.
     */
    public BindTicketBuilder setTicket(
        java.lang.String value) {
      copyOnWrite();
      instance.setTicket(value);
      return this;
    }

  }
  @Override
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new BindTicket();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new BindTicketBuilder();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        BindTicket other = (BindTicket) arg1;
        ticket_ = visitor.visitString(!ticket_.isEmpty(), ticket_,
            !other.ticket_.isEmpty(), other.ticket_);
        MergeFromVisitor arg = MergeFromVisitor.INSTANCE;
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        boolean done = false;
        while (!done) {
          try {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              case 10: {
                java.lang.String s = input.readStringRequireUtf8();

                ticket_ = s;
                break;
              }
            }
          }catch (com.google.protobuf.InvalidProtocolBufferException e) {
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
        if (PARSER == null) {    synchronized (BindTicket.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser<BindTicket>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }

  private static final BindTicket DEFAULT_INSTANCE;

  
  
  static {
    BindTicket defaultInstance = new BindTicket();
    defaultInstance.makeImmutable();
    DEFAULT_INSTANCE = defaultInstance;
  }
  
  private volatile static Parser<BindTicket> PARSER;
  
  public static BindTicketBuilder createBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public final void writeTo(CodedOutputStream output) throws IOException {
    if (!ticket_.isEmpty()) {
      output.writeString(1, getTicket());
    }
  }

  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (!ticket_.isEmpty()) {
      size += CodedOutputStream.computeStringSize(1, getTicket());
    }
    memoizedSerializedSize = size;
    return size;
  }
}
