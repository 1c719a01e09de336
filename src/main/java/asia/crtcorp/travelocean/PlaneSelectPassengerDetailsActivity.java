package asia.crtcorp.travelocean;

/**
 * The flight form's passenger picker: the ship's one, on the *Plane preference keys, returning
 * to PlaneMainFormActivity.
 */
public class PlaneSelectPassengerDetailsActivity extends SelectPassengerDetailsActivity {

    @Override
    protected String keySuffix() {
        return "Plane";
    }

    @Override
    protected Class<?> form() {
        return PlaneMainFormActivity.class;
    }
}
