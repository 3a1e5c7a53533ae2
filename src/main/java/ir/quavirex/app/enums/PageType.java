/*
 * Declares four page-type constants, NUMBER, NEXT, BACK and ETC, with no fields or behaviour.
 */
package ir.quavirex.app.enums;

public enum PageType {
    NUMBER, NEXT, BACK, ETC
}
