/*
 * Groups seven parallel lists: card numbers, names, account numbers, bank names, bank images,
 * shaba numbers and ids. Getters return the stored list itself and setters keep the caller's list,
 * so changes made on either side are shared.
 */
package ir.quavirex.app.model;

import java.util.ArrayList;

public class BankModel {
    private ArrayList<String> arrCardNumber;
    private ArrayList<String> arrName;
    private ArrayList<String> arrAccountNumber;
    private ArrayList<String> arrBankName;
    private ArrayList<String> arrBankImage;
    private ArrayList<String> arrShaba;
    /**
     * Every list is null until its setter runs, and nothing here keeps the lengths equal, so
     * reading the lists index by index depends on whoever fills them.
     */
    private ArrayList<Integer> arrId;

    public ArrayList<Integer> getArrId() {
        return arrId;
    }

    public void setArrId(ArrayList<Integer> arrId) {
        this.arrId = arrId;
    }

    public ArrayList<String> getArrAccountNumber() {
        return arrAccountNumber;
    }

    public ArrayList<String> getArrBankImage() {
        return arrBankImage;
    }

    public ArrayList<String> getArrBankName() {
        return arrBankName;
    }

    public ArrayList<String> getArrCardNumber() {
        return arrCardNumber;
    }

    public ArrayList<String> getArrName() {
        return arrName;
    }

    public ArrayList<String> getArrShaba() {
        return arrShaba;
    }

    public void setArrAccountNumber(ArrayList<String> arrAccountNumber) {
        this.arrAccountNumber = arrAccountNumber;
    }

    public void setArrBankImage(ArrayList<String> arrBankImage) {
        this.arrBankImage = arrBankImage;
    }

    public void setArrBankName(ArrayList<String> arrBankName) {
        this.arrBankName = arrBankName;
    }

    public void setArrCardNumber(ArrayList<String> arrCardNumber) {
        this.arrCardNumber = arrCardNumber;
    }

    public void setArrName(ArrayList<String> arrName) {
        this.arrName = arrName;
    }

    public void setArrShaba(ArrayList<String> arrShaba) {
        this.arrShaba = arrShaba;
    }
}
