/*
 * A Gson TypeAdapter that reads a JSON object whose string values may themselves contain JSON.
 * Each such string is replaced with its parsed form before the object is mapped to the target
 * class. Writing goes through the plain Gson passed in. jsonToModel builds a Gson that has this
 * adapter registered for the requested class and for Click, then parses the whole text against the
 * given Type.
 */
package ir.quavirex.app.adapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import ir.quavirex.app.model.Click;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

public class GenericTypeAdapter<T> extends TypeAdapter<T> {

    private final Gson gson;
    private final Class<T> clazz;

    public GenericTypeAdapter(Gson gson, Class<T> clazz) {
        this.gson = gson;
        this.clazz = clazz;
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        // Serialize normally
        JsonElement tree = gson.toJsonTree(value);
        gson.toJson(tree, out);
    }

    @Override
    public T read(JsonReader in) throws IOException {
        // A JSON null is consumed and returned as null without building an object.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        JsonObject jsonObject = gson.fromJson(in, JsonObject.class);

        // Parse normal fields
        T obj = gson.fromJson(jsonObject, clazz);

        // Parse fields stored as JSON strings
        for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
            // Only string primitives are tried. For example, "click": "{\"event\":\"dialog\"}"
            // becomes a nested object. A string that fails to parse raises an exception that is
            // swallowed, so the original string stays.
            if (entry.getValue().isJsonPrimitive() && entry.getValue().getAsJsonPrimitive().isString()) {
                try {
                    JsonElement nested = gson.fromJson(entry.getValue().getAsString(), JsonElement.class);
                    if (nested != null) {
                        jsonObject.add(entry.getKey(), nested);
                    }
                } catch (Exception ignored) {}
            }
        }

        // Map into object, json string parsing handled inline
        return gson.fromJson(jsonObject, clazz);
    }

    /**
     * genericType selects which class gets this adapter, while type, which may be a parameterised
     * Type, drives the actual parse.
     */
    public static <T> T jsonToModel(String json, Class<T> genericType, Type type) {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(genericType, new GenericTypeAdapter<>(new Gson(), genericType))
                .registerTypeAdapter(Click.class, new GenericTypeAdapter<>(new Gson(), Click.class))
                .create();
        return gson.fromJson(json, type);
    }
}
