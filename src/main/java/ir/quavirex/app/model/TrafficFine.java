/*
 * Holds one lookup's data as private fields, each with a getter and setter and no Gson key names.
 * The plate can be kept in three ways at once: as a Plate object and as the strings plate, plateIR
 * and plateOther. Nothing here keeps these in step. violations holds the list it is given.
 */
package ir.quavirex.app.model;

import java.util.List;

/**
 * One plate lookup: the plate (as parts in plateObj, or as text in plate, plateIR and plateOther),
 * the totals and the violations. totalPrice stays -1 until a total is given; the result screen
 * then sums the violations. createTime is in unix seconds.
 */
public class TrafficFine {

    private int id;
    private String kind;
    private String machineType;
    private Plate plateObj;
    private String plate;
    private String plateIR;
    private String plateOther;
    /**
     * totalNum starts at 0 like the other numbers; only totalPrice has a set starting value.
     */
    private int totalNum;
    private int totalPrice = -1;
    private String unit;
    private String billId;
    private String paymentId;
    private String barcode;
    private String otpCode;
    private long createTime;
    /**
     * Stored and returned as the same list, not a copy, so changes through getViolations or to the
     * passed list change this object.
     */
    private List<Violation> violations;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getMachineType() {
        return machineType;
    }

    public void setMachineType(String machineType) {
        this.machineType = machineType;
    }

    public Plate getPlateObj() {
        return plateObj;
    }

    public void setPlateObj(Plate plateObj) {
        this.plateObj = plateObj;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public String getPlateIR() {
        return plateIR;
    }

    public void setPlateIR(String plateIR) {
        this.plateIR = plateIR;
    }

    public String getPlateOther() {
        return plateOther;
    }

    public void setPlateOther(String plateOther) {
        this.plateOther = plateOther;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * An int caps the total at 2,147,483,647.
     */
    public int getTotalPrice() {
        return totalPrice;
    }

    /**
     * Any value other than -1, 0 included, counts as a given total.
     */
    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getOtpCode() {
        return otpCode;
    }

    public void setOtpCode(String otpCode) {
        this.otpCode = otpCode;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public List<Violation> getViolations() {
        return violations;
    }

    public void setViolations(List<Violation> violations) {
        this.violations = violations;
    }
}
