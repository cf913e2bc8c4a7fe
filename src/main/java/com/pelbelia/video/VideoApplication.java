/*
 * Initializes xUtils at process start, so that x.task() and x.getDb() work in the other classes.
 */
package com.pelbelia.video;

import android.app.Application;

import org.xutils.x;

public class VideoApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
    }
}
