/*
 * Describes a click action as an event, an event option and a free-form json object that Gson
 * places in a HashMap. The fields are package-private, so outside code goes through the accessors.
 */
package ir.quavirex.app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

public class Click implements Serializable {
    @SerializedName("event")
    String event;
    @SerializedName("event_option")
    String eventOption;
    /**
     * Gson fills Object values with its default types, so JSON numbers arrive here as Double.
     */
    @SerializedName("json")
    HashMap<String,Object> options;

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getEventOption() {
        return eventOption;
    }

    public void setEventOption(String eventOption) {
        this.eventOption = eventOption;
    }

    public HashMap<String, Object> getOptions() {
        return options;
    }

    public void setOptions(HashMap<String, Object> options) {
        this.options = options;
    }

}
