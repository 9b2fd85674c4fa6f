package gcm.gcm;

import android.app.IntentService;
import android.content.Intent;

/**
 * Takes the GCM registration that MainActivity asks for (extra "key" = "register").
 *
 * GCM, Google's push messaging, isn't available (no library serves it), so registration is a
 * no-op: the service takes the intent and calls nothing outside. Messages reach the app through
 * the sync instead.
 */
public class GcmIntentService extends IntentService {

    public GcmIntentService() {
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // "register": nothing to register with.
    }
}
