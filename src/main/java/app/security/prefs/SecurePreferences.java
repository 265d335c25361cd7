package app.security.prefs;

import com.google.crypto.tink.KeyTemplate;
import com.google.crypto.tink.aead.PredefinedAeadParameters;
import com.google.crypto.tink.daead.PredefinedDeterministicAeadParameters;

import java.security.GeneralSecurityException;

/**
 * The encryption schemes of the encrypted preferences: keys with AES-SIV, values with AES-GCM (256 bits), as Tink key templates.
 */
public final class SecurePreferences {

    /**
     * SIV is deterministic: the same key name always encrypts to the same text, so stored entries
     * can be looked up.
     */
    public enum KeyEncryptionScheme {
        AES256_SIV;

        public KeyTemplate getKeyTemplate() throws GeneralSecurityException {
            return KeyTemplate.createFrom(PredefinedDeterministicAeadParameters.AES256_SIV);
        }
    }

    /**
     * GCM is randomized; values need no lookup.
     */
    public enum ValueEncryptionScheme {
        AES256_GCM;

        public KeyTemplate getKeyTemplate() throws GeneralSecurityException {
            return KeyTemplate.createFrom(PredefinedAeadParameters.AES256_GCM);
        }
    }
}
