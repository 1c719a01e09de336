package asia.crtcorp.travelocean.models;

import com.github.wrdlbrnft.sortedlistadapter.SortedListAdapter;

/**
 * An airport of the plane pickers: the display name, e.g. "Jakarta (CGK)", and its port code,
 * e.g. "CGK".
 */
public class CityModel implements SortedListAdapter.ViewModel {

    private final String name;
    private final String port;

    public CityModel(String name, String port) {
        this.name = name;
        this.port = port;
    }

    public String getName() {
        return name;
    }

    public String getPort() {
        return port;
    }

    @Override
    public <T> boolean isSameModelAs(T item) {
        return item instanceof CityModel && port.equals(((CityModel) item).port);
    }

    @Override
    public <T> boolean isContentTheSameAs(T item) {
        return item instanceof CityModel && name.equals(((CityModel) item).name);
    }
}
