/*
 * Verifies a server certificate chain and reports a numeric status: 0 trusted, -1 setup or parse
 * failure, -2 untrusted, -3 expired, -4 not yet valid, -6 key usage not allowed. ensureInitialized
 * lazily fills the shared static state under lock: the certificate factory, a trust holder on the
 * platform anchors, the CA keystore and directory, the trustedKeys cache, and a second holder
 * built on a default-type keystore. verifyChain runs it first, checks the leaf's dates and
 * extended key usage, then asks the system holder and falls back to the default holder. On success
 * it asks isInstalledCaCertificate whether the validated chain ends in an installed CA, and that
 * method caches positive answers in trustedKeys.
 */
package com.obnelia.ads;

import android.annotation.SuppressLint;
import android.net.http.X509TrustManagerExtensions;
import android.util.Pair;

import com.bytedance.adsdk.p.p.p.ut;

import java.io.File;
import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import javax.security.auth.x500.X500Principal;

/**
 * 证书验证器类
 * 负责SSL/TLS证书的验证、信任锚管理和证书链校验
 */
public class CertificateVerifier {
    // 允许的扩展密钥用途OID（用于验证证书的Extended Key Usage字段）
    public static final String usageOidFirst, usageOidSecond, usageOidThird, usageOidFourth;
    
    /** 并发访问锁对象 */
    public static final Object lock = new Object();
    
    /** 证书工厂实例，用于解析X.509证书 */
    public static CertificateFactory certificateFactory;
    
    /** 系统信任管理器持有者，包含系统默认的信任锚列表 */
    public static TrustHolder systemTrustHolder;
    
    /** 默认信任管理器持有者，基于默认信任库 */
    public static TrustHolder defaultTrustHolder;
    
    /** CA证书存储库 */
    public static KeyStore caKeyStore;
    
    /** CA证书目录 */
    public static File caDirectory;
    
    /** 默认类型的密钥库 */
    public static KeyStore defaultKeyStore;
    
    /** 标记CA证书库是否已加载的标志位 */
    public static boolean caStoreLoaded;
    
    /** 已信任的证书主体与公钥对集合，用于快速查询 */
    public static Set<Pair<X500Principal, PublicKey>> trustedKeys;
    
    // 十六进制字符数组，用于生成证书主体哈希值
    public static final char[] hexDigits = ("0123456789abcdef").toCharArray();

    /**
     * 信任管理器持有者接口
     * 用于统一不同类型的信任管理器
     */
    public interface TrustHolder {
    }

    static {
        ut.decodeXorString(new byte[]{}, new byte[]{});
        // These four values are fixed at class load and are the only extended key usages
        // hasAllowedKeyUsage accepts.
        usageOidFirst = ut.decodeXorString(new byte[]{}, new byte[]{});
        usageOidSecond = ut.decodeXorString(new byte[]{}, new byte[]{});
        usageOidThird = ut.decodeXorString(new byte[]{}, new byte[]{});
        usageOidFourth = ut.decodeXorString(new byte[]{}, new byte[]{});
    }

    /**
     * 检查证书是否为已安装的CA证书
     *
     * @param certificate X509证书对象
     * @return 如果证书已安装为CA证书返回true，否则返回false
     * @throws KeyStoreException 当访问密钥存储时发生错误
     * @throws NoSuchAlgorithmException 当请求的摘要算法不可用时发生错误
     */
    public static boolean isInstalledCaCertificate(X509Certificate certificate) throws KeyStoreException, NoSuchAlgorithmException {
        // This is false before initialization, and also when the CA keystore type was unavailable,
        // because a failed getInstance leaves caKeyStore null.
        if (caKeyStore == null) return false;
        Pair<X500Principal, PublicKey> pair = new Pair<>(certificate.getSubjectX500Principal(), certificate.getPublicKey());
        // Only positive matches are cached, so a certificate that is not found rescans the
        // directory on every call.
        if (trustedKeys.contains(pair)) return true;
        X500Principal subjectX500Principal = certificate.getSubjectX500Principal();
        // The file name comes from the digest of the DER-encoded subject, not from the whole
        // certificate.
        byte[] digest = MessageDigest.getInstance(ut.decodeXorString(new byte[]{}, new byte[]{})).digest(subjectX500Principal.getEncoded());
        char[] chars = new char[8];
        // The first four digest bytes give eight hex characters, taken in reverse byte order.
        // Example: digest 12 34 56 78 … gives "78563412". The & 15 after the shift strips sign
        // extension, so byte 0xAB maps to "ab".
        for (int i = 0; i < 4; i++) {
            int charIndex = i * 2;
            char[] digits = hexDigits;
            int byteIndex = 3 - i;
            chars[charIndex] = digits[(digest[byteIndex] >> 4) & 15];
            chars[charIndex + 1] = digits[digest[byteIndex] & 15];
        }
        String str = new String(chars);
        // Files name.0, name.1, … are probed until the first missing index. A gap stops the scan,
        // so name.2 is never checked when name.1 is absent.
        for (int index = 0; new File(caDirectory, str + "." + index).exists(); index++) {
            // The keystore alias is a fixed prefix plus the same name.index as the probed file.
            String alias = ut.decodeXorString(new byte[]{}, new byte[]{}) + str + "." + index;
            Certificate entry = caKeyStore.getCertificate(alias);
            if (entry != null) {
                if (entry instanceof X509Certificate) {
                    X509Certificate entryCert = (X509Certificate) entry;
                    // Subject and public key must both match. A different subject with the same
                    // hash prefix is rejected here.
                    if (certificate.getSubjectX500Principal().equals(entryCert.getSubjectX500Principal()) && certificate.getPublicKey().equals(entryCert.getPublicKey())) {
                        trustedKeys.add(pair);
                        return true;
                    }
                } else {
                    ut.decodeXorString(new byte[]{}, new byte[]{});
                    ut.decodeXorString(new byte[]{}, new byte[]{});
                }
            }
        }
        // No probed entry matched.
        return false;
    }

    /**
     * 使用指定的KeyStore创建信任管理器持有者
     * 
     * @param keyStore 包含信任锚的密钥库，若为null则使用系统默认
     * @return TrustHolder 信任管理器持有者实例，找不到可用的信任管理器时为null
     * @throws KeyStoreException 当访问密钥库失败时抛出
     * @throws NoSuchAlgorithmException 当指定的加密算法不可用时抛出
     */
    public static TrustHolder createTrustHolder(KeyStore keyStore) throws KeyStoreException, NoSuchAlgorithmException {
        // With a null keyStore, TrustManagerFactory.init uses the platform's default trust
        // anchors.
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init(keyStore);
        // The first X509TrustManager accepted by X509TrustManagerExtensions wins. One whose
        // wrapping throws IllegalArgumentException is skipped in favour of the next.
        for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
            if (trustManager instanceof X509TrustManager) {
                try {
                    return new ExtensionsTrustHolder((X509TrustManager) trustManager);
                } catch (IllegalArgumentException e) {
                    trustManager.getClass();
                    ut.decodeXorString(new byte[]{}, new byte[]{});
                    ut.decodeXorString(new byte[]{}, new byte[]{});
                    e.toString();
                }
            }
        }
        ut.decodeXorString(new byte[]{}, new byte[]{});
        // Null means no usable trust manager was found. verifyChain maps a null system holder to
        // -1.
        return null;
    }

    /**
     * 持有X509TrustManagerExtensions的实现类
     */
    public static final class ExtensionsTrustHolder implements TrustHolder {
        /** X509TrustManagerExtensions实例 */
        public final X509TrustManagerExtensions extensions;

        /**
         * 构造函数
         * 
         * @param trustManager 基础X509TrustManager实例
         */
        @SuppressLint({"NewApi"})
        public ExtensionsTrustHolder(X509TrustManager trustManager) {
            this.extensions = new X509TrustManagerExtensions(trustManager);
        }
    }

    /**
     * 确保证书验证器已初始化
     * 加载证书工厂、信任存储和CA证书库
     * 
     * @throws KeyStoreException 当访问密钥库失败时抛出
     * @throws NoSuchAlgorithmException 当指定的加密算法不可用时抛出
     * @throws CertificateException 当证书处理出错时抛出
     */
    public static void ensureInitialized() throws KeyStoreException, NoSuchAlgorithmException, CertificateException {
        // Each piece is built only if still missing, so a step that threw is retried on the next
        // call. caStoreLoaded, however, is set even when the CA keystore could not be created, so
        // that attempt happens once.
        synchronized (lock) {
            if (certificateFactory == null) {
                certificateFactory = CertificateFactory.getInstance(ut.decodeXorString(new byte[]{}, new byte[]{}));
            }
            if (systemTrustHolder == null) {
                systemTrustHolder = createTrustHolder(null);
            }
            if (!caStoreLoaded) {
                try {
                    KeyStore keyStore = KeyStore.getInstance(ut.decodeXorString(new byte[]{}, new byte[]{}));
                    caKeyStore = keyStore;
                    try {
                        // An IOException while loading is ignored, and the keystore stays
                        // assigned.
                        keyStore.load(null);
                    } catch (IOException ignored) {
                    }
                    // The CA directory is an environment variable's value with a suffix appended.
                    // isInstalledCaCertificate probes files in it.
                    caDirectory = new File(System.getenv(ut.decodeXorString(new byte[]{}, new byte[]{})) + ut.decodeXorString(new byte[]{}, new byte[]{}));
                } catch (KeyStoreException ignored) {
                }
                // This is set on both success and KeyStoreException.
                caStoreLoaded = true;
            }
            if (trustedKeys == null) {
                trustedKeys = new HashSet<>();
            }
            if (defaultKeyStore == null) {
                // The default-type keystore is loaded from a null stream. defaultTrustHolder is
                // built on it.
                defaultKeyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                try {
                    defaultKeyStore.load(null);
                } catch (IOException ignored) {
                }
            }
            if (defaultTrustHolder == null) {
                defaultTrustHolder = createTrustHolder(defaultKeyStore);
            }
        }
    }

    /**
     * 验证证书链是否有效
     * 执行基本的证书验证和信任检查
     *
     * @param certificates 证书链数组
     * @param authType 认证类型
     * @param host 主机名
     * @return CertCheckResult 证书检查结果
     * @throws IllegalArgumentException 当证书链为空或无效时抛出
     */
    public static CertCheckResult verifyChain(X509Certificate[] certificates, String authType, String host) throws KeyStoreException, NoSuchAlgorithmException {
        // Precondition: a non-empty array with a non-null leaf. A violation throws, with the array
        // contents in the message, rather than returning a code.
        if (certificates == null || certificates.length == 0 || certificates[0] == null) {
            throw new IllegalArgumentException(ut.decodeXorString(new byte[]{}, new byte[]{}) + Arrays.deepToString(certificates));
        }
        try {
            // Only a CertificateException from setup becomes -1. KeyStoreException and
            // NoSuchAlgorithmException propagate to the caller.
            ensureInitialized();
        } catch (CertificateException e) {
            return new CertCheckResult(-1);
        }
        try {
            // Dates and key usage are checked on the leaf only. The rest of the chain is left to
            // the trust managers.
            certificates[0].checkValidity();
            if (!hasAllowedKeyUsage(certificates[0])) {
                return new CertCheckResult(-6);
            }
        } catch (CertificateExpiredException expired) {
            return new CertCheckResult(-3);
        } catch (CertificateNotYetValidException notYetValid) {
            return new CertCheckResult(-4);
        } catch (CertificateException invalid) {
            // Other certificate errors, such as an unparsable key usage extension, are reported as
            // -1.
            return new CertCheckResult(-1);
        }
        // The same lock as initialization keeps the holders from changing during the check.
        synchronized (lock) {
            TrustHolder trustHolder = systemTrustHolder;
            List<X509Certificate> list;
            if (trustHolder == null) {
                return new CertCheckResult(-1);
            }
            try {
                // checkServerTrusted with the host returns the validated chain, from the leaf
                // toward the anchor.
                list = ((ExtensionsTrustHolder) trustHolder).extensions.checkServerTrusted(certificates, authType, host);
            } catch (CertificateException systemError) {
                try {
                    // The default holder is consulted only when the platform anchors reject the
                    // chain.
                    list = ((ExtensionsTrustHolder) defaultTrustHolder).extensions.checkServerTrusted(certificates, authType, host);
                } catch (CertificateException defaultError) {
                    ut.decodeXorString(new byte[]{}, new byte[]{});
                    systemError.getMessage();
                    // Both holders rejected the chain.
                    return new CertCheckResult(-2);
                }
            }
            // The last element of the validated chain is the anchor end, and only that one is
            // tested as an installed CA. An empty list gives false.
            return new CertCheckResult(0, list.size() > 0 ? isInstalledCaCertificate(list.get(list.size() - 1)) : false, list);
        }
    }

    /**
     * 检查证书的扩展密钥用途是否包含允许的用途
     * 
     * @param certificate 要检查的X509证书
     * @return 没有扩展密钥用途或包含允许的用途时返回true，否则返回false
     * @throws CertificateParsingException 当无法解析证书扩展时抛出
     */
    public static boolean hasAllowedKeyUsage(X509Certificate certificate) throws CertificateParsingException {
        List<String> extendedKeyUsage;
        try {
            extendedKeyUsage = certificate.getExtendedKeyUsage();
            // A certificate without the extension carries no key usage restriction and passes.
            if (extendedKeyUsage == null) {
                return true;
            }
        } catch (NullPointerException e) {
            // A NullPointerException while reading the extension counts as not allowed.
            return false;
        }
        // One allowed value is enough. For example, a list holding an unlisted usage plus one of
        // the four passes.
        for (String str : extendedKeyUsage) {
            if (str.equals(usageOidFirst) || str.equals(usageOidSecond) || str.equals(usageOidThird) || str.equals(usageOidFourth)) {
                return true;
            }
        }
        return false;
    }
}
