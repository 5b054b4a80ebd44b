package app.bind.proto;

public interface EventOrBuilder2
    extends com.google.protobuf.MessageLiteOrBuilder {
}
