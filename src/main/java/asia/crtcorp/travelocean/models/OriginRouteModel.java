package asia.crtcorp.travelocean.models;

/**
 * One ship origin from get_ship_routes, as SplashScreenActivity stores it through DataHelper and
 * the origin picker reads it back. The id is the entry's index in the server list + 1.
 */
public class OriginRouteModel {
    private int id;
    private String originName;
    private String originPort;

    public OriginRouteModel(int id, String originName, String originPort) {
        this.id = id;
        this.originName = originName;
        this.originPort = originPort;
    }

    public int getId() {
        return id;
    }

    public String getOriginName() {
        return originName;
    }

    public String getOriginPort() {
        return originPort;
    }
}
