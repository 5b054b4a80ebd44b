/*
 * Holds one timed, positioned text region parsed from JSON: start and end in seconds become whole
 * milliseconds, so "1.5" gives 1500.
 */
package com.mivibex.bookreader;

import org.json.JSONException;
import org.json.JSONObject;

public class TextSegment {
    public TextSegment(JSONObject obj,int x, int y) throws JSONException {
        name = obj.getString("name");
        startMs =(int) (Float.parseFloat(obj.getString("start"))*1000);
        endMs =(int) (Float.parseFloat(obj.getString("end"))*1000);
        translation =obj.getString("translation");
        index =obj.getInt("index");
        // Horizontal bounds are multiplied by x and vertical bounds by y, so a left of "0.25" with
        // x 800 gives 200.
        left =Float.parseFloat(obj.getString("left"))*x ;
        right = Float.parseFloat(obj.getString("right"))*x ;
        top = Float.parseFloat(obj.getString("top"))*y;
        bottom =Float.parseFloat(obj.getString("bottom"))*y;
    }

    public String name;
    public int startMs,endMs;
    public int index ;
    public float  left,right,top,bottom;
    public String translation;
}
