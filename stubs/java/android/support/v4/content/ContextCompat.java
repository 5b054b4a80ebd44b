/*
 * Stand-in for the support library's android.support.v4.content.ContextCompat (not in the
 * support-v4 r7 jar): only getColor, which reads the colour from the context's resources.
 */
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {
    @SuppressWarnings("deprecation")
    public static int getColor(Context context, int id) {
        return context.getResources().getColor(id);
    }
}
