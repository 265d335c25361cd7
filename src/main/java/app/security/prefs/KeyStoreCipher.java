/*
 * Holds one Tink Aead per process and uses it to turn strings into Base64 ciphertext and back.
 * getInstance builds the object lazily under a lock. The constructor registers Tink's AEAD types
 * and makes sure MasterKeyHelper's Keystore key exists. It then loads or creates an AES256-GCM
 * keyset kept in shared preferences whose file and entry names end with the package name,
 * protected by that master key. encrypt and decrypt mirror each other: UTF-8 text, optional
 * associated data, Base64.
 */
package app.security.prefs;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.RequiresApi;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.aead.AeadConfig;
import com.google.crypto.tink.integration.android.AndroidKeysetManager;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import strings.StringDecoder;

@RequiresApi(api = Build.VERSION_CODES.M)
public class KeyStoreCipher {

    private static final String PREF_FILE_NAME;
    private static final String KEYSET_NAME;
    /**
     * Set only by getInstance; if the constructor throws, it stays null and the next call tries
     * again.
     */
    private static KeyStoreCipher INSTANCE;

    private final Aead aead;
    private final String packageName;

    static {
        PREF_FILE_NAME = StringDecoder.decode(new byte[]{}, "");
        KEYSET_NAME = StringDecoder.decode(new byte[]{}, "");
    }

    /**
     * Synchronized so concurrent first calls build a single instance; later calls ignore the
     * context passed in.
     */
    public static synchronized KeyStoreCipher getInstance(Context context) throws GeneralSecurityException, IOException {
        if (INSTANCE == null) {
            INSTANCE = new KeyStoreCipher(context);
        }
        return INSTANCE;
    }

    private KeyStoreCipher(Context context) throws GeneralSecurityException, IOException {
        // Registration must come before the keyset manager builds, or getPrimitive cannot produce
        // an Aead.
        AeadConfig.register();

        packageName = context.getPackageName();

        // Creates the Keystore key only when its alias is missing; later runs reuse it.
        final String masterKeyAlias = MasterKeyHelper.getOrCreateKeyAlias(MasterKeyHelper.KEY_GEN_SPEC);
        SecurePreferences.KeyEncryptionScheme keyEncryptionScheme = SecurePreferences.KeyEncryptionScheme.AES256_SIV;

        AndroidKeysetManager.Builder aBuilder = new AndroidKeysetManager.Builder();
        aBuilder = aBuilder.withKeyTemplate(SecurePreferences.ValueEncryptionScheme.AES256_GCM.getKeyTemplate());
        aBuilder = aBuilder.withSharedPref(context, StringDecoder.decode(new byte[]{}, "") + context.getPackageName(), StringDecoder.decode(new byte[]{}, "") + context.getPackageName());
        // With a master key URI, the keyset manager keeps the keyset in preferences encrypted
        // under that Keystore key.
        aBuilder = aBuilder.withMasterKeyUri(StringDecoder.decode(new byte[]{}, "") + masterKeyAlias);

        // build reads the stored keyset, or creates one from the AES256-GCM template if none is
        // stored.
        aead = aBuilder.build().getKeysetHandle().getPrimitive(Aead.class);
    }

    public String encrypt(String plainText, String associatedData) throws GeneralSecurityException {
        byte[] plainTextBytes = plainText.getBytes(StandardCharsets.UTF_8);
        // Null and empty associated data both become null, so "" and null are interchangeable;
        // decrypt must get data with the same bytes.
        byte[] associatedDataBytes = TextUtils.isEmpty(associatedData)
                ? null
                : associatedData.getBytes(StandardCharsets.UTF_8);

        byte[] cipherTextBytes = aead.encrypt(plainTextBytes, associatedDataBytes);
        return com.google.crypto.tink.subtle.Base64.encode(cipherTextBytes);
    }

    public String decrypt(String cipherText, String associatedData) throws GeneralSecurityException {
        byte[] cipherTextBytes = com.google.crypto.tink.subtle.Base64.decode(cipherText, Base64.DEFAULT);

        byte[] associatedDataBytes = TextUtils.isEmpty(associatedData)
                ? null
                : associatedData.getBytes(StandardCharsets.UTF_8);

        // Throws GeneralSecurityException when the ciphertext was altered or the associated data
        // differs from what encrypt used.
        byte[] plainTextBytes = aead.decrypt(cipherTextBytes, associatedDataBytes);
        ByteBuffer buffer = ByteBuffer.wrap(plainTextBytes);
        // Reverses the UTF-8 encoding done in encrypt.
        return StandardCharsets.UTF_8.decode(buffer).toString();
    }
}
