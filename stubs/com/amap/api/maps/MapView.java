// Plain stand-in for the AMap 3D map SDK (com.amap.api.maps.MapView), written from the project's callers: an
// empty view that owns one AMap and passes it the lifecycle calls; the map counts as loaded once
// onCreate has run and the main looper turns. The served map view needs native code.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final AMap map;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean destroyed;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        map = new AMap(context);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        handler.post(() -> {
            if (!destroyed) {
                map.onLoaded();
            }
        });
    }

    /**
     * This does nothing here, unlike the SDK's MapView, which resumes drawing its map when
     * resumed.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        destroyed = true;
        map.setMyLocationEnabled(false);
    }
}
