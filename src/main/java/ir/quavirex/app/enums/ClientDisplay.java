/*
 * Lists four display states for a client page: loading, error, not found and OK.
 */
package ir.quavirex.app.enums;

public enum ClientDisplay {
    PAGE_LOADING, PAGE_ERROR, PAGE_NOT_FOUND, PAGE_OK
}
