package ir.quavirex.app.builder;

import ir.quavirex.app.model.ApiJS;

// این کلاس مربوط به تایین وضعیت های مختلف برای واکشی می باشد
public interface States {
    /**
     * Called with a state code and the ApiJS object for one fetch.
     */
    void onResult(int state, ApiJS apiJS);
}
