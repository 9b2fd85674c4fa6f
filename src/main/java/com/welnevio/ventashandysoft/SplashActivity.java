/*
 * Splash screen that collects runtime permissions, prepares stored app state, restarts
 * ServicioActualizacion and then routes to the next screen. startActivity(true, false) gathers
 * every listed permission that is not granted; if any are missing it requests them and returns,
 * and onRequestPermissionsResult carries out the same setup once all are granted. The setup plays
 * a fly-in animation, waits 8000 ms, plays the exit animation and, when that ends, opens
 * SelectorEmpresa, LoginActivity or MainActivity depending on the stored vendedor and empresa
 * values. Below API 23 hasPermission returns true for every name, so the set stays empty and setup
 * runs straight away.
 */
package com.welnevio.ventashandysoft;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import utils.Utils;

public class SplashActivity extends Activity {
    private Animation animation;
    private ImageView logo;
    private TextView title_txt, title2_txt;
    /**
     * Kept because setup may finish later in onRequestPermissionsResult, where the onCreate
     * argument is no longer in scope; null means a fresh creation.
     */
    Bundle savedInstanceState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Replaces this thread's StrictMode policy with one that permits every operation, so no
        // thread-policy violation is reported here.
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        this.savedInstanceState = savedInstanceState;
        // firstRun makes the method check permissions first; userAction becomes true only when
        // none are missing.
        startActivity(true, false);
    }

    private void startActivity(boolean firstRun, boolean userAction) {
        if (firstRun) {
            // Holds only the permissions not yet granted; as a HashSet its request order is not
            // fixed.
            Set<String> appPermissions = new HashSet<>();
            if (!hasPermission("android.permission.INTERNET")) appPermissions.add("android.permission.INTERNET");
            if (!hasPermission("android.permission.WRITE_EXTERNAL_STORAGE"))
                appPermissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
            if (!hasPermission("android.permission.ACCESS_WIFI_STATE"))
                appPermissions.add("android.permission.ACCESS_WIFI_STATE");
            if (!hasPermission("android.permission.ACCESS_NETWORK_STATE"))
                appPermissions.add("android.permission.ACCESS_NETWORK_STATE");
            if (!hasPermission("android.permission.ACCESS_FINE_LOCATION"))
                appPermissions.add("android.permission.ACCESS_FINE_LOCATION");
            if (!hasPermission("android.permission.CAMERA"))
                appPermissions.add("android.permission.CAMERA");
            if (!hasPermission("android.permission.RECEIVE_BOOT_COMPLETED"))
                appPermissions.add("android.permission.RECEIVE_BOOT_COMPLETED");
            if (!hasPermission("android.permission.WAKE_LOCK"))
                appPermissions.add("android.permission.WAKE_LOCK");
            if (!hasPermission("android.permission.ACCESS_COARSE_LOCATION"))
                appPermissions.add("android.permission.ACCESS_COARSE_LOCATION");
            if (!hasPermission("android.permission.READ_PHONE_STATE"))
                appPermissions.add("android.permission.READ_PHONE_STATE");
            if (!hasPermission("android.permission.GET_TASKS"))
                appPermissions.add("android.permission.GET_TASKS");
            if (!hasPermission("android.permission.BLUETOOTH"))
                appPermissions.add("android.permission.BLUETOOTH");
            if (!hasPermission("android.permission.BLUETOOTH_ADMIN"))
                appPermissions.add("android.permission.BLUETOOTH_ADMIN");
            if (!hasPermission("android.permission.READ_EXTERNAL_STORAGE"))
                appPermissions.add("android.permission.READ_EXTERNAL_STORAGE");
            // A non-empty set can only occur on API 23 or later, and the version guard keeps
            // requestPermissions, an API 23 call, off older devices. Request code 1 matches the
            // case handled in onRequestPermissionsResult.
            if (!appPermissions.isEmpty()) {
                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    String[] appPermissionsArray = appPermissions.toArray(new String[appPermissions.size()]);
                    requestPermissions(appPermissionsArray, 1);
                }
                // Setup continues in onRequestPermissionsResult once the user answers.
                return;
            }
            // All permissions already granted
            userAction = true;
        }
        // Reached with userAction true only after all permissions are confirmed; the else branch
        // shows a message and closes the screen.
        if (userAction) {
            new Utils(SplashActivity.this).createScript();
            new Utils(SplashActivity.this).setTodo(false);
            new Utils(SplashActivity.this).setSync(true);

            // If the service is already running, it is stopped and started again, so its onDestroy
            // ends the old loop and onStartCommand reruns with fresh interval values. The lock is
            // cleared in both branches before the start.
            boolean running = isMyServiceRunning(ServicioActualizacion.class);
            if (!running){
                new Utils(getApplicationContext()).setLock(false);
                startService(new Intent(SplashActivity.this,ServicioActualizacion.class));
            }else {
                new Utils(getApplicationContext()).setLock(false);
                stopService(new Intent(SplashActivity.this,ServicioActualizacion.class));
                startService(new Intent(SplashActivity.this, ServicioActualizacion.class));
            }

            logo = (ImageView) findViewById(R.id.logo_img);
            title_txt = (TextView) findViewById(R.id.track_txt);
            title2_txt = (TextView) findViewById(R.id.pro_txt);

            // The fly-in plays only on a fresh creation, not when the activity is recreated from
            // saved state.
            if (savedInstanceState == null) {
                flyIn();
            }

            // Leaves the splash visible for 8000 ms before the exit animation starts.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    endSplash();
                }
            }, 8000);
        } else {
            new Utils(this).mensajeIncorrecto("Debe conceder los permisos solicitados");
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only request code 1, sent by startActivity, is handled; other codes are ignored.
        switch (requestCode) {
            case 1: {
                boolean all = true;
                // Any single denied permission sets all to false and stops the scan.
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        all = false;
                        break;
                    }
                }
                // Runs the same setup as the userAction branch of startActivity.
                if (all) {
                    new Utils(SplashActivity.this).createScript();
                    new Utils(SplashActivity.this).setTodo(false);
                    new Utils(SplashActivity.this).setSync(true);

                    boolean running = isMyServiceRunning(ServicioActualizacion.class);
                    if (!running){
                        new Utils(getApplicationContext()).setLock(false);
                        startService(new Intent(SplashActivity.this,ServicioActualizacion.class));
                    }else {
                        new Utils(getApplicationContext()).setLock(false);
                        stopService(new Intent(SplashActivity.this,ServicioActualizacion.class));
                        startService(new Intent(SplashActivity.this, ServicioActualizacion.class));
                    }

                    logo = (ImageView) findViewById(R.id.logo_img);
                    title_txt = (TextView) findViewById(R.id.track_txt);
                    title2_txt = (TextView) findViewById(R.id.pro_txt);

                    if (savedInstanceState == null) {
                        flyIn();
                    }

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            endSplash();
                        }
                    }, 8000);

                } else {
                    new Utils(this).mensajeIncorrecto("Debe conceder los permisos solicitados");
                    finish();
                }
            }
        }
    }

    private boolean hasPermission(String permission) {
        // At API 22 and below, permissions are granted at install time, so every name counts as
        // granted.
        if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            return true;
        } else {
            int result = this.checkSelfPermission(permission);
            return result == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * Each call loads a new Animation instance, so the views animate independently; the field ends
     * up holding the last one.
     */
    private void flyIn(){
        animation = AnimationUtils.loadAnimation(this, R.anim.logo_animation);
        logo.startAnimation(animation);

        animation = AnimationUtils.loadAnimation(this, R.anim.step_number);
        title_txt.startAnimation(animation);

        animation = AnimationUtils.loadAnimation(this, R.anim.step_number);
        title2_txt.startAnimation(animation);
    }

    private void endSplash(){
        animation = AnimationUtils.loadAnimation(this, R.anim.logo_animation_back);
        logo.startAnimation(animation);

        animation = AnimationUtils.loadAnimation(this, R.anim.step_number_back);
        title_txt.startAnimation(animation);

        animation = AnimationUtils.loadAnimation(this, R.anim.step_number_back);
        title2_txt.startAnimation(animation);

        // The listener is attached only to the last animation, the one on title2_txt, so routing
        // happens when that view finishes.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // An empty vendedor leads to company selection when empresa is -1, otherwise to
                // login; a non-empty vendedor goes straight to MainActivity. Each path finishes
                // the splash so it is not left on the back stack.
                if (new Utils(getApplicationContext()).getVendedor().equals("")){
                    if (new Utils(getApplicationContext()).getEmpresa() == -1){
                        Intent intent = new Intent(getApplicationContext(), SelectorEmpresa.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service, and each one is matched by its fully
        // qualified class name.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

}
