/*
 * Holds ticket data column by column: each attribute, from ids and titles to admin names and
 * problem entries, is its own list rather than one object per ticket. Every list starts null and
 * only a setter fills it, so getters return null until then. Setters keep the caller's list itself
 * and getters hand that same list back, so changes made through either reference show in this
 * model.
 */
package ir.quavirex.app.model;

import java.util.ArrayList;

/**
 * Unlike most classes in this package it has no Gson annotations and is not Serializable.
 */
public class TicketModel  {

    private ArrayList<Integer> arrId=null;
    private ArrayList<String> arrTitle=null;
    /**
     * Create times are Integer, not long as in the other models, so a value beyond int range
     * cannot be stored here.
     */
    private ArrayList<Integer> arrCreateTime=null;


    private ArrayList<Integer> arrStatus=null;
    private ArrayList<Integer> arrSupport=null;
    private ArrayList<Integer> arrAdminID=null;
    private ArrayList<String> arrAdminName=null;
    private ArrayList<String> arrAdminImg=null;
    private ArrayList<String> arrEmail=null;
    private ArrayList<String> arrDesc=null;
    private ArrayList<String> arrProblem=null;
    /**
     * Nothing here ties any list's length to another's; code reading two of them by one shared
     * index must check both sizes first, or it gets IndexOutOfBoundsException.
     */
    private ArrayList<Integer> arrProblemAdminID=null;
    private ArrayList<Integer> arrProblemID=null;
    private ArrayList<Integer> arrAdminRole=null;

    public ArrayList<String> getArrDesc() {
        return arrDesc;
    }

    public ArrayList<String> getArrAdminImg() {
        return arrAdminImg;
    }

    public ArrayList<String> getArrAdminName() {
        return arrAdminName;
    }

    public ArrayList<String> getArrEmail() {
        return arrEmail;
    }

    public ArrayList<String> getArrTitle() {
        return arrTitle;
    }

    public ArrayList<String> getArrProblem() {
        return arrProblem;
    }

    /**
     * Setters accept null too, which puts that list back to its starting state.
     */
    public void setArrDesc(ArrayList<String> arrDesc) {
        this.arrDesc = arrDesc;
    }

    public void setArrAdminImg(ArrayList<String> arrAdminImg) {
        this.arrAdminImg = arrAdminImg;
    }

    public void setArrAdminName(ArrayList<String> arrAdminName) {
        this.arrAdminName = arrAdminName;
    }

    public void setArrEmail(ArrayList<String> arrEmail) {
        this.arrEmail = arrEmail;
    }

    public void setArrProblem(ArrayList<String> arrProblem) {
        this.arrProblem = arrProblem;
    }

    public ArrayList<Integer> getArrCreateTime() {
        return arrCreateTime;
    }

    public ArrayList<Integer> getArrId() {
        return arrId;
    }

    public void setArrTitle(ArrayList<String> arrTitle) {
        this.arrTitle = arrTitle;
    }

    public ArrayList<Integer> getArrAdminID() {
        return arrAdminID;
    }

    public void setArrId(ArrayList<Integer> arrId) {
        this.arrId = arrId;
    }

    public ArrayList<Integer> getArrAdminRole() {
        return arrAdminRole;
    }

    public ArrayList<Integer> getArrProblemAdminID() {
        return arrProblemAdminID;
    }

    public ArrayList<Integer> getArrProblemID() {
        return arrProblemID;
    }

    public void setArrCreateTime(ArrayList<Integer> arrCreateTime) {
        this.arrCreateTime = arrCreateTime;
    }

    public ArrayList<Integer> getArrStatus() {
        return arrStatus;
    }

    public ArrayList<Integer> getArrSupport() {
        return arrSupport;
    }

    public void setArrAdminID(ArrayList<Integer> arrAdminID) {
        this.arrAdminID = arrAdminID;
    }

    public void setArrAdminRole(ArrayList<Integer> arrAdminRole) {
        this.arrAdminRole = arrAdminRole;
    }

    public void setArrStatus(ArrayList<Integer> arrStatus) {
        this.arrStatus = arrStatus;
    }

    public void setArrSupport(ArrayList<Integer> arrSupport) {
        this.arrSupport = arrSupport;
    }

    public void setArrProblemAdminID(ArrayList<Integer> arrProblemAdminID) {
        this.arrProblemAdminID = arrProblemAdminID;
    }

    public void setArrProblemID(ArrayList<Integer> arrProblemID) {
        this.arrProblemID = arrProblemID;
    }
}
