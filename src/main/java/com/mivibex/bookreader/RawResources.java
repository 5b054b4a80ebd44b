/*
 * Resolves a raw resource's integer ID from its name at run time, giving 0 when absent.
 */
package com.mivibex.bookreader;

import android.content.Context;

public class RawResources {

    public static int getRawId(Context context, String name){
        return context.getResources().getIdentifier(name, "raw", context.getPackageName());
    }
}
