package asia.crtcorp.travelocean.models;

/**
 * One ship destination from get_ship_routes, as SplashScreenActivity stores it through DataHelper
 * and the destination picker reads it back. The id is the entry's index in the server list + 1.
 */
public class DestinationRouteModel {
    private int id;
    private String destinationName;
    private String destinationPort;

    public DestinationRouteModel(int id, String destinationName, String destinationPort) {
        this.id = id;
        this.destinationName = destinationName;
        this.destinationPort = destinationPort;
    }

    public int getId() {
        return id;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public String getDestinationPort() {
        return destinationPort;
    }
}
