/*
 * Wraps one API exchange. It holds the server fields request, msg, result and status, which Gson
 * maps or result(JSONObject) fills. It also holds client-side fields for the method, input, key,
 * error code and a client status. The constructors cover different uses, from a call built from
 * input and method to a ready result.
 */
package ir.quavirex.app.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiJS implements Serializable {
    @SerializedName("request")
    private int request;
    @SerializedName("msg")
    private String msg;
    @SerializedName("result")
    private Object result;
    @SerializedName("status")
    private int status;

    private String method;
    private int errorCode;
    private String key;
    private Object input;
    /**
     * Set by result to 100 when request is 1 and to -100000 otherwise; it stays 0 until then
     * unless set directly.
     */
    int statusClient;

    public ApiJS(Object input, String method) {
        this.input = input;
        this.method = method;
    }

    public ApiJS(Object result) {
        this.result = result;
    }

    public ApiJS(String method) {
        this.method = method;
    }

    public ApiJS(String method, int errorCode) {
        this.method = method;
        this.errorCode = errorCode;
    }

    public ApiJS(int request, int status, Object result) {
        this.request = request;
        this.status = status;
        this.result = result;
    }

    /**
     * getInt and getString throw JSONException when request, status or msg is missing, and any
     * field read before the failure stays changed. A missing or JSON null result keeps the
     * previous result. For example, {"request":1,"status":200,"msg":"ok"} sets statusClient to 100
     * and leaves result as it was.
     */
    public void result(JSONObject jsonObject) throws JSONException {
        request = jsonObject.getInt("request");
        status = jsonObject.getInt("status");
        msg = jsonObject.getString("msg");
        if (request == 1) statusClient = 100;
        else statusClient = -100000;
        if (jsonObject.has("result") && !jsonObject.isNull("result")) result = jsonObject.get("result");
    }

    /**
     * Success means request equals 1, and getRequest gives the same answer.
     */
    public boolean isSuccess() {
        return request == 1;
    }

    public boolean getRequest() {
        return request == 1;
    }

    public void setRequest(int request) {
        this.request = request;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Object getInput() {
        return input;
    }

    public void setInput(Object input) {
        this.input = input;
    }

    public int getStatusClient() {
        return statusClient;
    }

    public void setStatusClient(int statusClient) {
        this.statusClient = statusClient;
    }

}
