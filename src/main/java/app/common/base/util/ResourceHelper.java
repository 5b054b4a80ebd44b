package app.common.base.util;

public final class ResourceHelper {
    public static final ResourceHelper instance = new ResourceHelper();

    /** id of the string named prefix + code, 0 when there is none */
    public int findId(String prefix, int code) {
        return AppHelper.context.getResources().getIdentifier(prefix + code, "string", AppHelper.context.getPackageName());
    }
}
