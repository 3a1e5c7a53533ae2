package ir.quavirex.app.model;

import ir.quavirex.app.enums.PageType;

/**
 * One page button. number is the page a tap selects, also for NEXT, BACK and ETC.
 */
public class Paging {
    private final PageType type;
    private final int number;

    public Paging(PageType type, int number) {
        this.type = type;
        this.number = number;
    }

    public PageType getType() {
        return type;
    }

    public int getNumber() {
        return number;
    }
}
