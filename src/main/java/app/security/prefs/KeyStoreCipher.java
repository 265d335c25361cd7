package app.security.prefs;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.RequiresApi;

import ci.i_2;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import strings.StringDecoder;

@RequiresApi(api = 23)
public class KeyStoreCipher {

    private static final String PREF_FILE_NAME;
    private static final String KEYSET_NAME;
    private static KeyStoreCipher INSTANCE;

    private final by.a_2 aead;
    private final String packageName;

    static {
        PREF_FILE_NAME = StringDecoder.decode(new byte[]{}, "");
        KEYSET_NAME = StringDecoder.decode(new byte[]{}, "");
    }

    public static synchronized KeyStoreCipher getInstance(Context context) throws GeneralSecurityException, IOException {
        if (INSTANCE == null) {
            INSTANCE = new KeyStoreCipher(context);
        }
        return INSTANCE;
    }

    private KeyStoreCipher(Context context) throws GeneralSecurityException, IOException {
        ca.a_2.register();

        packageName = context.getPackageName();

        final String masterKeyAlias = MasterKeyHelper.getOrCreateKeyAlias(MasterKeyHelper.KEY_GEN_SPEC);
        SecurePreferences.KeyEncryptionScheme keyEncryptionScheme = SecurePreferences.KeyEncryptionScheme.AES256_SIV;

        cd.a_2.a_3 aBuilder = new cd.a_2.a_3();
        aBuilder = aBuilder.e(SecurePreferences.ValueEncryptionScheme.AES256_GCM.getKeyTemplate());
        aBuilder = aBuilder.l(context, StringDecoder.decode(new byte[]{}, "") + context.getPackageName(), StringDecoder.decode(new byte[]{}, "") + context.getPackageName());
        aBuilder = aBuilder.dM(StringDecoder.decode(new byte[]{}, "") + (masterKeyAlias));

        aead = bz.c_2.b(aBuilder.AC().An());
    }

    public String encrypt(String plainText, String associatedData) throws GeneralSecurityException {
        byte[] plainTextBytes = plainText.getBytes(StandardCharsets.UTF_8);
        byte[] associatedDataBytes = TextUtils.isEmpty(associatedData)
                ? null
                : associatedData.getBytes(StandardCharsets.UTF_8);

        byte[] eByteArray = aead.encrypt(plainTextBytes, associatedDataBytes);
        return i_2.encode(eByteArray);
    }

    public String decrypt(String cipherText, String associatedData) throws GeneralSecurityException {
        byte[] encryptedByteArray = i_2.decode(cipherText, Base64.DEFAULT);

        byte[] associatedDataBytes = TextUtils.isEmpty(associatedData)
                ? null
                : associatedData.getBytes(StandardCharsets.UTF_8);

        byte[] d = aead.decrypt(encryptedByteArray, associatedDataBytes);
        ByteBuffer buffer = ByteBuffer.wrap(d);
        return StandardCharsets.UTF_8.decode(buffer).toString();
    }
}
