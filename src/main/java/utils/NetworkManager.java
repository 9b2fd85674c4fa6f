/*
 * isOnline asks ConnectivityManager for the active network and is true only when one exists and is
 * connected. start registers a receiver for connectivity broadcasts, and on each broadcast it
 * calls the handler with a fresh isOnline result.
 */
package utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network, and once started reports every connectivity
 * change to its handler.
 */
public class NetworkManager {

    public interface NetworkHandler {
        void onNetworkUpdate(boolean isOnline);
    }

    Context context;
    NetworkHandler handler;

    public NetworkManager(Context context, NetworkHandler handler) {
        this.context = context;
        this.handler = handler;
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when no network is active, hence the null check below.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void start() {
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The state is asked for again through isOnline rather than read from the
                // broadcast intent.
                handler.onNetworkUpdate(isOnline());
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
