/*
 * Wire numbers for the bind type, with 0 as the not-set value; getNumber returns each constant's
 * number.
 */
package app.bind.proto;

import com.google.protobuf.Internal;

public enum BindType
    implements Internal.EnumLite {
  CURRENT_BIND_WECHAT_ID(1),
  OTHER_BIND_USER(2),
  BINDINFO_NOT_SET(0);
  
  public final int getNumber() {
    return number;
  }

  private final int number;
  private BindType(int value) { number = value; }
  }
