package ir.quavirex.app.bus;

import ir.quavirex.app.model.ApiJS;

/**
 * Posted on the default EventBus. type 1 carries an API result (result, js), 2 tells open sheets
 * to close, 3 carries a picked object (object).
 */
public class UpdateEvent {
    public int type;
    public int result;
    public ApiJS js;
    public Object object;

    public UpdateEvent(int type) {
        this.type = type;
    }

    public void onResult(int result, ApiJS js) {
        this.result = result;
        this.js = js;
    }

    public void postObj(Object object) {
        this.object = object;
    }
}
