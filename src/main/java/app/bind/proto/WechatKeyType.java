/*
 * Maps three key kinds to the fixed numbers 2, 3 and 0, which protobuf lite reads through
 * getNumber.
 */
package app.bind.proto;

import com.google.protobuf.Internal;

public enum WechatKeyType implements Internal.EnumLite{
    WECHAT_CODE(2),
    WECHAT_ID(3),
    WECHATKEY_NOT_SET(0);

    private final int value;

    private WechatKeyType(int value){
        this.value = value;
    }

    @Override
    public int getNumber() {
        return value;
    }
}
