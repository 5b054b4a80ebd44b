/*
 * Empty interface implemented by both Item and ItemBuilder; it adds no methods.
 */
package app.bind.proto;

public interface ItemOrBuilder
    extends com.google.protobuf.MessageLiteOrBuilder {
}
