package app.adapter;

import jsonstream.JsonReader;
import jsonstream.JsonToken;
import jsonstream.JsonWriter;
import jsontree.JsonTreeWriter;
import java.io.IOException;

/**
 * Converts values of type {@code T} to and from JSON.
 */
public abstract class ValueAdapter<T> {

    /**
     * Reads one JSON value and converts it to a Java object. Returns the converted object.
     */
    public abstract T read(JsonReader in);

    /**
     * Writes one JSON value for {@code value}.
     */
    public abstract void write(JsonWriter out, T value) throws IOException;

    /**
     * Returns an adapter that writes null as a JSON null and reads a JSON null as null,
     * handing every other value to this adapter.
     */
    public final ValueAdapter<T> nullSafe() {
        return new ValueAdapter<T>() {
            @Override public void write(JsonWriter out, T value) throws IOException {
                if (value == null) {
                    out.nullValue();
                } else {
                    ValueAdapter.this.write(out, value);
                }
            }

            @Override public T read(JsonReader reader) {
                // Only a JSON null is taken here. Any other token, including the start of an
                // object or array, is left for this adapter to read.
                if (reader.peek() == JsonToken.NULL) {
                    // The null token must be consumed, so the reader sits past it when null is
                    // returned.
                    reader.nextNull();
                    return null;
                }
                return ValueAdapter.this.read(reader);
            }
        };
    }

    /**
     * Converts {@code value} to a JSON tree.
     */
    public final JsonElement toJson(T value) {
        try {
            JsonTreeWriter jsonWriter = new JsonTreeWriter();
            write(jsonWriter, value);
            return jsonWriter.get();
        } catch (IOException e) {
            // write declares IOException, so it is rethrown unchecked and callers of toJson need
            // not catch it.
            throw new JsonIOException(e);
        }
    }

}
