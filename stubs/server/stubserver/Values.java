// Replacement for the app's backend, which cannot be had here (in-memory, test scope).
// What every area's endpoints read out of a posted JSON body, the member and model a request names, the
// latest and mean of stored records, and the days and periods they count in.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.function.ToDoubleFunction;

final class Values {

    private Values() {
    }

    /** A member of the body as text; "" when missing or null. */
    static String str(JsonObject b, String name) {
        JsonElement e = b.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A member of the body as a number; 0 when missing or null. */
    static double num(JsonObject b, String name) {
        JsonElement e = b.get(name);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    /** The member a familyId names: "0", the account holder, when it is empty. */
    static String member(String familyId) {
        return familyId == null || familyId.isEmpty() ? "0" : familyId;
    }

    /** As member, where the app's member bean of the holder may also carry the account's user id. */
    static String familyId(Store.Account a, String familyId) {
        return a.userId.equals(familyId) ? "0" : member(familyId);
    }

    /** The catalogue picture of a device model; "" for an unknown one. */
    static String productImg(Store store, String deviceId) {
        DevicesEndpoints.Model m = store.part(DevicesEndpoints.Data.class, DevicesEndpoints.Data::new).model(deviceId);
        return m == null ? "" : m.imgUrl;
    }

    /** The last of records kept oldest first; null when there are none. */
    static <T> T latest(List<T> rs) {
        return rs.isEmpty() ? null : rs.get(rs.size() - 1);
    }

    /** The mean of a value over records; 0 when there are none. */
    static <T> double mean(List<T> rs, ToDoubleFunction<T> f) {
        return rs.stream().mapToDouble(f).average().orElse(0);
    }

    static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.ROOT).format(millis);
    }

    /** The start of a yyyy-MM-dd day. */
    static Calendar parseDay(String day) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(day));
        } catch (ParseException e) {
            throw new IllegalArgumentException("not a day: " + day);
        }
        return c;
    }

    /** Start of the range: today (0), the last 7 (1) or 30 (2) days, the last 12 months (3). */
    static long start(int type) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        if (type == 1 || type == 2) {
            c.add(Calendar.DAY_OF_MONTH, type == 1 ? -6 : -29);
        } else if (type == 3) {
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.add(Calendar.MONTH, -11);
        }
        return c.getTimeInMillis();
    }
}
