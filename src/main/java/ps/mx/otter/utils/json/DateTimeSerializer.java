/*
 * Writes a java.util.Date as a JSON string by formatting it through DateUtil with its date-time
 * pattern, wherever Jackson is told to use this serializer.
 */
package ps.mx.otter.utils.json;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.util.Date;

import ps.mx.otter.utils.date.DateUtil;

public class DateTimeSerializer extends JsonSerializer<Date>
{

    @Override
    public void serialize(Date value, JsonGenerator gen,
            SerializerProvider serializers) throws IOException, JsonProcessingException
    {
        // Output is a string rather than Jackson's default numeric timestamp, so readers must
        // parse it with the same pattern.
        gen.writeString(DateUtil.date2string(value, DateUtil.DATE_TIME_FORMAT));
    }

}
