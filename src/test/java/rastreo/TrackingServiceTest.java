/*
 * Checks that a location fix becomes a stored position for the current seller. The test grants
 * fine location, creates the schema, sets seller 1 and starts TrackingService. It then feeds one
 * GPS fix through the LocationManager shadow and runs the main looper. Finally it reads back
 * exactly one Posicion with that seller and latitude.
 */
package rastreo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import business_logic.BLPosicion;

import entity.Posicion;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import utils.Utils;

@RunWith(RobolectricTestRunner.class)
public class TrackingServiceTest {

    @Test
    public void unaUbicacionQuedaComoPosicionDelVendedor() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the service starts, so the service runs with fine location already
        // allowed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        new Utils(app).createScript();
        new Utils(app).setVendedor("1");
        Robolectric.buildService(TrackingService.class).create().startCommand(0, 1);

        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(-25.30);
        location.setLongitude(-57.63);
        // The fix gets the current time.
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        // Runs the main looper so the service's location callback is delivered.
        ShadowLooper.idleMainLooper();

        ArrayList<Posicion> posiciones = new BLPosicion(app).listar(null, null, "si");
        assertEquals(1, posiciones.size());
        assertEquals(1, posiciones.get(0).getfk_trabajador());
        // The 1e-9 tolerance compares the stored latitude as a double.
        assertEquals(-25.30, posiciones.get(0).getlatitud(), 1e-9);
    }
}
