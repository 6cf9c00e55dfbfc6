// Stand-in for the Yandex AppMetrica SDK's YandexMetrica: calls only log; nothing is sent.
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public final class YandexMetrica {
    private static final String TAG = "YandexMetrica";

    private YandexMetrica() {}

    public static void activate(Context context, YandexMetricaConfig config) {
        Log.d(TAG, "activate");
    }

    public static void enableActivityAutoTracking(Application application) {
        Log.d(TAG, "enableActivityAutoTracking");
    }
}
