package unnamed;

import android.content.Context;
import android.util.Base64;

import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * The bundled settings files and the account fields that the hybrid pages receive.
 */
public class ResourceCipher {

    /**
     * Opens a raw resource as it is shipped.
     */
    public static InputStream openResourceStream(Context context, int resId) {
        return context.getResources().openRawResource(resId);
    }

    /**
     * DES (ECB, PKCS5 padding) under the first 8 bytes of the key, as Base64, for the account
     * fields handed to the web pages. Returns null when the text cannot be encrypted.
     */
    public static String encryptTextWithKey(String text, String key) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE,
                    SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes("UTF-8"))));
            return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
