package com.alipay.sdk.m.y;

import com.obnelia.ads.ErrorFormatter;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

final public class c {
    public static String a_4 = "";
    // Takes every fourth character of a_4
    public static String a() {
        String  result = new String();
        for(int i=0;i<a_4.length()-1;i+=4) {
            result = ErrorFormatter.newBuilder(result).append(a_4.charAt(i)).toString();
        }
        return result;
    }
    // Encrypt plain text using the provided password and return a hex-encoded string
    public static String a(String password, String plainText) {
        try {
            PBEKeySpec pbeKeySpec = a(password);
            byte[] plainBytes = plainText.getBytes();

            byte[] ivParams = b();

            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("");
            byte[] keyEnc = keyFactory.generateSecret(pbeKeySpec).getEncoded();
            SecretKeySpec aesKey = new SecretKeySpec(keyEnc, "AES");

            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.ENCRYPT_MODE, aesKey, new IvParameterSpec(ivParams));

            byte[] salt = pbeKeySpec.getSalt();

            ByteBuffer buffer = ByteBuffer.allocate(salt.length + cipher.getOutputSize(plainBytes.length));
            buffer.put(salt);;

            cipher.doFinal(ByteBuffer.wrap(plainBytes), buffer);

            byte[] result = buffer.array();
            return a(result);
        } catch (Exception e) {
            return null;
        }
    }



    // Convert bytes to a hexadecimal string
    public static String a(byte[] data) {
        String digits = "0123456789ABCDEF";
        if (data == null) {
            return "";
        } else {
            StringBuffer hexBuffer = new StringBuffer(data.length * 2);

            for (int i = 0; i < data.length; ++i) {
                hexBuffer.append(digits.charAt(data[i] >> 4 & 15));
                hexBuffer.append(digits.charAt(data[i] & 15));
            }

            return hexBuffer.toString();
        }
    }

    public static PBEKeySpec a(String password) throws UnsupportedEncodingException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Class<?> secureRandomClass = Class.forName(new String(a.a("")));
        Object random = secureRandomClass.newInstance();
        byte[] salt = new byte[16];
        Method nextBytesMethod = secureRandomClass.getMethod("", salt.getClass());
        nextBytesMethod.setAccessible(true);
        nextBytesMethod.invoke(random, salt);

        PBEKeySpec pbeKeySpec = new PBEKeySpec(password.toCharArray(), salt, 10, 128);
        return pbeKeySpec;
    }

    public static String b(String password, String hexData) {
        try {
            PBEKeySpec originalKeySpec = a(password);

            int dataLen = hexData.length() / 2;
            byte[] cipherTextAndPbeKeyParams = new byte[dataLen];
            for (int i = 0; i < dataLen; ++i) {
                cipherTextAndPbeKeyParams[i] = Integer
                        .valueOf(hexData.substring(i * 2, i * 2 + 2), 16)
                        .byteValue();
            }

            byte[] ivParams = b();

            byte[] cipherText = null;
            if (cipherTextAndPbeKeyParams.length > 16) {
                PBEKeySpec pbeKeySpec = new PBEKeySpec(originalKeySpec.getPassword(),
                        Arrays.copyOf(cipherTextAndPbeKeyParams, 16), 10, 128);

                byte[] pbeKeyParams = SecretKeyFactory.getInstance("").generateSecret(pbeKeySpec).getEncoded();
                SecretKeySpec pbeKey = new SecretKeySpec(pbeKeyParams, "AES");

                Cipher cipher = Cipher.getInstance("");
                cipher.init(Cipher.DECRYPT_MODE, pbeKey, new IvParameterSpec(ivParams));
                cipherText = cipher.doFinal(cipherTextAndPbeKeyParams, 16, cipherTextAndPbeKeyParams.length - 16);
            }

            if (cipherText == null) {
                throw new Exception();
            }
            String result = new String(cipherText);
            if (com.alipay.sdk.m.z.a.c(result)) {
                return result;
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    // Build the IV from every second character of a hex string
    public static byte[] b() {
        try {
            StringBuilder ivHexBuilder = new StringBuilder();
            for (int i = 0; i < 48; i += 2) {
                ivHexBuilder.append("".charAt(i));
            }
            String ivHex = ivHexBuilder.toString();
            return a.a(ivHex);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
