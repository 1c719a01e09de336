/*
 * Room converter pair that turns a List<PaxModel> into a JSON string with Gson for storage, and
 * back again when read. Null maps to null both ways. The TypeToken keeps the element type, so the
 * items come back as PaxModel.
 */
package asia.crtcorp.travelocean.database;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import asia.crtcorp.travelocean.models.PaxModel;

/**
 * Stores a booking's passenger list in its ListData column as JSON.
 */
public class DataTypeConverter {
    private static final Gson gson = new Gson();

    @TypeConverter
    public static List<PaxModel> stringToList(String data) {
        if (data == null) {
            return null;
        }
        return gson.fromJson(data, new TypeToken<List<PaxModel>>() {}.getType());
    }

    @TypeConverter
    public static String ListToString(List<PaxModel> paxModelList) {
        return paxModelList == null ? null : gson.toJson(paxModelList);
    }
}
