package ir.quavirex.app.builder;

// one action handed to a screen or sheet, run when it is done
public interface ActionInterface {
    void actionFunction();
}
