package selrorel.efactura.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Descifrado de la llave de usuario con Triple DES.
 */
public class RAPTripleDes {

	/**
	 * Descifra la llave (texto Base64, se ignoran los espacios) con DESede/ECB/PKCS5Padding. La
	 * clave son los 24 primeros bytes del SHA-256 de la contraseña en UTF-8.
	 *
	 * @return la llave en claro como texto UTF-8
	 * @throws GeneralSecurityException si la llave no es Base64 o no se puede descifrar
	 */
	public static String descifra3DES(String llaveCifrada, String password) throws GeneralSecurityException {
		byte[] datos;
		try {
			datos = Base64.getDecoder().decode(llaveCifrada.replaceAll("\\s", ""));
		} catch (IllegalArgumentException e) {
			throw new GeneralSecurityException(e);
		}
		byte[] clave = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8)), 24);
		Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(clave, "DESede"));
		return new String(cipher.doFinal(datos), StandardCharsets.UTF_8);
	}
}
