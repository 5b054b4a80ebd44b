/*
 * Protocol-buffer lite message with two scalar fields: an int in field 1 and a boolean flag in
 * field 2. Callers cannot change a built instance: newBuilder copies the shared default instance,
 * and each builder setter copies before writing through the private setter. The library drives
 * parsing, merging and parser creation through dynamicMethod. getSerializedSize and writeTo must
 * agree on which fields are written, since only non-default values go on the wire.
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

public final class BindInfo extends
    GeneratedMessageLite<
        BindInfo, BindInfo.BindInfoBuilder> implements
    BindInfoOrBuilder {

  /**
   * Wire field 1, filled only by parsing or merging; 0 is treated as unset and is never written.
   */
  private int bindState;
  private boolean bound;
  private BindInfo() { }
  public boolean isBound() {
    return this.bound;
  }
  private void setBound(boolean value) {
    this.bound = value;
  }
  public static BindInfoBuilder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * Parses a serialized BindInfo and turns a malformed-input checked exception into an unchecked
   * IllegalArgumentException that keeps the cause.
   */
  public static BindInfo parseBytes(
      ByteString data) {
    try {
      return parseFrom(DEFAULT_INSTANCE, data);
    } catch (InvalidProtocolBufferException e) {
      throw new IllegalArgumentException(e);
    }
  }
public static final class BindInfoBuilder extends
      GeneratedMessageLite.Builder<BindInfo, BindInfoBuilder> implements
      BindInfoOrBuilder {
    private BindInfoBuilder() {
      super(DEFAULT_INSTANCE);
    }
    public BindInfoBuilder setBound(boolean value) {
      // copyOnWrite must run first so the builder never alters an instance already handed out or
      // the shared default.
      copyOnWrite();
      instance.setBound(value);
      return this;
    }

  }
  @Override
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new BindInfo();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new BindInfoBuilder();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        BindInfo other = (BindInfo) arg1;
        // The presence flags are non-default tests, so under the merge visitor a zero in other
        // leaves this value as it is and a non-zero one replaces it.
        bindState = visitor.visitInt(bindState != 0, bindState,
            other.bindState != 0, other.bindState);
        // For a boolean the value is its own presence flag, so false counts as unset.
        bound = visitor.visitBoolean(bound, bound, other.bound, other.bound);
        MergeFromVisitor arg = MergeFromVisitor.INSTANCE;
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
        boolean done = false;
        while (!done) {
          try {
            // Each tag packs field number and wire type as number*8+type: 8 is field 1 as a varint
            // and 16 is field 2 as a varint; 0 marks the end of the input.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // Unknown fields are skipped rather than kept; skipField returns false on an
                // end-group tag, which also ends this message.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              case 8: {

                bindState = input.readInt32();
                break;
              }
              case 16: {

                bound = input.readBool();
                break;
              }
            }
          }catch (com.google.protobuf.InvalidProtocolBufferException e) {
              // The partly filled message is attached to the exception before it is rethrown
              // unchecked.
              throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
              throw new RuntimeException(
                  new com.google.protobuf.InvalidProtocolBufferException(
                      e.getMessage()).setUnfinishedMessage(this));
            }
          }
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking on the class object; the volatile field makes the parser built
        // inside the lock visible to other threads.
        if (PARSER == null) {    synchronized (BindInfo.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser<BindInfo>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }

  private static final BindInfo DEFAULT_INSTANCE;

  
  
  static {
    // The shared default is built and frozen once at class load; builders and parsers start from
    // it.
    BindInfo defaultInstance = new BindInfo();
    defaultInstance.makeImmutable();
    DEFAULT_INSTANCE = defaultInstance;
  }
  
  private volatile static Parser<BindInfo> PARSER;
  
public int getSerializedSize() {
    int size = memoizedSerializedSize;
    // -1 marks the cached size as not yet computed; once stored, the value is returned on later
    // calls.
    if (size != -1) return size;
    size = 0;
    if (bindState != 0) {
      size += CodedOutputStream
        .computeInt32Size(1, bindState);
    }
    // Example: bound true and bindState 0 give one tag byte plus one value byte, so the size is 2.
    if (bound != false) {
      size += CodedOutputStream
        .computeBoolSize(2, bound);
    }
    memoizedSerializedSize = size;
    return size;
  }
  
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fields go out in ascending number and only when non-default, matching what getSerializedSize
    // counted.
    if (bindState != 0) {
      output.writeInt32(1, bindState);
    }
    if (bound != false) {
      output.writeBool(2, bound);
    }
  }
}
