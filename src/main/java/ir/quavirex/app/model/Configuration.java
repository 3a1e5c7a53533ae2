/*
 * Looks up string settings by key in a list of KeyConfig pairs, and wraps the found value in a new
 * Configuration to read as text or as a number.
 */
package ir.quavirex.app.model;

import ir.quavirex.app.builder.Functions;

import java.util.List;

public class Configuration {
    private String val;
    private List<KeyConfig> configs;

    public Configuration(String val) {
        this.val = val;
    }

    public Configuration(List<KeyConfig> configs) {
        this.configs = configs;
    }

    /**
     * Takes the first matching key; with no match, val keeps what it held before. For pairs
     * (a,"1") and (b," x "), config("b").get() returns "x".
     */
    public Configuration config(String key) {
        for (int i = 0; i < configs.size(); i++) {
            KeyConfig item = configs.get(i);
            if (item.key.equals(key)) {
                val = item.value;
                break;
            }
        }
        return new Configuration(val);
    }

    /**
     * Converts through Functions.price; get trims the value and needs it to be non-null.
     */
    public int getInt() {
        return new Functions().price(val);
    }

    public String get() {
        return val.trim();
    }
}
