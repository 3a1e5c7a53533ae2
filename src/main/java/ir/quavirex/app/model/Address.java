/*
 * Plain address record with public fields; name starts as an empty string while the other strings
 * start as null.
 */
package ir.quavirex.app.model;

public class Address {
    public int id,provinceId, cityId;
    public String unit, plaque, floor,postalCode, receiverName,receiverMobile,postalAddress;
    public String name="";
    public double lat,lng;
}
