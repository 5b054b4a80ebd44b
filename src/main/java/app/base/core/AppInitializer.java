package app.base.core;

import android.app.Application;

import app.common.base.util.AppHelper;
import app.common.base.util.ClientInfo;

public final class AppInitializer {

    public static void init(Application application) {
        AppHelper.init(application);
        ClientInfo.info = application.getPackageName() + "/" + AppHelper.getPackageInfo().versionName;
    }
}
