package app.common.base.util;

public final class ConfigConstants {
    /** Base address of a server on this machine that stands in for all three (-Dbookreader.server=http://127.0.0.1:PORT). */
    public static final String server = System.getProperty("bookreader.server");
    public static final String apiUrl = server == null ? "https://books.example/api/v1/" : server + "/api/v1/";
    public static final String payUrl = server == null ? "http://bookreader.example/api/v1/" : server + "/api/v1/";
    public static final String promptUrl = server == null ? "https://app.promptserver.example/download/single_prompt_msg.json" : server + "/download/single_prompt_msg.json";
    public static final long payCheckInterval = 24 * 60 * 60 * 1000L;
}
