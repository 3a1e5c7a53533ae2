/*
 * Plain bean of three strings, an id plus plate and vehicle images, with no JSON annotations; the
 * fields are package-private, so same-package code can skip the accessors.
 */
package ir.quavirex.app.model;

public class ViolationImage {
    String uniqueId;
    String plateImg;
    String vehicleImg;

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getPlateImg() {
        return plateImg;
    }

    public void setPlateImg(String plateImg) {
        this.plateImg = plateImg;
    }

    public String getVehicleImg() {
        return vehicleImg;
    }

    public void setVehicleImg(String vehicleImg) {
        this.vehicleImg = vehicleImg;
    }
}
