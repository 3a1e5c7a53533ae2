/*
 * Plain mutable bean grouping many unrelated strings and flags, such as bill and payment ids,
 * mobile numbers and a token, each behind its own getter and setter. It has no JSON annotations
 * and is not Serializable, and no accessor checks or transforms its value.
 */
package ir.quavirex.app.model;

public class Save {
    private String billId;
    private String payId;
    private String internetMobile;
    private String chargeMobile;
    private String sekhaUser;
    private String sekhaPass;
    private String trafficBarcode;
    /**
     * These three fields, and lastMobileLogin, shortCut and updateAvailable below, are
     * package-private, so other classes in this package can read or write them directly without
     * going through the accessors.
     */
    String notificationToken;
    String save1;
    String save2;
    /**
     * Unset booleans start false, so isMarketRate, isShortCut and isUpdateAvailable all report
     * false until their setter runs.
     */
    private boolean marketRate;


    /**
     * lastMobileLogin has no format check, so any string, null included, is kept exactly as given.
     */
    String lastMobileLogin;
    boolean shortCut ;
    boolean updateAvailable ;

    public boolean isUpdateAvailable() {
        return updateAvailable;
    }

    public void setUpdateAvailable(boolean updateAvailable) {
        this.updateAvailable = updateAvailable;
    }


    public boolean isShortCut() {
        return shortCut;
    }

    public void setShortCut(boolean shortCut) {
        this.shortCut = shortCut;
    }

    /**
     * machineType sits among the methods but is an ordinary private field like those at the top;
     * Plate has a field of the same name, yet nothing here links the two.
     */
    private String machineType;

    public String getLastMobileLogin() {
        return lastMobileLogin;
    }

    public void setLastMobileLogin(String lastMobileLogin) {
        this.lastMobileLogin = lastMobileLogin;
    }

    public String getSave1() {
        return save1;
    }

    public void setSave1(String save1) {
        this.save1 = save1;
    }

    public String getSave2() {
        return save2;
    }

    public void setSave2(String save2) {
        this.save2 = save2;
    }

    public String getNotificationToken() {
        return notificationToken;
    }

    public void setNotificationToken(String notificationToken) {
        this.notificationToken = notificationToken;
    }

    public String getTrafficBarcode() {
        return trafficBarcode;
    }

    public void setTrafficBarcode(String trafficBarcode) {
        this.trafficBarcode = trafficBarcode;
    }

    public String getSekhaUser() {
        return sekhaUser;
    }

    public void setSekhaUser(String sekhaUser) {
        this.sekhaUser = sekhaUser;
    }

    public String getSekhaPass() {
        return sekhaPass;
    }

    public void setSekhaPass(String sekhaPass) {
        this.sekhaPass = sekhaPass;
    }

    public String getChargeMobile() {
        return chargeMobile;
    }

    public void setChargeMobile(String chargeMobile) {
        this.chargeMobile = chargeMobile;
    }

    public String getInternetMobile() {
        return internetMobile;
    }

    public void setInternetMobile(String internetMobile) {
        this.internetMobile = internetMobile;
    }

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public boolean isMarketRate() {
        return marketRate;
    }

    public void setMarketRate(boolean marketRate) {
        this.marketRate = marketRate;
    }

    public String getMachineType() {
        return machineType;
    }

    public void setMachineType(String machineType) {
        this.machineType = machineType;
    }


}
