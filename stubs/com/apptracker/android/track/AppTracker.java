// Stand-in for the Leadbolt AppTracker SDK: fetches nothing; caching a module reports
// onModuleCached later on the main thread; loadModule shows the module, counts it in
// modulesShown and reports onModuleLoaded.
package com.apptracker.android.track;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.apptracker.android.listener.AppModuleListener;

public class AppTracker {

    /** How many times a module was shown. */
    public static int modulesShown;

    private static AppModuleListener moduleListener;

    public static void setModuleListener(AppModuleListener listener) {
        moduleListener = listener;
    }

    public static void startSession(Context context, String apiKey) {
    }

    public static void loadModuleToCache(Context context, final String placement) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (moduleListener != null) {
                    moduleListener.onModuleCached(placement);
                }
            }
        });
    }

    public static void loadModule(Context context, String placement) {
        modulesShown++;
        if (moduleListener != null) {
            moduleListener.onModuleLoaded(placement);
        }
    }

    public static void destroyModule() {
    }
}
