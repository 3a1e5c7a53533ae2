/*
 * Gson-mapped item that nests child items of the same type under subs and takes its click action
 * from click_json.
 */
package ir.quavirex.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MainItem {
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("url")
    public String url;
    @SerializedName("img")
    public String img;
    @SerializedName("img2")
    public String img2;
    @SerializedName("subs")
    public List<MainItem> items;

    @SerializedName("click_json")
    public Click click;
    /**
     * Read from the main_item key as an int.
     */
    @SerializedName("main_item")
    public int mainItem;
}
