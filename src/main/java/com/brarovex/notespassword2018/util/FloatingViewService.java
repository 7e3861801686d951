/*
 * Puts one view over other apps in onCreate and takes it off in onDestroy, so the bubble lives
 * exactly as long as the service. Clients can't bind to it, since onBind gives null.
 */
package com.brarovex.notespassword2018.util;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.brarovex.notespassword2018.R;

/**
 * While it runs, a bubble floats over other apps; a tap on it opens the app at its launcher and
 * stops the service, which takes the bubble away.
 */
public class FloatingViewService extends Service {
    private WindowManager mWindowManager;
    private View mFloatingView;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mFloatingView = LayoutInflater.from(this).inflate(R.layout.layout_floating_widget, null);
        // Apps that target Android O or later can't use TYPE_PHONE and must use
        // TYPE_APPLICATION_OVERLAY; both types need permission to draw over other apps.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        mWindowManager.addView(mFloatingView, params);
        mFloatingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                // An activity started from a service needs FLAG_ACTIVITY_NEW_TASK, as there is no
                // task for it to join.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                // Stopping the service runs onDestroy, which takes the bubble off the screen.
                stopSelf();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mWindowManager.removeView(mFloatingView);
    }
}
