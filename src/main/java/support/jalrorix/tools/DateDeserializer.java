/*
 * Gson deserializer that reads a JSON string as a Date, Timestamp or java.sql.Date in the fixed
 * zone GMT+8. deserialize first checks that the element is a primitive. parseDate then tries the
 * given pattern, then a pattern without seconds, then ISO 8601. The result is converted to the
 * requested type. Both SimpleDateFormat objects are shared and not thread safe, so all parsing
 * runs inside one lock.
 */
package support.jalrorix.tools;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.bind.util.ISO8601Utils;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 字符串转换成Date
 */
public class DateDeserializer implements JsonDeserializer<Date> {

    /**
     * 格式化日期
     *
     * 设置正确的时区
     */
    private final SimpleDateFormat primaryFormat;
    /**
     * Backup pattern for text such as "yyyy-MM-dd HH:mm" that has no seconds.
     */
    private final SimpleDateFormat fallbackFormat;

    /**
     * timeFormat is a SimpleDateFormat pattern; an invalid pattern throws IllegalArgumentException
     * here.
     */
    public DateDeserializer(String timeFormat) {
        primaryFormat = new SimpleDateFormat(timeFormat, Locale.CHINA);
        primaryFormat.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        fallbackFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        fallbackFormat.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
    }

    @Override
    public Date deserialize(
            JsonElement json,
            Type typeOfT,
            JsonDeserializationContext context) throws JsonParseException {

        // JsonNull, objects and arrays are rejected here. Numbers and booleans pass as primitives
        // and are parsed from their text form.
        if (!(json instanceof JsonPrimitive))
            throw new JsonParseException("The date should be a string value");

        Date d = parseDate(json);

        // The type is matched by identity, so any other type, including other Date subclasses,
        // ends in the exception.
        if (typeOfT == Date.class)
            return d;
        else if (typeOfT == Timestamp.class)
            return new Timestamp(d.getTime());
        else if (typeOfT == java.sql.Date.class)
            return new java.sql.Date(d.getTime());
        else
            throw new IllegalArgumentException(DateDeserializer.class + " cannot deserialize to " + typeOfT);
    }

    private Date parseDate(JsonElement json){
        // One lock covers both formats, because SimpleDateFormat keeps mutable state while
        // parsing.
        synchronized (primaryFormat) {
            try {
                return primaryFormat.parse(json.getAsString());
            } catch (ParseException ignore) {}
            try {
                return primaryFormat.parse(json.getAsString());
            } catch (ParseException ignore) {}
            try {
                return fallbackFormat.parse(json.getAsString());
            } catch (ParseException e) {
                // This failure is only logged, and parsing moves on to ISO 8601.
                e.printStackTrace();
            }
            try {
                return ISO8601Utils.parse(json.getAsString(), new ParsePosition(0));
            } catch (ParseException e) {
                // The caller sees an error only when every attempt has failed, and the error
                // carries the raw text.
                throw new JsonSyntaxException(json.getAsString(), e);
            }
        }
    }

}
