package ir.quavirex.app.model;

/**
 * The receiving bank account of an offline (card-to-card) payment. It has the same keys as the
 * user's CreditCard; the getters name its parts the way the offline-payment sheets read them.
 */
public class BankCard extends CreditCard {

    public String getName() {
        return name;
    }

    public String getBankName() {
        return bankName;
    }

    public String getAccount() {
        return accountNumber;
    }

    public String getSheba() {
        return shabaNumber;
    }

    public String getNumber() {
        return cardNumber;
    }

    public String getBankImg() {
        return bankImage;
    }
}
