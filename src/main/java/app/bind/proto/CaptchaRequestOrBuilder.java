/*
 * Marker interface for a lite protobuf type; it adds nothing to MessageLiteOrBuilder.
 */
package app.bind.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface CaptchaRequestOrBuilder extends
    MessageLiteOrBuilder {
}
