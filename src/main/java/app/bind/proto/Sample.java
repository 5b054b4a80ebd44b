/*
 * Protobuf-lite message holding a timestamp and a float weight, readable from bytes through
 * fromBytes. Its builder has no setters, so non-default values arrive only by parsing or by VISIT
 * merges in dynamicMethod. writeTo and getSerializedSize emit each field only when it differs from
 * zero.
 */
package app.bind.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class Sample extends
    GeneratedMessageLite<Sample, Sample.SampleBuilder> implements
    SampleOrBuilder {
	 private static final Sample DEFAULT_INSTANCE;
	 private static volatile Parser<Sample> PARSER;
	  public static Sample fromBytes(com.google.protobuf.ByteString data)
	      throws InvalidProtocolBufferException {
	    // Parses against DEFAULT_INSTANCE; malformed input throws InvalidProtocolBufferException.
	    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
	  }
  private Sample() {
  }
  private long timestamp_;
  public long getTimestamp() {
    return timestamp_;
  }

  /**
   * As with timestamp, zero means unset: a weight of 0 is neither written nor distinguishable from
   * a missing one.
   */
  private float weight_;
  public float getWeight() {
    return weight_;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (timestamp_ != 0L) {
      output.writeInt64(1, this.getTimestamp());
    }
    // Since -0.0F == 0F in Java, a negative-zero weight is not written, while NaN is.
    if (weight_ != 0F) {
      output.writeFloat(2, this.getWeight());
    }
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    // -1 means not yet computed; otherwise the cached total is returned.
    if (size != -1) return size;

    size = 0;
    if (timestamp_ != 0L) {
      size += CodedOutputStream
        .computeInt64Size(1, this.getTimestamp());
    }
    if (weight_ != 0F) {
      // A float always costs 5 bytes: one for tag 2 and four fixed bytes.
      size += CodedOutputStream
        .computeFloatSize(2, this.getWeight());
    }
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Protobuf type {@code Sample}
   */
  public static final class SampleBuilder extends
      GeneratedMessageLite.Builder<Sample, SampleBuilder>
      implements SampleOrBuilder {
    private SampleBuilder() {
      super(DEFAULT_INSTANCE);
    }
  }

  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new Sample();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new Sample.SampleBuilder();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        Sample other = (Sample) arg1;
        timestamp_ = visitor.visitLong(timestamp_ != 0L, this.timestamp_, other.timestamp_ != 0L, other.timestamp_);
        // Merging from an other whose weight is 0 keeps this weight.
        weight_ = visitor.visitFloat(weight_ != 0F, this.weight_, other.weight_ != 0F, other.weight_);
        MergeFromVisitor mergeFromVisitor =
            MergeFromVisitor.INSTANCE;
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry =
            (ExtensionRegistryLite) arg1;
        boolean done = false;
        while (!done) {
          try {
            // 8 is field 1 as a varint; 21 is field 2 with wire type 5, a fixed 32-bit value (2 *
            // 8 + 5); 0 ends the input.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 8: {
                timestamp_ = input.readInt64();
                break;
              }
              case 21: {

                weight_ = input.readFloat();
                break;
              }
              default: {
                // Unknown fields are dropped; skipField returning false on an end-group tag stops
                // the loop.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Wraps errors with the partly parsed Sample attached.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
      }
      // Also reached by fall-through from MERGE_FROM_STREAM after its loop.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        if (PARSER == null) {
          synchronized (Sample.class) {
            // Double-checked under the class lock so only one parser is built; volatile publishes
            // it to other threads.
            if (PARSER == null) {
              PARSER =
                  new DefaultInstanceBasedParser<Sample>(
                      DEFAULT_INSTANCE
                  );
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }

  static {
    // Assigned and frozen at class initialization, before fromBytes or a builder can use it.
    DEFAULT_INSTANCE = new Sample();
    DEFAULT_INSTANCE.makeImmutable();
  }
}
