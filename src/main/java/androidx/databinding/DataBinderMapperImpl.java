package androidx.databinding;

/**
 * What the data-binding compiler would generate: the runtime looks this class up by name and
 * asks it for the app's bindings.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new asia.crtcorp.travelocean.DataBinderMapperImpl());
    }
}
