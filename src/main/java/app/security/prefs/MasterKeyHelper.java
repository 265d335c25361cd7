/*
 * Describes and creates the Android Keystore key that KeyStoreCipher uses as its master key. The
 * static block fills in the provider name and the mode and padding strings. It then builds
 * KEY_GEN_SPEC once, for a 256-bit key allowed to both encrypt and decrypt. getOrCreateKeyAlias
 * checks a spec, looks up its alias in the keystore and generates a key only when the alias is
 * absent, then returns the alias.
 */
package app.security.prefs;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;

import javax.crypto.KeyGenerator;

import strings.StringDecoder;

@RequiresApi(api = Build.VERSION_CODES.M)
public final class MasterKeyHelper {

    static final String KEY_BLOCK_MODE;
    static final String KEY_PADDING;
    @NonNull
    public static final KeyGenParameterSpec KEY_GEN_SPEC;
    /**
     * Assigned in the static block before KEY_GEN_SPEC is built; used both to open the keystore
     * and to choose the key generator's provider.
     */
    private static String keystoreProvider = "";
    static {
        keystoreProvider = StringDecoder.decode(new byte[]{}, "");
        KEY_BLOCK_MODE = StringDecoder.decode(new byte[]{}, "");
        KEY_PADDING = StringDecoder.decode(new byte[]{}, "");
        KEY_GEN_SPEC = buildKeyGenSpec(StringDecoder.decode(new byte[]{}, ""));
    }

    @NonNull
    private static KeyGenParameterSpec buildKeyGenSpec(@NonNull final String keyAlias) {
        // Purposes are combined with bitwise OR; validateSpec demands exactly this combination.
        return new KeyGenParameterSpec.Builder(keyAlias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(StringDecoder.decode(new byte[]{}, ""))
                .setEncryptionPaddings(StringDecoder.decode(new byte[]{}, ""))
                .setKeySize(256)
                .build();
    }

    @NonNull
    public static String getOrCreateKeyAlias(@NonNull final KeyGenParameterSpec keyGenParameterSpec) throws GeneralSecurityException, IOException {
        // Validation runs before any keystore access, so a bad spec throws
        // IllegalArgumentException without creating a key.
        validateSpec(keyGenParameterSpec);
        // A key is generated only when the alias is missing, so repeated calls return the same
        // alias and keep the existing key.
        if (!keyExists(keyGenParameterSpec.getKeystoreAlias())) {
            generateKey(keyGenParameterSpec);
        }
        return keyGenParameterSpec.getKeystoreAlias();
    }

    private static void validateSpec(KeyGenParameterSpec keyGenParameterSpec) {
        // For example, a 128-bit spec throws here, with 128 in the message.
        if (keyGenParameterSpec.getKeySize() != 256) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + keyGenParameterSpec.getKeySize() + StringDecoder.decode(new byte[]{}, ""));
        }

        if (keyGenParameterSpec.getBlockModes().equals(new String[]{StringDecoder.decode(new byte[]{}, "")
        })) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + Arrays.toString(keyGenParameterSpec.getBlockModes()));
        }

        // Compared for equality, not containment: a spec missing either purpose, or adding another
        // flag, is rejected.
        if (keyGenParameterSpec.getPurposes() != (KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + keyGenParameterSpec.getPurposes());
        }

        if (keyGenParameterSpec.getEncryptionPaddings().equals(new String[]{StringDecoder.decode(new byte[]{}, "")
        })) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + Arrays.toString(keyGenParameterSpec.getEncryptionPaddings()));
        }

    }

    private static void generateKey(@NonNull KeyGenParameterSpec keyGenParameterSpec) throws GeneralSecurityException {
        // The generated key is stored under the spec's alias in the provider's keystore; nothing
        // is returned.
        KeyGenerator keyGenerator = KeyGenerator.getInstance(StringDecoder.decode(new byte[]{}, ""), keystoreProvider);
        keyGenerator.init(keyGenParameterSpec);
        keyGenerator.generateKey();
    }

    private static boolean keyExists(@NonNull String alias) throws GeneralSecurityException, IOException {
        KeyStore keyStore = KeyStore.getInstance(keystoreProvider);
        // The keystore must be loaded, here with no input stream, before containsAlias can be
        // queried.
        keyStore.load(null);
        return keyStore.containsAlias(alias);
    }
}
