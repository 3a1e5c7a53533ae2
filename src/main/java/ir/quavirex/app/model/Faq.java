/*
 * A question and answer with an id; the fields are public, and the constructor lets code build an
 * entry besides Gson filling one.
 */
package ir.quavirex.app.model;

import com.google.gson.annotations.SerializedName;

public class Faq {
    @SerializedName("id")
    public int id;
    @SerializedName("question")
    public String question;
    @SerializedName("answer")
    public String answer;

    public Faq(int id, String question, String answer) {
        this.id = id;
        this.question = question;
        this.answer = answer;
    }
}
