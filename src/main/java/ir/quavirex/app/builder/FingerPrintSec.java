package ir.quavirex.app.builder;

// Fingerprint checks: PasswordActivity does them itself with androidx.biometric (BiometricManager
// and BiometricPrompt); the screen only keeps an instance of this class.
public class FingerPrintSec {
}
