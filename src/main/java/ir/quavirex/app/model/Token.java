package ir.quavirex.app.model;

/**
 * The stored login: whether the user is logged in, the mobile number (user) and the token the
 * server gave at verify-customer.
 */
public class Token {
    private boolean login;
    private String user;
    private String token;

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
