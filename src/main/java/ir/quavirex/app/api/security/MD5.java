/*
 * Hashes a string with MD5 and returns lowercase hex, left-padded with zeros to 32 characters;
 * main prints the hash of a sample host name.
 */
package ir.quavirex.app.api.security;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

    public String getMD5(String input) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] messageDigest = md.digest(input.getBytes());
            // Signum 1 keeps the value non-negative, but toString(16) drops leading zero digits.
            BigInteger no = new BigInteger(1, messageDigest);
            String hashText = no.toString(16);
            // pad to the full 32 hex digits
            while (hashText.length() < 32) {
                hashText = "0" + hashText;
            }
            return hashText;
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    public void main(String[] args) throws NoSuchAlgorithmException {
        String MyFile = "sample-site.example";
        System.out.println(getMD5(MyFile));
    }
}
