package app.common.base.util;

public final class ClientInfo {
    /** package/version of this client, sent with every account request */
    public static String info = "";
}
