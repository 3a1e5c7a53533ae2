/*
 * Declares four operator constants, MCI, RTL, MTN and NULL, where NULL is an ordinary member.
 */
package ir.quavirex.app.enums;

public enum Operator {
    MCI, RTL, MTN, NULL
}
