/*
 * Holds plan data as 144 separate string lists, one for each mix of a prefix (MTN, MCI, RTL), a
 * kind (Credit, Permanent), a period (Daily, Weekly, Monthly, Hourly) and an attribute (amount,
 * name, ID, sim_type, internet_type, operator). No list exists when the object is built. initAll
 * creates fresh empty lists for the 72 Credit mixes. The 72 Permanent lists come only from their
 * setters. Getters return the stored list object and setters keep the caller's object, so callers
 * fill and read the model by changing shared lists. Calling initAll again puts new empty Credit
 * lists in place, so a list fetched earlier is no longer the one the model holds.
 */
package ir.quavirex.app.model;

import java.util.ArrayList;

/**
 * No constructor is declared, so the default one leaves every field null. initAll or a setter is
 * needed before a getter returns a usable list, and each field has one getter and one setter.
 */
public class InternetModel {

    /**
     * MTN Credit amounts, one list per period, kept as strings with no parsing or range check. The
     * MTN block of initAll creates all four as empty lists; until then each is null.
     */
    private ArrayList<String> arrMTN_Credit_Daily_amount;
    private ArrayList<String> arrMTN_Credit_Monthly_amount;
    private ArrayList<String> arrMTN_Credit_Weekly_amount;
    private ArrayList<String> arrMTN_Credit_Hourly_amount;

    /**
     * MCI Credit amounts, created empty by the MCI block of initAll, so adding entries through
     * their getters only works after that call.
     */
    private ArrayList<String> arrMCI_Credit_Daily_amount;
    private ArrayList<String> arrMCI_Credit_Monthly_amount;
    private ArrayList<String> arrMCI_Credit_Weekly_amount;
    private ArrayList<String> arrMCI_Credit_Hourly_amount;

    /**
     * RTL Credit amounts, created in the RTL block of initAll. A setter can replace any of them,
     * and a later initAll replaces that list again with a new empty one.
     */
    private ArrayList<String> arrRTL_Credit_Daily_amount;
    private ArrayList<String> arrRTL_Credit_Monthly_amount;
    private ArrayList<String> arrRTL_Credit_Weekly_amount;
    private ArrayList<String> arrRTL_Credit_Hourly_amount;

    /**
     * MTN Permanent amounts. initAll never assigns a Permanent field, so each stays null until
     * setArrMTN_Permanent_*_amount stores a list. On a fresh model,
     * getArrMTN_Permanent_Daily_amount().add(x) throws NullPointerException.
     */
    private ArrayList<String> arrMTN_Permanent_Daily_amount;
    private ArrayList<String> arrMTN_Permanent_Monthly_amount;
    private ArrayList<String> arrMTN_Permanent_Weekly_amount;
    private ArrayList<String> arrMTN_Permanent_Hourly_amount;

    /**
     * MCI Permanent amounts, null until their setters run; the getters do not create a list when
     * the field is empty.
     */
    private ArrayList<String> arrMCI_Permanent_Daily_amount;
    private ArrayList<String> arrMCI_Permanent_Monthly_amount;
    private ArrayList<String> arrMCI_Permanent_Weekly_amount;
    private ArrayList<String> arrMCI_Permanent_Hourly_amount;

    /**
     * RTL Permanent amounts, filled only by setters. The list passed in is kept as is, so the
     * caller and this model share it afterwards.
     */
    private ArrayList<String> arrRTL_Permanent_Daily_amount;
    private ArrayList<String> arrRTL_Permanent_Monthly_amount;
    private ArrayList<String> arrRTL_Permanent_Weekly_amount;
    private ArrayList<String> arrRTL_Permanent_Hourly_amount;

    /**
     * MTN Credit names. Nothing in this class ties their lengths to the amount, ID or other lists
     * of the same period, so keeping index i matched across them is left to whoever fills them.
     */
    private ArrayList<String> arrMTN_Credit_Daily_name;
    private ArrayList<String> arrMTN_Credit_Monthly_name;
    private ArrayList<String> arrMTN_Credit_Weekly_name;
    private ArrayList<String> arrMTN_Credit_Hourly_name;

    /**
     * MCI Credit names. initAll creates the Hourly, Monthly and Weekly lists together and the
     * Daily one at the end of the same block, so all four exist once it returns.
     */
    private ArrayList<String> arrMCI_Credit_Daily_name;
    private ArrayList<String> arrMCI_Credit_Monthly_name;
    private ArrayList<String> arrMCI_Credit_Weekly_name;
    private ArrayList<String> arrMCI_Credit_Hourly_name;

    /**
     * RTL Credit names, created by the RTL block of initAll in the same order as the MTN and MCI
     * names.
     */
    private ArrayList<String> arrRTL_Credit_Daily_name;
    private ArrayList<String> arrRTL_Credit_Monthly_name;
    private ArrayList<String> arrRTL_Credit_Weekly_name;
    private ArrayList<String> arrRTL_Credit_Hourly_name;

    /**
     * MTN Permanent names. Like every Permanent field they stay null until set, and initAll leaves
     * a set list in place.
     */
    private ArrayList<String> arrMTN_Permanent_Daily_name;
    private ArrayList<String> arrMTN_Permanent_Monthly_name;
    private ArrayList<String> arrMTN_Permanent_Weekly_name;
    private ArrayList<String> arrMTN_Permanent_Hourly_name;

    /**
     * MCI Permanent names, only assigned by setArrMCI_Permanent_*_name. Reading one before that
     * gives null, not an empty list.
     */
    private ArrayList<String> arrMCI_Permanent_Daily_name;
    private ArrayList<String> arrMCI_Permanent_Monthly_name;
    private ArrayList<String> arrMCI_Permanent_Weekly_name;
    private ArrayList<String> arrMCI_Permanent_Hourly_name;

    /**
     * RTL Permanent names. A list stored here stays until another call to the same setter replaces
     * it.
     */
    private ArrayList<String> arrRTL_Permanent_Daily_name;
    private ArrayList<String> arrRTL_Permanent_Monthly_name;
    private ArrayList<String> arrRTL_Permanent_Weekly_name;
    private ArrayList<String> arrRTL_Permanent_Hourly_name;

    /**
     * MTN Credit IDs, kept as plain strings. Nothing here checks them, so repeated IDs are stored
     * as often as they are added.
     */
    private ArrayList<String> arrMTN_Credit_Daily_ID;
    private ArrayList<String> arrMTN_Credit_Monthly_ID;
    private ArrayList<String> arrMTN_Credit_Weekly_ID;
    private ArrayList<String> arrMTN_Credit_Hourly_ID;

    /**
     * MCI Credit IDs. They are the first fields the MCI block of initAll creates, but the order
     * within that block has no effect on the result.
     */
    private ArrayList<String> arrMCI_Credit_Daily_ID;
    private ArrayList<String> arrMCI_Credit_Monthly_ID;
    private ArrayList<String> arrMCI_Credit_Weekly_ID;
    private ArrayList<String> arrMCI_Credit_Hourly_ID;

    /**
     * RTL Credit IDs. Besides initAll, setArrRTL_Credit_*_ID can put a caller's list here, and it
     * stays until the next initAll.
     */
    private ArrayList<String> arrRTL_Credit_Daily_ID;
    private ArrayList<String> arrRTL_Credit_Monthly_ID;
    private ArrayList<String> arrRTL_Credit_Weekly_ID;
    private ArrayList<String> arrRTL_Credit_Hourly_ID;

    /**
     * MTN Permanent IDs. They have no default list, so lookups on them need a set list or a null
     * check first.
     */
    private ArrayList<String> arrMTN_Permanent_Daily_ID;
    private ArrayList<String> arrMTN_Permanent_Monthly_ID;
    private ArrayList<String> arrMTN_Permanent_Weekly_ID;
    private ArrayList<String> arrMTN_Permanent_Hourly_ID;

    /**
     * MCI Permanent IDs, null until setArrMCI_Permanent_*_ID is called.
     */
    private ArrayList<String> arrMCI_Permanent_Daily_ID;
    private ArrayList<String> arrMCI_Permanent_Monthly_ID;
    private ArrayList<String> arrMCI_Permanent_Weekly_ID;
    private ArrayList<String> arrMCI_Permanent_Hourly_ID;

    /**
     * RTL Permanent IDs. Their getters return whatever reference the setter last stored, including
     * null.
     */
    private ArrayList<String> arrRTL_Permanent_Daily_ID;
    private ArrayList<String> arrRTL_Permanent_Monthly_ID;
    private ArrayList<String> arrRTL_Permanent_Weekly_ID;
    private ArrayList<String> arrRTL_Permanent_Hourly_ID;

    /**
     * MTN Credit sim_type values, one list per period, created empty by initAll like every Credit
     * attribute.
     */
    private ArrayList<String> arrMTN_Credit_Daily_sim_type;
    private ArrayList<String> arrMTN_Credit_Monthly_sim_type;
    private ArrayList<String> arrMTN_Credit_Weekly_sim_type;
    private ArrayList<String> arrMTN_Credit_Hourly_sim_type;

    /**
     * MCI Credit sim_type values. They are created in the same initAll pass as the other MCI
     * Credit attributes, so after initAll every MCI Credit list exists and holds 0 entries.
     */
    private ArrayList<String> arrMCI_Credit_Daily_sim_type;
    private ArrayList<String> arrMCI_Credit_Monthly_sim_type;
    private ArrayList<String> arrMCI_Credit_Weekly_sim_type;
    private ArrayList<String> arrMCI_Credit_Hourly_sim_type;

    /**
     * RTL Credit sim_type values. Each of the four is its own list, so a value added for Weekly
     * does not appear under Daily.
     */
    private ArrayList<String> arrRTL_Credit_Daily_sim_type;
    private ArrayList<String> arrRTL_Credit_Monthly_sim_type;
    private ArrayList<String> arrRTL_Credit_Weekly_sim_type;
    private ArrayList<String> arrRTL_Credit_Hourly_sim_type;

    /**
     * MTN Permanent sim_type values, null until set through their setters.
     */
    private ArrayList<String> arrMTN_Permanent_Daily_sim_type;
    private ArrayList<String> arrMTN_Permanent_Monthly_sim_type;
    private ArrayList<String> arrMTN_Permanent_Weekly_sim_type;
    private ArrayList<String> arrMTN_Permanent_Hourly_sim_type;

    /**
     * MCI Permanent sim_type values. They are not touched by initAll, so a list set here keeps its
     * entries across initAll calls.
     */
    private ArrayList<String> arrMCI_Permanent_Daily_sim_type;
    private ArrayList<String> arrMCI_Permanent_Monthly_sim_type;
    private ArrayList<String> arrMCI_Permanent_Weekly_sim_type;
    private ArrayList<String> arrMCI_Permanent_Hourly_sim_type;

    /**
     * RTL Permanent sim_type values, available only after setArrRTL_Permanent_*_sim_type.
     */
    private ArrayList<String> arrRTL_Permanent_Daily_sim_type;
    private ArrayList<String> arrRTL_Permanent_Monthly_sim_type;
    private ArrayList<String> arrRTL_Permanent_Weekly_sim_type;
    private ArrayList<String> arrRTL_Permanent_Hourly_sim_type;

    /**
     * MTN Credit internet_type values. Their getters and setters are spread among the other MTN
     * Credit accessors but each reads or writes only its own field.
     */
    private ArrayList<String> arrMTN_Credit_Daily_internet_type;
    private ArrayList<String> arrMTN_Credit_Monthly_internet_type;
    private ArrayList<String> arrMTN_Credit_Weekly_internet_type;
    private ArrayList<String> arrMTN_Credit_Hourly_internet_type;

    /**
     * MCI Credit internet_type values, created empty by initAll.
     */
    private ArrayList<String> arrMCI_Credit_Daily_internet_type;
    private ArrayList<String> arrMCI_Credit_Monthly_internet_type;
    private ArrayList<String> arrMCI_Credit_Weekly_internet_type;
    private ArrayList<String> arrMCI_Credit_Hourly_internet_type;

    /**
     * RTL Credit internet_type values. As with all Credit lists, an initAll call drops their
     * contents by swapping in new lists.
     */
    private ArrayList<String> arrRTL_Credit_Daily_internet_type;
    private ArrayList<String> arrRTL_Credit_Monthly_internet_type;
    private ArrayList<String> arrRTL_Credit_Weekly_internet_type;
    private ArrayList<String> arrRTL_Credit_Hourly_internet_type;

    /**
     * MTN Permanent internet_type values, null until a setter stores a list.
     */
    private ArrayList<String> arrMTN_Permanent_Daily_internet_type;
    private ArrayList<String> arrMTN_Permanent_Monthly_internet_type;
    private ArrayList<String> arrMTN_Permanent_Weekly_internet_type;
    private ArrayList<String> arrMTN_Permanent_Hourly_internet_type;

    /**
     * MCI Permanent internet_type values, assigned only through their setters.
     */
    private ArrayList<String> arrMCI_Permanent_Daily_internet_type;
    private ArrayList<String> arrMCI_Permanent_Monthly_internet_type;
    private ArrayList<String> arrMCI_Permanent_Weekly_internet_type;
    private ArrayList<String> arrMCI_Permanent_Hourly_internet_type;

    /**
     * RTL Permanent internet_type values. The getter hands out the stored reference, so entries
     * added through it land in the caller's original list.
     */
    private ArrayList<String> arrRTL_Permanent_Daily_internet_type;
    private ArrayList<String> arrRTL_Permanent_Monthly_internet_type;
    private ArrayList<String> arrRTL_Permanent_Weekly_internet_type;
    private ArrayList<String> arrRTL_Permanent_Hourly_internet_type;

    /**
     * MTN Credit operator values. The operator attribute exists for every prefix and kind, so each
     * of the 24 buckets carries six attribute lists.
     */
    private ArrayList<String> arrMTN_Credit_Daily_operator;
    private ArrayList<String> arrMTN_Credit_Monthly_operator;
    private ArrayList<String> arrMTN_Credit_Weekly_operator;
    private ArrayList<String> arrMTN_Credit_Hourly_operator;

    /**
     * MCI Credit operator values, created empty by initAll along with the other five MCI Credit
     * attributes.
     */
    private ArrayList<String> arrMCI_Credit_Daily_operator;
    private ArrayList<String> arrMCI_Credit_Monthly_operator;
    private ArrayList<String> arrMCI_Credit_Weekly_operator;
    private ArrayList<String> arrMCI_Credit_Hourly_operator;

    /**
     * RTL Credit operator values. They are the last RTL Credit fields declared but not the last
     * ones initAll assigns.
     */
    private ArrayList<String> arrRTL_Credit_Daily_operator;
    private ArrayList<String> arrRTL_Credit_Monthly_operator;
    private ArrayList<String> arrRTL_Credit_Weekly_operator;
    private ArrayList<String> arrRTL_Credit_Hourly_operator;

    /**
     * MTN Permanent operator values, null until setArrMTN_Permanent_*_operator runs.
     */
    private ArrayList<String> arrMTN_Permanent_Daily_operator;
    private ArrayList<String> arrMTN_Permanent_Monthly_operator;
    private ArrayList<String> arrMTN_Permanent_Weekly_operator;
    private ArrayList<String> arrMTN_Permanent_Hourly_operator;

    /**
     * MCI Permanent operator values. Nothing in this class creates them, so a null here means no
     * setter has been called.
     */
    private ArrayList<String> arrMCI_Permanent_Daily_operator;
    private ArrayList<String> arrMCI_Permanent_Monthly_operator;
    private ArrayList<String> arrMCI_Permanent_Weekly_operator;
    private ArrayList<String> arrMCI_Permanent_Hourly_operator;

    /**
     * RTL Permanent operator values. They are the last of the 72 Permanent fields, all of which
     * rely on setters alone.
     */
    private ArrayList<String> arrRTL_Permanent_Daily_operator;
    private ArrayList<String> arrRTL_Permanent_Monthly_operator;
    private ArrayList<String> arrRTL_Permanent_Weekly_operator;
    private ArrayList<String> arrRTL_Permanent_Hourly_operator;

    /**
     * Gives the 72 Credit fields fresh empty lists and leaves all 72 Permanent fields as they are,
     * so a Permanent getter can still return null after this call. It builds new lists instead of
     * clearing old ones. If a caller holds the list from getArrMCI_Credit_Daily_ID() with 3
     * entries and initAll runs, the held list keeps its 3 entries while the getter now returns a
     * list of size 0. Lists stored earlier through a Credit setter are dropped the same way.
     */
    public void initAll () {
        // MTN Credit block: 24 assignments, 4 periods times 6 attributes. Each line sets an
        // independent field, so the statement order does not change the result.
        arrMTN_Credit_Hourly_ID = new ArrayList<String>();
        arrMTN_Credit_Monthly_ID = new ArrayList<String>();
        arrMTN_Credit_Daily_ID = new ArrayList<String>();
        arrMTN_Credit_Weekly_ID = new ArrayList<String>();
        arrMTN_Credit_Hourly_sim_type = new ArrayList<String>();
        arrMTN_Credit_Monthly_sim_type = new ArrayList<String>();
        arrMTN_Credit_Daily_sim_type = new ArrayList<String>();
        arrMTN_Credit_Weekly_sim_type = new ArrayList<String>();
        // Only three name lists are created here; the Daily name list is assigned at the end of
        // this block.
        arrMTN_Credit_Hourly_name = new ArrayList<String>();
        arrMTN_Credit_Monthly_name = new ArrayList<String>();
        arrMTN_Credit_Weekly_name = new ArrayList<String>();
        arrMTN_Credit_Hourly_amount = new ArrayList<String>();
        arrMTN_Credit_Monthly_amount = new ArrayList<String>();
        arrMTN_Credit_Daily_amount = new ArrayList<String>();
        arrMTN_Credit_Weekly_amount = new ArrayList<String>();
        arrMTN_Credit_Hourly_internet_type = new ArrayList<String>();
        arrMTN_Credit_Monthly_internet_type = new ArrayList<String>();
        arrMTN_Credit_Daily_internet_type = new ArrayList<String>();
        arrMTN_Credit_Weekly_internet_type = new ArrayList<String>();
        arrMTN_Credit_Hourly_operator = new ArrayList<String>();
        arrMTN_Credit_Monthly_operator = new ArrayList<String>();
        arrMTN_Credit_Daily_operator = new ArrayList<String>();
        arrMTN_Credit_Weekly_operator = new ArrayList<String>();
        // Daily name is set last in each block, apart from the other names. It still runs before
        // initAll returns, so getArrMTN_Credit_Daily_name() is non-null after the call.
        arrMTN_Credit_Daily_name = new ArrayList<String>();

        // MCI Credit block, the same 24 fields as the MTN block with the prefix changed. Leaving
        // out a line here would leave that one field null and its getter returning null.
        arrMCI_Credit_Hourly_ID = new ArrayList<String>();
        arrMCI_Credit_Monthly_ID = new ArrayList<String>();
        arrMCI_Credit_Daily_ID = new ArrayList<String>();
        arrMCI_Credit_Weekly_ID = new ArrayList<String>();
        arrMCI_Credit_Hourly_sim_type = new ArrayList<String>();
        arrMCI_Credit_Monthly_sim_type = new ArrayList<String>();
        arrMCI_Credit_Daily_sim_type = new ArrayList<String>();
        arrMCI_Credit_Weekly_sim_type = new ArrayList<String>();
        arrMCI_Credit_Hourly_name = new ArrayList<String>();
        arrMCI_Credit_Monthly_name = new ArrayList<String>();
        arrMCI_Credit_Weekly_name = new ArrayList<String>();
        arrMCI_Credit_Hourly_amount = new ArrayList<String>();
        arrMCI_Credit_Monthly_amount = new ArrayList<String>();
        arrMCI_Credit_Daily_amount = new ArrayList<String>();
        arrMCI_Credit_Weekly_amount = new ArrayList<String>();
        arrMCI_Credit_Hourly_internet_type = new ArrayList<String>();
        arrMCI_Credit_Monthly_internet_type = new ArrayList<String>();
        arrMCI_Credit_Daily_internet_type = new ArrayList<String>();
        arrMCI_Credit_Weekly_internet_type = new ArrayList<String>();
        arrMCI_Credit_Hourly_operator = new ArrayList<String>();
        arrMCI_Credit_Monthly_operator = new ArrayList<String>();
        arrMCI_Credit_Daily_operator = new ArrayList<String>();
        arrMCI_Credit_Weekly_operator = new ArrayList<String>();
        arrMCI_Credit_Daily_name = new ArrayList<String>();

        // RTL Credit block. After it, all 72 Credit fields hold separate empty lists, so adding to
        // one never shows in another.
        arrRTL_Credit_Hourly_ID = new ArrayList<String>();
        arrRTL_Credit_Monthly_ID = new ArrayList<String>();
        arrRTL_Credit_Daily_ID = new ArrayList<String>();
        arrRTL_Credit_Weekly_ID = new ArrayList<String>();
        arrRTL_Credit_Hourly_sim_type = new ArrayList<String>();
        arrRTL_Credit_Monthly_sim_type = new ArrayList<String>();
        arrRTL_Credit_Daily_sim_type = new ArrayList<String>();
        arrRTL_Credit_Weekly_sim_type = new ArrayList<String>();
        arrRTL_Credit_Hourly_name = new ArrayList<String>();
        arrRTL_Credit_Monthly_name = new ArrayList<String>();
        arrRTL_Credit_Weekly_name = new ArrayList<String>();
        arrRTL_Credit_Hourly_amount = new ArrayList<String>();
        arrRTL_Credit_Monthly_amount = new ArrayList<String>();
        arrRTL_Credit_Daily_amount = new ArrayList<String>();
        arrRTL_Credit_Weekly_amount = new ArrayList<String>();
        arrRTL_Credit_Hourly_internet_type = new ArrayList<String>();
        arrRTL_Credit_Monthly_internet_type = new ArrayList<String>();
        arrRTL_Credit_Daily_internet_type = new ArrayList<String>();
        arrRTL_Credit_Weekly_internet_type = new ArrayList<String>();
        arrRTL_Credit_Hourly_operator = new ArrayList<String>();
        arrRTL_Credit_Monthly_operator = new ArrayList<String>();
        arrRTL_Credit_Daily_operator = new ArrayList<String>();
        arrRTL_Credit_Weekly_operator = new ArrayList<String>();
        // The RTL Daily name list is again created last, which finishes the 24 RTL Credit fields.
        arrRTL_Credit_Daily_name = new ArrayList<String>();

    }

    /**
     * Returns the model's own list, not a copy. An add through the returned reference changes what
     * every later call sees, and it returns null before initAll or after a null was set.
     */
    public ArrayList<String> getArrMTN_Credit_Daily_amount() {
        return arrMTN_Credit_Daily_amount;
    }

    /**
     * Gives the same list object on every call until initAll or the matching setter replaces the
     * field.
     */
    public ArrayList<String> getArrMTN_Credit_Daily_ID() {
        return arrMTN_Credit_Daily_ID;
    }

    public ArrayList<String> getArrMTN_Credit_Daily_name() {
        return arrMTN_Credit_Daily_name;
    }

    public ArrayList<String> getArrMTN_Credit_Daily_sim_type() {
        return arrMTN_Credit_Daily_sim_type;
    }

    public ArrayList<String> getArrMTN_Credit_Hourly_amount() {
        return arrMTN_Credit_Hourly_amount;
    }

    public ArrayList<String> getArrMTN_Credit_Hourly_ID() {
        return arrMTN_Credit_Hourly_ID;
    }

    public ArrayList<String> getArrMTN_Credit_Hourly_internet_type() {
        return arrMTN_Credit_Hourly_internet_type;
    }

    /**
     * Sits among the Hourly getters but reads the Daily internet_type field; only the name ties a
     * getter to its field.
     */
    public ArrayList<String> getArrMTN_Credit_Daily_internet_type() {
        return arrMTN_Credit_Daily_internet_type;
    }

    public ArrayList<String> getArrMTN_Credit_Hourly_name() {
        return arrMTN_Credit_Hourly_name;
    }

    public ArrayList<String> getArrMTN_Credit_Hourly_sim_type() {
        return arrMTN_Credit_Hourly_sim_type;
    }

    public ArrayList<String> getArrMTN_Credit_Monthly_amount() {
        return arrMTN_Credit_Monthly_amount;
    }

    public ArrayList<String> getArrMTN_Credit_Monthly_ID() {
        return arrMTN_Credit_Monthly_ID;
    }

    public ArrayList<String> getArrMTN_Credit_Monthly_name() {
        return arrMTN_Credit_Monthly_name;
    }

    public ArrayList<String> getArrMTN_Credit_Monthly_sim_type() {
        return arrMTN_Credit_Monthly_sim_type;
    }

    public ArrayList<String> getArrMTN_Credit_Weekly_amount() {
        return arrMTN_Credit_Weekly_amount;
    }

    public ArrayList<String> getArrMTN_Credit_Weekly_ID() {
        return arrMTN_Credit_Weekly_ID;
    }

    public ArrayList<String> getArrMTN_Credit_Weekly_name() {
        return arrMTN_Credit_Weekly_name;
    }

    public ArrayList<String> getArrMTN_Credit_Monthly_internet_type() {
        return arrMTN_Credit_Monthly_internet_type;
    }

    public ArrayList<String> getArrMTN_Credit_Weekly_sim_type() {
        return arrMTN_Credit_Weekly_sim_type;
    }

    /**
     * Stores the given reference directly, so the model and the caller then share one list. Null
     * is accepted and the getter then returns null. The next initAll overwrites whatever was
     * stored here.
     */
    public void setArrMTN_Credit_Daily_amount(ArrayList<String> arrMTN_Credit_Daily_amount) {
        this.arrMTN_Credit_Daily_amount = arrMTN_Credit_Daily_amount;
    }

    public void setArrMTN_Credit_Daily_ID(ArrayList<String> arrMTN_Credit_Daily_ID) {
        this.arrMTN_Credit_Daily_ID = arrMTN_Credit_Daily_ID;
    }

    public void setArrMTN_Credit_Daily_name(ArrayList<String> arrMTN_Credit_Daily_name) {
        this.arrMTN_Credit_Daily_name = arrMTN_Credit_Daily_name;
    }

    public void setArrMTN_Credit_Daily_sim_type(ArrayList<String> arrMTN_Credit_Daily_sim_type) {
        this.arrMTN_Credit_Daily_sim_type = arrMTN_Credit_Daily_sim_type;
    }

    public void setArrMTN_Credit_Hourly_amount(ArrayList<String> arrMTN_Credit_Hourly_amount) {
        this.arrMTN_Credit_Hourly_amount = arrMTN_Credit_Hourly_amount;
    }

    public void setArrMTN_Credit_Hourly_ID(ArrayList<String> arrMTN_Credit_Hourly_ID) {
        this.arrMTN_Credit_Hourly_ID = arrMTN_Credit_Hourly_ID;
    }

    /**
     * Weekly internet_type getter, placed among the setters; it returns the live list like every
     * other getter.
     */
    public ArrayList<String> getArrMTN_Credit_Weekly_internet_type() {
        return arrMTN_Credit_Weekly_internet_type;
    }

    /**
     * Replaces the Daily internet_type list. Entries in the old list are not copied over, so
     * anything added there earlier is no longer reachable through the model.
     */
    public void setArrMTN_Credit_Daily_internet_type(ArrayList<String> arrMTN_Credit_Daily_internet_type) {
        this.arrMTN_Credit_Daily_internet_type = arrMTN_Credit_Daily_internet_type;
    }

    public void setArrMTN_Credit_Hourly_name(ArrayList<String> arrMTN_Credit_Hourly_name) {
        this.arrMTN_Credit_Hourly_name = arrMTN_Credit_Hourly_name;
    }

    public void setArrMTN_Credit_Hourly_internet_type(ArrayList<String> arrMTN_Credit_Hourly_internet_type) {
        this.arrMTN_Credit_Hourly_internet_type = arrMTN_Credit_Hourly_internet_type;
    }

    public void setArrMTN_Credit_Hourly_sim_type(ArrayList<String> arrMTN_Credit_Hourly_sim_type) {
        this.arrMTN_Credit_Hourly_sim_type = arrMTN_Credit_Hourly_sim_type;
    }

    public void setArrMTN_Credit_Monthly_amount(ArrayList<String> arrMTN_Credit_Monthly_amount) {
        this.arrMTN_Credit_Monthly_amount = arrMTN_Credit_Monthly_amount;
    }

    public void setArrMTN_Credit_Monthly_ID(ArrayList<String> arrMTN_Credit_Monthly_ID) {
        this.arrMTN_Credit_Monthly_ID = arrMTN_Credit_Monthly_ID;
    }

    public void setArrMTN_Credit_Monthly_name(ArrayList<String> arrMTN_Credit_Monthly_name) {
        this.arrMTN_Credit_Monthly_name = arrMTN_Credit_Monthly_name;
    }

    public void setArrMTN_Credit_Monthly_internet_type(ArrayList<String> arrMTN_Credit_Monthly_internet_type) {
        this.arrMTN_Credit_Monthly_internet_type = arrMTN_Credit_Monthly_internet_type;
    }

    public void setArrMTN_Credit_Monthly_sim_type(ArrayList<String> arrMTN_Credit_Monthly_sim_type) {
        this.arrMTN_Credit_Monthly_sim_type = arrMTN_Credit_Monthly_sim_type;
    }

    public void setArrMTN_Credit_Weekly_amount(ArrayList<String> arrMTN_Credit_Weekly_amount) {
        this.arrMTN_Credit_Weekly_amount = arrMTN_Credit_Weekly_amount;
    }

    public void setArrMTN_Credit_Weekly_ID(ArrayList<String> arrMTN_Credit_Weekly_ID) {
        this.arrMTN_Credit_Weekly_ID = arrMTN_Credit_Weekly_ID;
    }

    public void setArrMTN_Credit_Weekly_name(ArrayList<String> arrMTN_Credit_Weekly_name) {
        this.arrMTN_Credit_Weekly_name = arrMTN_Credit_Weekly_name;
    }

    public void setArrMTN_Credit_Weekly_sim_type(ArrayList<String> arrMTN_Credit_Weekly_sim_type) {
        this.arrMTN_Credit_Weekly_sim_type = arrMTN_Credit_Weekly_sim_type;
    }

    /**
     * MCI Credit getters follow the same rule as the MTN ones: the live list after initAll, or
     * null before it.
     */
    public ArrayList<String> getArrMCI_Credit_Daily_amount() {
        return arrMCI_Credit_Daily_amount;
    }

    public ArrayList<String> getArrMCI_Credit_Daily_ID() {
        return arrMCI_Credit_Daily_ID;
    }

    public ArrayList<String> getArrMCI_Credit_Daily_internet_type() {
        return arrMCI_Credit_Daily_internet_type;
    }

    public ArrayList<String> getArrMCI_Credit_Daily_name() {
        return arrMCI_Credit_Daily_name;
    }

    /**
     * Operator lists exist for every bucket. For MCI Credit they are created by initAll alongside
     * the other five attributes.
     */
    public ArrayList<String> getArrMCI_Credit_Daily_operator() {
        return arrMCI_Credit_Daily_operator;
    }

    public ArrayList<String> getArrMCI_Credit_Daily_sim_type() {
        return arrMCI_Credit_Daily_sim_type;
    }

    public ArrayList<String> getArrMCI_Credit_Hourly_amount() {
        return arrMCI_Credit_Hourly_amount;
    }

    public ArrayList<String> getArrMCI_Credit_Hourly_ID() {
        return arrMCI_Credit_Hourly_ID;
    }

    public ArrayList<String> getArrMCI_Credit_Hourly_internet_type() {
        return arrMCI_Credit_Hourly_internet_type;
    }

    public ArrayList<String> getArrMCI_Credit_Hourly_name() {
        return arrMCI_Credit_Hourly_name;
    }

    public ArrayList<String> getArrMCI_Credit_Hourly_operator() {
        return arrMCI_Credit_Hourly_operator;
    }

    public ArrayList<String> getArrMCI_Credit_Hourly_sim_type() {
        return arrMCI_Credit_Hourly_sim_type;
    }

    public ArrayList<String> getArrMCI_Credit_Monthly_amount() {
        return arrMCI_Credit_Monthly_amount;
    }

    public ArrayList<String> getArrMCI_Credit_Monthly_ID() {
        return arrMCI_Credit_Monthly_ID;
    }

    public ArrayList<String> getArrMCI_Credit_Monthly_internet_type() {
        return arrMCI_Credit_Monthly_internet_type;
    }

    public ArrayList<String> getArrMCI_Credit_Monthly_name() {
        return arrMCI_Credit_Monthly_name;
    }

    public ArrayList<String> getArrMCI_Credit_Monthly_operator() {
        return arrMCI_Credit_Monthly_operator;
    }

    public ArrayList<String> getArrMCI_Credit_Monthly_sim_type() {
        return arrMCI_Credit_Monthly_sim_type;
    }

    public ArrayList<String> getArrMCI_Credit_Weekly_amount() {
        return arrMCI_Credit_Weekly_amount;
    }

    /**
     * Sits among the MCI getters but writes the MTN Credit Weekly internet_type field; its value
     * lasts until the next initAll.
     */
    public void setArrMTN_Credit_Weekly_internet_type(ArrayList<String> arrMTN_Credit_Weekly_internet_type) {
        this.arrMTN_Credit_Weekly_internet_type = arrMTN_Credit_Weekly_internet_type;
    }

    public ArrayList<String> getArrMCI_Credit_Weekly_ID() {
        return arrMCI_Credit_Weekly_ID;
    }

    public ArrayList<String> getArrMCI_Credit_Weekly_internet_type() {
        return arrMCI_Credit_Weekly_internet_type;
    }

    public ArrayList<String> getArrMCI_Credit_Weekly_name() {
        return arrMCI_Credit_Weekly_name;
    }

    public ArrayList<String> getArrMCI_Credit_Weekly_operator() {
        return arrMCI_Credit_Weekly_operator;
    }

    public ArrayList<String> getArrMCI_Credit_Weekly_sim_type() {
        return arrMCI_Credit_Weekly_sim_type;
    }

    /**
     * The MTN Credit operator getters are grouped apart from the other MTN Credit getters. They
     * return the lists created in the MTN block of initAll.
     */
    public ArrayList<String> getArrMTN_Credit_Daily_operator() {
        return arrMTN_Credit_Daily_operator;
    }

    public ArrayList<String> getArrMTN_Credit_Hourly_operator() {
        return arrMTN_Credit_Hourly_operator;
    }

    public ArrayList<String> getArrMTN_Credit_Monthly_operator() {
        return arrMTN_Credit_Monthly_operator;
    }

    public ArrayList<String> getArrMTN_Credit_Weekly_operator() {
        return arrMTN_Credit_Weekly_operator;
    }

    /**
     * MCI Credit setters. Passing one list object to two setters, for example both the Daily and
     * Weekly amount setters, makes those fields share it, so an add through either getter shows in
     * both.
     */
    public void setArrMCI_Credit_Daily_amount(ArrayList<String> arrMCI_Credit_Daily_amount) {
        this.arrMCI_Credit_Daily_amount = arrMCI_Credit_Daily_amount;
    }

    public void setArrMCI_Credit_Daily_ID(ArrayList<String> arrMCI_Credit_Daily_ID) {
        this.arrMCI_Credit_Daily_ID = arrMCI_Credit_Daily_ID;
    }

    public void setArrMCI_Credit_Daily_internet_type(ArrayList<String> arrMCI_Credit_Daily_internet_type) {
        this.arrMCI_Credit_Daily_internet_type = arrMCI_Credit_Daily_internet_type;
    }

    public void setArrMCI_Credit_Daily_name(ArrayList<String> arrMCI_Credit_Daily_name) {
        this.arrMCI_Credit_Daily_name = arrMCI_Credit_Daily_name;
    }

    public void setArrMCI_Credit_Daily_operator(ArrayList<String> arrMCI_Credit_Daily_operator) {
        this.arrMCI_Credit_Daily_operator = arrMCI_Credit_Daily_operator;
    }

    public void setArrMCI_Credit_Daily_sim_type(ArrayList<String> arrMCI_Credit_Daily_sim_type) {
        this.arrMCI_Credit_Daily_sim_type = arrMCI_Credit_Daily_sim_type;
    }

    public void setArrMCI_Credit_Hourly_amount(ArrayList<String> arrMCI_Credit_Hourly_amount) {
        this.arrMCI_Credit_Hourly_amount = arrMCI_Credit_Hourly_amount;
    }

    public void setArrMCI_Credit_Hourly_ID(ArrayList<String> arrMCI_Credit_Hourly_ID) {
        this.arrMCI_Credit_Hourly_ID = arrMCI_Credit_Hourly_ID;
    }

    public void setArrMCI_Credit_Hourly_internet_type(ArrayList<String> arrMCI_Credit_Hourly_internet_type) {
        this.arrMCI_Credit_Hourly_internet_type = arrMCI_Credit_Hourly_internet_type;
    }

    public void setArrMCI_Credit_Hourly_name(ArrayList<String> arrMCI_Credit_Hourly_name) {
        this.arrMCI_Credit_Hourly_name = arrMCI_Credit_Hourly_name;
    }

    public void setArrMCI_Credit_Hourly_operator(ArrayList<String> arrMCI_Credit_Hourly_operator) {
        this.arrMCI_Credit_Hourly_operator = arrMCI_Credit_Hourly_operator;
    }

    public void setArrMCI_Credit_Hourly_sim_type(ArrayList<String> arrMCI_Credit_Hourly_sim_type) {
        this.arrMCI_Credit_Hourly_sim_type = arrMCI_Credit_Hourly_sim_type;
    }

    public void setArrMCI_Credit_Monthly_amount(ArrayList<String> arrMCI_Credit_Monthly_amount) {
        this.arrMCI_Credit_Monthly_amount = arrMCI_Credit_Monthly_amount;
    }

    public void setArrMCI_Credit_Monthly_ID(ArrayList<String> arrMCI_Credit_Monthly_ID) {
        this.arrMCI_Credit_Monthly_ID = arrMCI_Credit_Monthly_ID;
    }

    public void setArrMCI_Credit_Monthly_internet_type(ArrayList<String> arrMCI_Credit_Monthly_internet_type) {
        this.arrMCI_Credit_Monthly_internet_type = arrMCI_Credit_Monthly_internet_type;
    }

    public void setArrMCI_Credit_Monthly_name(ArrayList<String> arrMCI_Credit_Monthly_name) {
        this.arrMCI_Credit_Monthly_name = arrMCI_Credit_Monthly_name;
    }

    public void setArrMCI_Credit_Monthly_operator(ArrayList<String> arrMCI_Credit_Monthly_operator) {
        this.arrMCI_Credit_Monthly_operator = arrMCI_Credit_Monthly_operator;
    }

    public void setArrMCI_Credit_Monthly_sim_type(ArrayList<String> arrMCI_Credit_Monthly_sim_type) {
        this.arrMCI_Credit_Monthly_sim_type = arrMCI_Credit_Monthly_sim_type;
    }

    public void setArrMCI_Credit_Weekly_amount(ArrayList<String> arrMCI_Credit_Weekly_amount) {
        this.arrMCI_Credit_Weekly_amount = arrMCI_Credit_Weekly_amount;
    }

    public void setArrMCI_Credit_Weekly_ID(ArrayList<String> arrMCI_Credit_Weekly_ID) {
        this.arrMCI_Credit_Weekly_ID = arrMCI_Credit_Weekly_ID;
    }

    public void setArrMCI_Credit_Weekly_internet_type(ArrayList<String> arrMCI_Credit_Weekly_internet_type) {
        this.arrMCI_Credit_Weekly_internet_type = arrMCI_Credit_Weekly_internet_type;
    }

    public void setArrMCI_Credit_Weekly_name(ArrayList<String> arrMCI_Credit_Weekly_name) {
        this.arrMCI_Credit_Weekly_name = arrMCI_Credit_Weekly_name;
    }

    public void setArrMCI_Credit_Weekly_operator(ArrayList<String> arrMCI_Credit_Weekly_operator) {
        this.arrMCI_Credit_Weekly_operator = arrMCI_Credit_Weekly_operator;
    }

    public void setArrMCI_Credit_Weekly_sim_type(ArrayList<String> arrMCI_Credit_Weekly_sim_type) {
        this.arrMCI_Credit_Weekly_sim_type = arrMCI_Credit_Weekly_sim_type;
    }

    /**
     * The MTN Credit operator setters follow the MCI ones. Like every Credit setter, what they
     * store is replaced when initAll next runs.
     */
    public void setArrMTN_Credit_Daily_operator(ArrayList<String> arrMTN_Credit_Daily_operator) {
        this.arrMTN_Credit_Daily_operator = arrMTN_Credit_Daily_operator;
    }

    public void setArrMTN_Credit_Hourly_operator(ArrayList<String> arrMTN_Credit_Hourly_operator) {
        this.arrMTN_Credit_Hourly_operator = arrMTN_Credit_Hourly_operator;
    }

    public void setArrMTN_Credit_Monthly_operator(ArrayList<String> arrMTN_Credit_Monthly_operator) {
        this.arrMTN_Credit_Monthly_operator = arrMTN_Credit_Monthly_operator;
    }

    public void setArrMTN_Credit_Weekly_operator(ArrayList<String> arrMTN_Credit_Weekly_operator) {
        this.arrMTN_Credit_Weekly_operator = arrMTN_Credit_Weekly_operator;
    }

    /**
     * MTN Permanent getters return null on any model where the matching setter has not run, since
     * initAll creates no Permanent lists; a caller has to set the list or check for null first.
     */
    public ArrayList<String> getArrMTN_Permanent_Daily_amount() {
        return arrMTN_Permanent_Daily_amount;
    }

    public ArrayList<String> getArrMTN_Permanent_Daily_ID() {
        return arrMTN_Permanent_Daily_ID;
    }

    public ArrayList<String> getArrMTN_Permanent_Daily_internet_type() {
        return arrMTN_Permanent_Daily_internet_type;
    }

    public ArrayList<String> getArrMTN_Permanent_Daily_name() {
        return arrMTN_Permanent_Daily_name;
    }

    public ArrayList<String> getArrMTN_Permanent_Daily_operator() {
        return arrMTN_Permanent_Daily_operator;
    }

    public ArrayList<String> getArrMTN_Permanent_Daily_sim_type() {
        return arrMTN_Permanent_Daily_sim_type;
    }

    public ArrayList<String> getArrMTN_Permanent_Hourly_amount() {
        return arrMTN_Permanent_Hourly_amount;
    }

    public ArrayList<String> getArrMTN_Permanent_Hourly_ID() {
        return arrMTN_Permanent_Hourly_ID;
    }

    public ArrayList<String> getArrMTN_Permanent_Hourly_internet_type() {
        return arrMTN_Permanent_Hourly_internet_type;
    }

    public ArrayList<String> getArrMTN_Permanent_Hourly_name() {
        return arrMTN_Permanent_Hourly_name;
    }

    public ArrayList<String> getArrMTN_Permanent_Hourly_operator() {
        return arrMTN_Permanent_Hourly_operator;
    }

    public ArrayList<String> getArrMTN_Permanent_Hourly_sim_type() {
        return arrMTN_Permanent_Hourly_sim_type;
    }

    public ArrayList<String> getArrMTN_Permanent_Monthly_amount() {
        return arrMTN_Permanent_Monthly_amount;
    }

    public ArrayList<String> getArrMTN_Permanent_Monthly_ID() {
        return arrMTN_Permanent_Monthly_ID;
    }

    public ArrayList<String> getArrMTN_Permanent_Monthly_internet_type() {
        return arrMTN_Permanent_Monthly_internet_type;
    }

    public ArrayList<String> getArrMTN_Permanent_Monthly_name() {
        return arrMTN_Permanent_Monthly_name;
    }

    public ArrayList<String> getArrMTN_Permanent_Monthly_operator() {
        return arrMTN_Permanent_Monthly_operator;
    }

    public ArrayList<String> getArrMTN_Permanent_Monthly_sim_type() {
        return arrMTN_Permanent_Monthly_sim_type;
    }

    public ArrayList<String> getArrMTN_Permanent_Weekly_amount() {
        return arrMTN_Permanent_Weekly_amount;
    }

    public ArrayList<String> getArrMTN_Permanent_Weekly_ID() {
        return arrMTN_Permanent_Weekly_ID;
    }

    public ArrayList<String> getArrMTN_Permanent_Weekly_internet_type() {
        return arrMTN_Permanent_Weekly_internet_type;
    }

    public ArrayList<String> getArrMTN_Permanent_Weekly_name() {
        return arrMTN_Permanent_Weekly_name;
    }

    public ArrayList<String> getArrMTN_Permanent_Weekly_operator() {
        return arrMTN_Permanent_Weekly_operator;
    }

    public ArrayList<String> getArrMTN_Permanent_Weekly_sim_type() {
        return arrMTN_Permanent_Weekly_sim_type;
    }

    /**
     * MTN Permanent setters are the only way these fields get a list. A model that needs MTN
     * Permanent Weekly names must call setArrMTN_Permanent_Weekly_name before reading or adding to
     * that list.
     */
    public void setArrMTN_Permanent_Daily_amount(ArrayList<String> arrMTN_Permanent_Daily_amount) {
        this.arrMTN_Permanent_Daily_amount = arrMTN_Permanent_Daily_amount;
    }

    public void setArrMTN_Permanent_Daily_ID(ArrayList<String> arrMTN_Permanent_Daily_ID) {
        this.arrMTN_Permanent_Daily_ID = arrMTN_Permanent_Daily_ID;
    }

    public void setArrMTN_Permanent_Daily_internet_type(ArrayList<String> arrMTN_Permanent_Daily_internet_type) {
        this.arrMTN_Permanent_Daily_internet_type = arrMTN_Permanent_Daily_internet_type;
    }

    public void setArrMTN_Permanent_Daily_name(ArrayList<String> arrMTN_Permanent_Daily_name) {
        this.arrMTN_Permanent_Daily_name = arrMTN_Permanent_Daily_name;
    }

    public void setArrMTN_Permanent_Daily_operator(ArrayList<String> arrMTN_Permanent_Daily_operator) {
        this.arrMTN_Permanent_Daily_operator = arrMTN_Permanent_Daily_operator;
    }

    public void setArrMTN_Permanent_Daily_sim_type(ArrayList<String> arrMTN_Permanent_Daily_sim_type) {
        this.arrMTN_Permanent_Daily_sim_type = arrMTN_Permanent_Daily_sim_type;
    }

    public void setArrMTN_Permanent_Hourly_amount(ArrayList<String> arrMTN_Permanent_Hourly_amount) {
        this.arrMTN_Permanent_Hourly_amount = arrMTN_Permanent_Hourly_amount;
    }

    public void setArrMTN_Permanent_Hourly_ID(ArrayList<String> arrMTN_Permanent_Hourly_ID) {
        this.arrMTN_Permanent_Hourly_ID = arrMTN_Permanent_Hourly_ID;
    }

    public void setArrMTN_Permanent_Hourly_internet_type(ArrayList<String> arrMTN_Permanent_Hourly_internet_type) {
        this.arrMTN_Permanent_Hourly_internet_type = arrMTN_Permanent_Hourly_internet_type;
    }

    public void setArrMTN_Permanent_Hourly_name(ArrayList<String> arrMTN_Permanent_Hourly_name) {
        this.arrMTN_Permanent_Hourly_name = arrMTN_Permanent_Hourly_name;
    }

    public void setArrMTN_Permanent_Hourly_operator(ArrayList<String> arrMTN_Permanent_Hourly_operator) {
        this.arrMTN_Permanent_Hourly_operator = arrMTN_Permanent_Hourly_operator;
    }

    public void setArrMTN_Permanent_Hourly_sim_type(ArrayList<String> arrMTN_Permanent_Hourly_sim_type) {
        this.arrMTN_Permanent_Hourly_sim_type = arrMTN_Permanent_Hourly_sim_type;
    }

    public void setArrMTN_Permanent_Monthly_amount(ArrayList<String> arrMTN_Permanent_Monthly_amount) {
        this.arrMTN_Permanent_Monthly_amount = arrMTN_Permanent_Monthly_amount;
    }

    public void setArrMTN_Permanent_Monthly_ID(ArrayList<String> arrMTN_Permanent_Monthly_ID) {
        this.arrMTN_Permanent_Monthly_ID = arrMTN_Permanent_Monthly_ID;
    }

    public void setArrMTN_Permanent_Monthly_internet_type(ArrayList<String> arrMTN_Permanent_Monthly_internet_type) {
        this.arrMTN_Permanent_Monthly_internet_type = arrMTN_Permanent_Monthly_internet_type;
    }

    public void setArrMTN_Permanent_Monthly_name(ArrayList<String> arrMTN_Permanent_Monthly_name) {
        this.arrMTN_Permanent_Monthly_name = arrMTN_Permanent_Monthly_name;
    }

    public void setArrMTN_Permanent_Monthly_operator(ArrayList<String> arrMTN_Permanent_Monthly_operator) {
        this.arrMTN_Permanent_Monthly_operator = arrMTN_Permanent_Monthly_operator;
    }

    public void setArrMTN_Permanent_Monthly_sim_type(ArrayList<String> arrMTN_Permanent_Monthly_sim_type) {
        this.arrMTN_Permanent_Monthly_sim_type = arrMTN_Permanent_Monthly_sim_type;
    }

    public void setArrMTN_Permanent_Weekly_amount(ArrayList<String> arrMTN_Permanent_Weekly_amount) {
        this.arrMTN_Permanent_Weekly_amount = arrMTN_Permanent_Weekly_amount;
    }

    public void setArrMTN_Permanent_Weekly_ID(ArrayList<String> arrMTN_Permanent_Weekly_ID) {
        this.arrMTN_Permanent_Weekly_ID = arrMTN_Permanent_Weekly_ID;
    }

    public void setArrMTN_Permanent_Weekly_internet_type(ArrayList<String> arrMTN_Permanent_Weekly_internet_type) {
        this.arrMTN_Permanent_Weekly_internet_type = arrMTN_Permanent_Weekly_internet_type;
    }

    public void setArrMTN_Permanent_Weekly_name(ArrayList<String> arrMTN_Permanent_Weekly_name) {
        this.arrMTN_Permanent_Weekly_name = arrMTN_Permanent_Weekly_name;
    }

    public void setArrMTN_Permanent_Weekly_operator(ArrayList<String> arrMTN_Permanent_Weekly_operator) {
        this.arrMTN_Permanent_Weekly_operator = arrMTN_Permanent_Weekly_operator;
    }

    public void setArrMTN_Permanent_Weekly_sim_type(ArrayList<String> arrMTN_Permanent_Weekly_sim_type) {
        this.arrMTN_Permanent_Weekly_sim_type = arrMTN_Permanent_Weekly_sim_type;
    }

    /**
     * MCI Permanent setters. A list stored here survives initAll, unlike a list stored through a
     * Credit setter.
     */
    public void setArrMCI_Permanent_Daily_amount(ArrayList<String> arrMCI_Permanent_Daily_amount) {
        this.arrMCI_Permanent_Daily_amount = arrMCI_Permanent_Daily_amount;
    }

    public void setArrMCI_Permanent_Daily_ID(ArrayList<String> arrMCI_Permanent_Daily_ID) {
        this.arrMCI_Permanent_Daily_ID = arrMCI_Permanent_Daily_ID;
    }

    public void setArrMCI_Permanent_Daily_internet_type(ArrayList<String> arrMCI_Permanent_Daily_internet_type) {
        this.arrMCI_Permanent_Daily_internet_type = arrMCI_Permanent_Daily_internet_type;
    }

    public void setArrMCI_Permanent_Daily_name(ArrayList<String> arrMCI_Permanent_Daily_name) {
        this.arrMCI_Permanent_Daily_name = arrMCI_Permanent_Daily_name;
    }

    public void setArrMCI_Permanent_Daily_operator(ArrayList<String> arrMCI_Permanent_Daily_operator) {
        this.arrMCI_Permanent_Daily_operator = arrMCI_Permanent_Daily_operator;
    }

    public void setArrMCI_Permanent_Daily_sim_type(ArrayList<String> arrMCI_Permanent_Daily_sim_type) {
        this.arrMCI_Permanent_Daily_sim_type = arrMCI_Permanent_Daily_sim_type;
    }

    public void setArrMCI_Permanent_Hourly_amount(ArrayList<String> arrMCI_Permanent_Hourly_amount) {
        this.arrMCI_Permanent_Hourly_amount = arrMCI_Permanent_Hourly_amount;
    }

    public void setArrMCI_Permanent_Hourly_ID(ArrayList<String> arrMCI_Permanent_Hourly_ID) {
        this.arrMCI_Permanent_Hourly_ID = arrMCI_Permanent_Hourly_ID;
    }

    public void setArrMCI_Permanent_Hourly_internet_type(ArrayList<String> arrMCI_Permanent_Hourly_internet_type) {
        this.arrMCI_Permanent_Hourly_internet_type = arrMCI_Permanent_Hourly_internet_type;
    }

    public void setArrMCI_Permanent_Hourly_name(ArrayList<String> arrMCI_Permanent_Hourly_name) {
        this.arrMCI_Permanent_Hourly_name = arrMCI_Permanent_Hourly_name;
    }

    public void setArrMCI_Permanent_Hourly_operator(ArrayList<String> arrMCI_Permanent_Hourly_operator) {
        this.arrMCI_Permanent_Hourly_operator = arrMCI_Permanent_Hourly_operator;
    }

    public void setArrMCI_Permanent_Hourly_sim_type(ArrayList<String> arrMCI_Permanent_Hourly_sim_type) {
        this.arrMCI_Permanent_Hourly_sim_type = arrMCI_Permanent_Hourly_sim_type;
    }

    public void setArrMCI_Permanent_Monthly_amount(ArrayList<String> arrMCI_Permanent_Monthly_amount) {
        this.arrMCI_Permanent_Monthly_amount = arrMCI_Permanent_Monthly_amount;
    }

    public void setArrMCI_Permanent_Monthly_ID(ArrayList<String> arrMCI_Permanent_Monthly_ID) {
        this.arrMCI_Permanent_Monthly_ID = arrMCI_Permanent_Monthly_ID;
    }

    public void setArrMCI_Permanent_Monthly_internet_type(ArrayList<String> arrMCI_Permanent_Monthly_internet_type) {
        this.arrMCI_Permanent_Monthly_internet_type = arrMCI_Permanent_Monthly_internet_type;
    }

    public void setArrMCI_Permanent_Monthly_name(ArrayList<String> arrMCI_Permanent_Monthly_name) {
        this.arrMCI_Permanent_Monthly_name = arrMCI_Permanent_Monthly_name;
    }

    public void setArrMCI_Permanent_Monthly_operator(ArrayList<String> arrMCI_Permanent_Monthly_operator) {
        this.arrMCI_Permanent_Monthly_operator = arrMCI_Permanent_Monthly_operator;
    }

    public void setArrMCI_Permanent_Monthly_sim_type(ArrayList<String> arrMCI_Permanent_Monthly_sim_type) {
        this.arrMCI_Permanent_Monthly_sim_type = arrMCI_Permanent_Monthly_sim_type;
    }

    public void setArrMCI_Permanent_Weekly_amount(ArrayList<String> arrMCI_Permanent_Weekly_amount) {
        this.arrMCI_Permanent_Weekly_amount = arrMCI_Permanent_Weekly_amount;
    }

    public void setArrMCI_Permanent_Weekly_ID(ArrayList<String> arrMCI_Permanent_Weekly_ID) {
        this.arrMCI_Permanent_Weekly_ID = arrMCI_Permanent_Weekly_ID;
    }

    public void setArrMCI_Permanent_Weekly_internet_type(ArrayList<String> arrMCI_Permanent_Weekly_internet_type) {
        this.arrMCI_Permanent_Weekly_internet_type = arrMCI_Permanent_Weekly_internet_type;
    }

    public void setArrMCI_Permanent_Weekly_name(ArrayList<String> arrMCI_Permanent_Weekly_name) {
        this.arrMCI_Permanent_Weekly_name = arrMCI_Permanent_Weekly_name;
    }

    public void setArrMCI_Permanent_Weekly_operator(ArrayList<String> arrMCI_Permanent_Weekly_operator) {
        this.arrMCI_Permanent_Weekly_operator = arrMCI_Permanent_Weekly_operator;
    }

    public void setArrMCI_Permanent_Weekly_sim_type(ArrayList<String> arrMCI_Permanent_Weekly_sim_type) {
        this.arrMCI_Permanent_Weekly_sim_type = arrMCI_Permanent_Weekly_sim_type;
    }

    /**
     * MCI Permanent getters hand back whatever their setters stored, null included, with no check
     * or fallback.
     */
    public ArrayList<String> getArrMCI_Permanent_Daily_amount() {
        return arrMCI_Permanent_Daily_amount;
    }

    public ArrayList<String> getArrMCI_Permanent_Daily_ID() {
        return arrMCI_Permanent_Daily_ID;
    }

    public ArrayList<String> getArrMCI_Permanent_Daily_internet_type() {
        return arrMCI_Permanent_Daily_internet_type;
    }

    public ArrayList<String> getArrMCI_Permanent_Daily_name() {
        return arrMCI_Permanent_Daily_name;
    }

    public ArrayList<String> getArrMCI_Permanent_Daily_operator() {
        return arrMCI_Permanent_Daily_operator;
    }

    public ArrayList<String> getArrMCI_Permanent_Daily_sim_type() {
        return arrMCI_Permanent_Daily_sim_type;
    }

    public ArrayList<String> getArrMCI_Permanent_Hourly_amount() {
        return arrMCI_Permanent_Hourly_amount;
    }

    public ArrayList<String> getArrMCI_Permanent_Hourly_ID() {
        return arrMCI_Permanent_Hourly_ID;
    }

    public ArrayList<String> getArrMCI_Permanent_Hourly_internet_type() {
        return arrMCI_Permanent_Hourly_internet_type;
    }

    public ArrayList<String> getArrMCI_Permanent_Hourly_name() {
        return arrMCI_Permanent_Hourly_name;
    }

    public ArrayList<String> getArrMCI_Permanent_Hourly_operator() {
        return arrMCI_Permanent_Hourly_operator;
    }

    public ArrayList<String> getArrMCI_Permanent_Hourly_sim_type() {
        return arrMCI_Permanent_Hourly_sim_type;
    }

    public ArrayList<String> getArrMCI_Permanent_Monthly_amount() {
        return arrMCI_Permanent_Monthly_amount;
    }

    public ArrayList<String> getArrMCI_Permanent_Monthly_ID() {
        return arrMCI_Permanent_Monthly_ID;
    }

    public ArrayList<String> getArrMCI_Permanent_Monthly_internet_type() {
        return arrMCI_Permanent_Monthly_internet_type;
    }

    public ArrayList<String> getArrMCI_Permanent_Monthly_name() {
        return arrMCI_Permanent_Monthly_name;
    }

    public ArrayList<String> getArrMCI_Permanent_Monthly_operator() {
        return arrMCI_Permanent_Monthly_operator;
    }

    public ArrayList<String> getArrMCI_Permanent_Monthly_sim_type() {
        return arrMCI_Permanent_Monthly_sim_type;
    }

    public ArrayList<String> getArrMCI_Permanent_Weekly_amount() {
        return arrMCI_Permanent_Weekly_amount;
    }

    public ArrayList<String> getArrMCI_Permanent_Weekly_ID() {
        return arrMCI_Permanent_Weekly_ID;
    }

    public ArrayList<String> getArrMCI_Permanent_Weekly_internet_type() {
        return arrMCI_Permanent_Weekly_internet_type;
    }

    public ArrayList<String> getArrMCI_Permanent_Weekly_name() {
        return arrMCI_Permanent_Weekly_name;
    }

    public ArrayList<String> getArrMCI_Permanent_Weekly_operator() {
        return arrMCI_Permanent_Weekly_operator;
    }

    public ArrayList<String> getArrMCI_Permanent_Weekly_sim_type() {
        return arrMCI_Permanent_Weekly_sim_type;
    }

    /**
     * RTL Credit getters, valid after initAll. After a setter call they return the caller's list
     * instead.
     */
    public ArrayList<String> getArrRTL_Credit_Daily_amount() {
        return arrRTL_Credit_Daily_amount;
    }

    public ArrayList<String> getArrRTL_Credit_Daily_ID() {
        return arrRTL_Credit_Daily_ID;
    }

    public ArrayList<String> getArrRTL_Credit_Daily_internet_type() {
        return arrRTL_Credit_Daily_internet_type;
    }

    public ArrayList<String> getArrRTL_Credit_Daily_name() {
        return arrRTL_Credit_Daily_name;
    }

    public ArrayList<String> getArrRTL_Credit_Daily_operator() {
        return arrRTL_Credit_Daily_operator;
    }

    public ArrayList<String> getArrRTL_Credit_Daily_sim_type() {
        return arrRTL_Credit_Daily_sim_type;
    }

    public ArrayList<String> getArrRTL_Credit_Hourly_amount() {
        return arrRTL_Credit_Hourly_amount;
    }

    public ArrayList<String> getArrRTL_Credit_Hourly_ID() {
        return arrRTL_Credit_Hourly_ID;
    }

    public ArrayList<String> getArrRTL_Credit_Hourly_internet_type() {
        return arrRTL_Credit_Hourly_internet_type;
    }

    public ArrayList<String> getArrRTL_Credit_Hourly_name() {
        return arrRTL_Credit_Hourly_name;
    }

    public ArrayList<String> getArrRTL_Credit_Hourly_operator() {
        return arrRTL_Credit_Hourly_operator;
    }

    public ArrayList<String> getArrRTL_Credit_Hourly_sim_type() {
        return arrRTL_Credit_Hourly_sim_type;
    }

    public ArrayList<String> getArrRTL_Credit_Monthly_amount() {
        return arrRTL_Credit_Monthly_amount;
    }

    public ArrayList<String> getArrRTL_Credit_Monthly_ID() {
        return arrRTL_Credit_Monthly_ID;
    }

    public ArrayList<String> getArrRTL_Credit_Monthly_internet_type() {
        return arrRTL_Credit_Monthly_internet_type;
    }

    public ArrayList<String> getArrRTL_Credit_Monthly_name() {
        return arrRTL_Credit_Monthly_name;
    }

    public ArrayList<String> getArrRTL_Credit_Monthly_operator() {
        return arrRTL_Credit_Monthly_operator;
    }

    public ArrayList<String> getArrRTL_Credit_Monthly_sim_type() {
        return arrRTL_Credit_Monthly_sim_type;
    }

    public ArrayList<String> getArrRTL_Credit_Weekly_amount() {
        return arrRTL_Credit_Weekly_amount;
    }

    public ArrayList<String> getArrRTL_Credit_Weekly_ID() {
        return arrRTL_Credit_Weekly_ID;
    }

    public ArrayList<String> getArrRTL_Credit_Weekly_internet_type() {
        return arrRTL_Credit_Weekly_internet_type;
    }

    public ArrayList<String> getArrRTL_Credit_Weekly_name() {
        return arrRTL_Credit_Weekly_name;
    }

    public ArrayList<String> getArrRTL_Credit_Weekly_operator() {
        return arrRTL_Credit_Weekly_operator;
    }

    public ArrayList<String> getArrRTL_Credit_Weekly_sim_type() {
        return arrRTL_Credit_Weekly_sim_type;
    }

    /**
     * RTL Permanent getters return null until setters run. Their order here differs from the field
     * order, but each reads only the field in its name.
     */
    public ArrayList<String> getArrRTL_Permanent_Daily_amount() {
        return arrRTL_Permanent_Daily_amount;
    }

    /**
     * Hourly ID getter placed among the Daily ones; it reads the RTL Permanent Hourly ID field.
     */
    public ArrayList<String> getArrRTL_Permanent_Hourly_ID() {
        return arrRTL_Permanent_Hourly_ID;
    }

    public ArrayList<String> getArrRTL_Permanent_Daily_ID() {
        return arrRTL_Permanent_Daily_ID;
    }

    public ArrayList<String> getArrRTL_Permanent_Daily_internet_type() {
        return arrRTL_Permanent_Daily_internet_type;
    }

    public ArrayList<String> getArrRTL_Permanent_Daily_name() {
        return arrRTL_Permanent_Daily_name;
    }

    public ArrayList<String> getArrRTL_Permanent_Daily_operator() {
        return arrRTL_Permanent_Daily_operator;
    }

    /**
     * RTL Credit Daily ID setter, placed among the getters. Like the other Credit setters, its
     * effect lasts only until the next initAll.
     */
    public void setArrRTL_Credit_Daily_ID(ArrayList<String> arrRTL_Credit_Daily_ID) {
        this.arrRTL_Credit_Daily_ID = arrRTL_Credit_Daily_ID;
    }

    public ArrayList<String> getArrRTL_Permanent_Daily_sim_type() {
        return arrRTL_Permanent_Daily_sim_type;
    }

    public ArrayList<String> getArrRTL_Permanent_Hourly_amount() {
        return arrRTL_Permanent_Hourly_amount;
    }

    public ArrayList<String> getArrRTL_Permanent_Hourly_internet_type() {
        return arrRTL_Permanent_Hourly_internet_type;
    }

    public ArrayList<String> getArrRTL_Permanent_Hourly_name() {
        return arrRTL_Permanent_Hourly_name;
    }

    public ArrayList<String> getArrRTL_Permanent_Hourly_operator() {
        return arrRTL_Permanent_Hourly_operator;
    }

    public ArrayList<String> getArrRTL_Permanent_Hourly_sim_type() {
        return arrRTL_Permanent_Hourly_sim_type;
    }

    public ArrayList<String> getArrRTL_Permanent_Monthly_amount() {
        return arrRTL_Permanent_Monthly_amount;
    }

    public ArrayList<String> getArrRTL_Permanent_Monthly_ID() {
        return arrRTL_Permanent_Monthly_ID;
    }

    public ArrayList<String> getArrRTL_Permanent_Monthly_internet_type() {
        return arrRTL_Permanent_Monthly_internet_type;
    }

    public ArrayList<String> getArrRTL_Permanent_Monthly_name() {
        return arrRTL_Permanent_Monthly_name;
    }

    public ArrayList<String> getArrRTL_Permanent_Monthly_operator() {
        return arrRTL_Permanent_Monthly_operator;
    }

    public ArrayList<String> getArrRTL_Permanent_Monthly_sim_type() {
        return arrRTL_Permanent_Monthly_sim_type;
    }

    public ArrayList<String> getArrRTL_Permanent_Weekly_amount() {
        return arrRTL_Permanent_Weekly_amount;
    }

    public ArrayList<String> getArrRTL_Permanent_Weekly_ID() {
        return arrRTL_Permanent_Weekly_ID;
    }

    public ArrayList<String> getArrRTL_Permanent_Weekly_name() {
        return arrRTL_Permanent_Weekly_name;
    }

    public ArrayList<String> getArrRTL_Permanent_Weekly_internet_type() {
        return arrRTL_Permanent_Weekly_internet_type;
    }

    public ArrayList<String> getArrRTL_Permanent_Weekly_operator() {
        return arrRTL_Permanent_Weekly_operator;
    }

    public ArrayList<String> getArrRTL_Permanent_Weekly_sim_type() {
        return arrRTL_Permanent_Weekly_sim_type;
    }

    /**
     * RTL Credit setters. The stored reference is shared with the caller, so clearing the caller's
     * list empties the model's entry as well.
     */
    public void setArrRTL_Credit_Daily_amount(ArrayList<String> arrRTL_Credit_Daily_amount) {
        this.arrRTL_Credit_Daily_amount = arrRTL_Credit_Daily_amount;
    }

    public void setArrRTL_Credit_Daily_internet_type(ArrayList<String> arrRTL_Credit_Daily_internet_type) {
        this.arrRTL_Credit_Daily_internet_type = arrRTL_Credit_Daily_internet_type;
    }

    public void setArrRTL_Credit_Daily_name(ArrayList<String> arrRTL_Credit_Daily_name) {
        this.arrRTL_Credit_Daily_name = arrRTL_Credit_Daily_name;
    }

    public void setArrRTL_Credit_Daily_operator(ArrayList<String> arrRTL_Credit_Daily_operator) {
        this.arrRTL_Credit_Daily_operator = arrRTL_Credit_Daily_operator;
    }

    public void setArrRTL_Credit_Daily_sim_type(ArrayList<String> arrRTL_Credit_Daily_sim_type) {
        this.arrRTL_Credit_Daily_sim_type = arrRTL_Credit_Daily_sim_type;
    }

    public void setArrRTL_Credit_Hourly_amount(ArrayList<String> arrRTL_Credit_Hourly_amount) {
        this.arrRTL_Credit_Hourly_amount = arrRTL_Credit_Hourly_amount;
    }

    public void setArrRTL_Credit_Hourly_ID(ArrayList<String> arrRTL_Credit_Hourly_ID) {
        this.arrRTL_Credit_Hourly_ID = arrRTL_Credit_Hourly_ID;
    }

    public void setArrRTL_Credit_Hourly_internet_type(ArrayList<String> arrRTL_Credit_Hourly_internet_type) {
        this.arrRTL_Credit_Hourly_internet_type = arrRTL_Credit_Hourly_internet_type;
    }

    public void setArrRTL_Credit_Hourly_name(ArrayList<String> arrRTL_Credit_Hourly_name) {
        this.arrRTL_Credit_Hourly_name = arrRTL_Credit_Hourly_name;
    }

    public void setArrRTL_Credit_Hourly_operator(ArrayList<String> arrRTL_Credit_Hourly_operator) {
        this.arrRTL_Credit_Hourly_operator = arrRTL_Credit_Hourly_operator;
    }

    public void setArrRTL_Credit_Hourly_sim_type(ArrayList<String> arrRTL_Credit_Hourly_sim_type) {
        this.arrRTL_Credit_Hourly_sim_type = arrRTL_Credit_Hourly_sim_type;
    }

    public void setArrRTL_Credit_Monthly_amount(ArrayList<String> arrRTL_Credit_Monthly_amount) {
        this.arrRTL_Credit_Monthly_amount = arrRTL_Credit_Monthly_amount;
    }

    public void setArrRTL_Credit_Monthly_ID(ArrayList<String> arrRTL_Credit_Monthly_ID) {
        this.arrRTL_Credit_Monthly_ID = arrRTL_Credit_Monthly_ID;
    }

    public void setArrRTL_Credit_Monthly_internet_type(ArrayList<String> arrRTL_Credit_Monthly_internet_type) {
        this.arrRTL_Credit_Monthly_internet_type = arrRTL_Credit_Monthly_internet_type;
    }

    public void setArrRTL_Credit_Monthly_name(ArrayList<String> arrRTL_Credit_Monthly_name) {
        this.arrRTL_Credit_Monthly_name = arrRTL_Credit_Monthly_name;
    }

    public void setArrRTL_Credit_Monthly_operator(ArrayList<String> arrRTL_Credit_Monthly_operator) {
        this.arrRTL_Credit_Monthly_operator = arrRTL_Credit_Monthly_operator;
    }

    public void setArrRTL_Credit_Monthly_sim_type(ArrayList<String> arrRTL_Credit_Monthly_sim_type) {
        this.arrRTL_Credit_Monthly_sim_type = arrRTL_Credit_Monthly_sim_type;
    }

    public void setArrRTL_Credit_Weekly_amount(ArrayList<String> arrRTL_Credit_Weekly_amount) {
        this.arrRTL_Credit_Weekly_amount = arrRTL_Credit_Weekly_amount;
    }

    public void setArrRTL_Credit_Weekly_ID(ArrayList<String> arrRTL_Credit_Weekly_ID) {
        this.arrRTL_Credit_Weekly_ID = arrRTL_Credit_Weekly_ID;
    }

    public void setArrRTL_Credit_Weekly_internet_type(ArrayList<String> arrRTL_Credit_Weekly_internet_type) {
        this.arrRTL_Credit_Weekly_internet_type = arrRTL_Credit_Weekly_internet_type;
    }

    public void setArrRTL_Credit_Weekly_name(ArrayList<String> arrRTL_Credit_Weekly_name) {
        this.arrRTL_Credit_Weekly_name = arrRTL_Credit_Weekly_name;
    }

    public void setArrRTL_Credit_Weekly_operator(ArrayList<String> arrRTL_Credit_Weekly_operator) {
        this.arrRTL_Credit_Weekly_operator = arrRTL_Credit_Weekly_operator;
    }

    public void setArrRTL_Credit_Weekly_sim_type(ArrayList<String> arrRTL_Credit_Weekly_sim_type) {
        this.arrRTL_Credit_Weekly_sim_type = arrRTL_Credit_Weekly_sim_type;
    }

    /**
     * RTL Permanent setters. Calling one with the same list twice has no further effect, while a
     * new list replaces the old one outright.
     */
    public void setArrRTL_Permanent_Daily_amount(ArrayList<String> arrRTL_Permanent_Daily_amount) {
        this.arrRTL_Permanent_Daily_amount = arrRTL_Permanent_Daily_amount;
    }

    public void setArrRTL_Permanent_Daily_ID(ArrayList<String> arrRTL_Permanent_Daily_ID) {
        this.arrRTL_Permanent_Daily_ID = arrRTL_Permanent_Daily_ID;
    }

    public void setArrRTL_Permanent_Daily_internet_type(ArrayList<String> arrRTL_Permanent_Daily_internet_type) {
        this.arrRTL_Permanent_Daily_internet_type = arrRTL_Permanent_Daily_internet_type;
    }

    public void setArrRTL_Permanent_Daily_name(ArrayList<String> arrRTL_Permanent_Daily_name) {
        this.arrRTL_Permanent_Daily_name = arrRTL_Permanent_Daily_name;
    }

    public void setArrRTL_Permanent_Daily_operator(ArrayList<String> arrRTL_Permanent_Daily_operator) {
        this.arrRTL_Permanent_Daily_operator = arrRTL_Permanent_Daily_operator;
    }

    public void setArrRTL_Permanent_Daily_sim_type(ArrayList<String> arrRTL_Permanent_Daily_sim_type) {
        this.arrRTL_Permanent_Daily_sim_type = arrRTL_Permanent_Daily_sim_type;
    }

    public void setArrRTL_Permanent_Hourly_amount(ArrayList<String> arrRTL_Permanent_Hourly_amount) {
        this.arrRTL_Permanent_Hourly_amount = arrRTL_Permanent_Hourly_amount;
    }

    public void setArrRTL_Permanent_Hourly_ID(ArrayList<String> arrRTL_Permanent_Hourly_ID) {
        this.arrRTL_Permanent_Hourly_ID = arrRTL_Permanent_Hourly_ID;
    }

    public void setArrRTL_Permanent_Hourly_internet_type(ArrayList<String> arrRTL_Permanent_Hourly_internet_type) {
        this.arrRTL_Permanent_Hourly_internet_type = arrRTL_Permanent_Hourly_internet_type;
    }

    public void setArrRTL_Permanent_Hourly_name(ArrayList<String> arrRTL_Permanent_Hourly_name) {
        this.arrRTL_Permanent_Hourly_name = arrRTL_Permanent_Hourly_name;
    }

    public void setArrRTL_Permanent_Hourly_operator(ArrayList<String> arrRTL_Permanent_Hourly_operator) {
        this.arrRTL_Permanent_Hourly_operator = arrRTL_Permanent_Hourly_operator;
    }

    public void setArrRTL_Permanent_Hourly_sim_type(ArrayList<String> arrRTL_Permanent_Hourly_sim_type) {
        this.arrRTL_Permanent_Hourly_sim_type = arrRTL_Permanent_Hourly_sim_type;
    }

    public void setArrRTL_Permanent_Monthly_amount(ArrayList<String> arrRTL_Permanent_Monthly_amount) {
        this.arrRTL_Permanent_Monthly_amount = arrRTL_Permanent_Monthly_amount;
    }

    public void setArrRTL_Permanent_Monthly_ID(ArrayList<String> arrRTL_Permanent_Monthly_ID) {
        this.arrRTL_Permanent_Monthly_ID = arrRTL_Permanent_Monthly_ID;
    }

    public void setArrRTL_Permanent_Monthly_internet_type(ArrayList<String> arrRTL_Permanent_Monthly_internet_type) {
        this.arrRTL_Permanent_Monthly_internet_type = arrRTL_Permanent_Monthly_internet_type;
    }

    public void setArrRTL_Permanent_Monthly_name(ArrayList<String> arrRTL_Permanent_Monthly_name) {
        this.arrRTL_Permanent_Monthly_name = arrRTL_Permanent_Monthly_name;
    }

    public void setArrRTL_Permanent_Monthly_operator(ArrayList<String> arrRTL_Permanent_Monthly_operator) {
        this.arrRTL_Permanent_Monthly_operator = arrRTL_Permanent_Monthly_operator;
    }

    public void setArrRTL_Permanent_Monthly_sim_type(ArrayList<String> arrRTL_Permanent_Monthly_sim_type) {
        this.arrRTL_Permanent_Monthly_sim_type = arrRTL_Permanent_Monthly_sim_type;
    }

    public void setArrRTL_Permanent_Weekly_amount(ArrayList<String> arrRTL_Permanent_Weekly_amount) {
        this.arrRTL_Permanent_Weekly_amount = arrRTL_Permanent_Weekly_amount;
    }

    public void setArrRTL_Permanent_Weekly_ID(ArrayList<String> arrRTL_Permanent_Weekly_ID) {
        this.arrRTL_Permanent_Weekly_ID = arrRTL_Permanent_Weekly_ID;
    }

    public void setArrRTL_Permanent_Weekly_internet_type(ArrayList<String> arrRTL_Permanent_Weekly_internet_type) {
        this.arrRTL_Permanent_Weekly_internet_type = arrRTL_Permanent_Weekly_internet_type;
    }

    public void setArrRTL_Permanent_Weekly_name(ArrayList<String> arrRTL_Permanent_Weekly_name) {
        this.arrRTL_Permanent_Weekly_name = arrRTL_Permanent_Weekly_name;
    }

    public void setArrRTL_Permanent_Weekly_operator(ArrayList<String> arrRTL_Permanent_Weekly_operator) {
        this.arrRTL_Permanent_Weekly_operator = arrRTL_Permanent_Weekly_operator;
    }

    /**
     * Last of the 144 setters. It assigns the reference and has no other effect, as do all the
     * rest.
     */
    public void setArrRTL_Permanent_Weekly_sim_type(ArrayList<String> arrRTL_Permanent_Weekly_sim_type) {
        this.arrRTL_Permanent_Weekly_sim_type = arrRTL_Permanent_Weekly_sim_type;
    }
}
