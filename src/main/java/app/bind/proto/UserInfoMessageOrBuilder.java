/*
 * Marker interface adding no members to MessageLiteOrBuilder.
 */
package app.bind.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface UserInfoMessageOrBuilder extends MessageLiteOrBuilder {
}
