/*
 * Callback that receives an action name and its returned data string; it is Serializable.
 */
package ir.quavirex.app.builder;

import java.io.Serializable;

public interface UploadInterface extends Serializable {
    void actionFunction(String action, String returnData);
}
