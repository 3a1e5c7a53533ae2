/*
 * Holds four parallel lists of ids, images, names and URLs. Getters return the stored lists and
 * setters keep the lists they are given, so no copies are made.
 */
package ir.quavirex.app.model;

import java.util.ArrayList;

public class MainItemModel {
    /**
     * Each list stays null until its setter runs, and nothing checks that the lengths match.
     */
    private ArrayList<Integer> arrId;
    private ArrayList<String> arrImage;
    private ArrayList<String> arrName;
    private ArrayList<String> arrURL;

    public ArrayList<Integer> getArrId() {
        return arrId;
    }

    public ArrayList<String> getArrImage() {
        return arrImage;
    }

    public ArrayList<String> getArrName() {
        return arrName;
    }

    public ArrayList<String> getArrURL() {
        return arrURL;
    }

    public void setArrId(ArrayList<Integer> arrId) {
        this.arrId = arrId;
    }

    public void setArrImage(ArrayList<String> arrImage) {
        this.arrImage = arrImage;
    }

    public void setArrName(ArrayList<String> arrName) {
        this.arrName = arrName;
    }

    public void setArrURL(ArrayList<String> arrURL) {
        this.arrURL = arrURL;
    }
}
