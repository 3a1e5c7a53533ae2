/*
 * Declares an empty abstract class with no members; nothing in it runs.
 */
package ir.quavirex.app.activity;

public abstract class /* synthetic */ TrafficFinesPlateActivity$$ExternalSyntheticApiModelOutline0 {
}
