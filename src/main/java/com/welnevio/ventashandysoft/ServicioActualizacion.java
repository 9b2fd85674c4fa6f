/*
 * Keeps a periodic synchronization check running while the device is connected. onStartCommand
 * resets the interval and time values in Utils, registers this service with a NetworkManager and,
 * if already online, posts a Runnable that calls revisarSincronizacion and then reposts itself
 * after Utils.getIntervalo(). The isOnline field is shared by that loop, onNetworkUpdate and
 * onDestroy, and a pass that reads false stops rescheduling. On each false-to-true connectivity
 * change the lock and sync flags are reset and a new loop is posted. TrackingService is also
 * started on every start command.
 */
package com.welnevio.ventashandysoft;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import conexion.Sincronizacion;

import java.util.List;

import rastreo.TrackingService;

import utils.NetworkManager;
import utils.Utils;

/**
 * Started service that runs revisarSincronizacion repeatedly on a Handler while the device is
 * online. It starts that loop again when connectivity comes back.
 */
public class ServicioActualizacion extends Service implements
        NetworkManager.NetworkHandler {
    /**
     * Created on each start command with this service as its handler; connectivity changes arrive
     * through onNetworkUpdate.
     */
    private NetworkManager networkManager;
    /**
     * Last known connectivity state, read by every loop pass before it runs or reposts.
     */
    private boolean isOnline;
    /**
     * Holds the current loop body so the Runnable can repost itself by reference.
     */
    public Runnable mRunnable = null;


    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so this service is only used through startService.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        new Utils(getApplicationContext()).resetIntervalo();
        new Utils(getApplicationContext()).resetTiempo();

        networkManager = new NetworkManager(getApplicationContext(), this);
        // The initial state is read before start(), so the first onNetworkUpdate compares against
        // it.
        isOnline = networkManager.isOnline();
        final Handler mHandler = new Handler();

        if (isOnline) {
            mRunnable = new Runnable() {

                @Override
                public void run() {
                    if (isOnline) {
                        revisarSincronizacion(getApplicationContext());
                        mHandler.postDelayed(mRunnable, new Utils(getApplicationContext()).getIntervalo()); // Set Repeat Delay
                    }
                }
            };
            // The first check runs one interval after start, not immediately.
            mHandler.postDelayed(mRunnable, new Utils(getApplicationContext()).getIntervalo());
        }

        networkManager.start();
        startTrackingService(true, true);

        return super.onStartCommand(intent, flags, startId);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void startTrackingService(boolean isFirstRun, boolean userAction) {
        if (userAction) {
            Intent startServiceIntent = new Intent(this, TrackingService.class);
            startService(startServiceIntent);
        }
    }

    public void revisarSincronizacion(Context context){
        new Utils(getApplicationContext()).getTiempo();

        // The foreground check is done per pass, so synchronization only starts while this app's
        // process is the one in front.
        ActivityManager mActivityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        String foregroundProcess = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            for (ActivityManager.RunningAppProcessInfo process : mActivityManager.getRunningAppProcesses()) {
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    foregroundProcess = process.processName;
                    break;
                }
            }
        } else {
            List<ActivityManager.RunningTaskInfo> foregroundTaskInfo = mActivityManager.getRunningTasks(1);
            foregroundProcess = foregroundTaskInfo.get(0).topActivity.getPackageName();
        }

        boolean foreground = false;
        // When no foreground process is found the value stays null and foreground stays false.
        if (foregroundProcess != null)
            foreground = foregroundProcess.equalsIgnoreCase(context.getPackageName());

        boolean bloqueado = new Utils(getApplicationContext()).getLock();

        // The lock is set before ejecutar, so later passes skip synchronization until the lock is
        // cleared again, as onNetworkUpdate and SplashActivity do.
        if (isOnline && foreground && !bloqueado && new Utils(getApplicationContext()).getSync()){
            new Utils(getApplicationContext()).setLock(true);
            new Sincronizacion(context).ejecutar();
        }
    }

    @Override
    public void onDestroy() {
        // The loop reads isOnline on every pass, so it ends here instead of outliving the service.
        isOnline = false;
        super.onDestroy();
    }

    @Override
    public void onNetworkUpdate(boolean isOnline) {
        // Only an offline-to-online transition starts a loop; repeated online callbacks leave the
        // running loop alone.
        if (!this.isOnline && isOnline) {

            final Handler mHandler = new Handler();
            new Utils(getApplicationContext()).resetIntervalo();
            new Utils(getApplicationContext()).resetTiempo();
            new Utils(getApplicationContext()).setLock(false);
            new Utils(getApplicationContext()).setSync(true);
            if (isOnline) {
                mRunnable = new Runnable() {

                    @Override
                    public void run() {
                        // The qualified field is needed here because the parameter isOnline
                        // shadows it.
                        if (ServicioActualizacion.this.isOnline) {
                            revisarSincronizacion(getApplicationContext());
                            mHandler.postDelayed(mRunnable, new Utils(getApplicationContext()).getIntervalo()); // Set Repeat Delay
                        }
                    }
                };
                mHandler.postDelayed(mRunnable, new Utils(getApplicationContext()).getIntervalo());
            }


        }
        // The field is updated after the Runnable is posted; since the first pass is delayed, it
        // already reads true when it runs.
        this.isOnline = isOnline;
    }


}
