/*
 * Tests CertificateVerifier.verifyChain with certificates made at test time. Two 2048-bit RSA key
 * pairs and BouncyCastle's generator produce a self-signed root and leaves, valid within day
 * offsets from now. Four chains are checked: expired, not yet valid, CA-signed and self-signed.
 * Each yields status -1, no known root and an empty chain, and the factory stays null. An empty or
 * null array throws IllegalArgumentException instead.
 */
package com.obnelia.ads;

import static org.junit.Assert.*;

import org.bouncycastle.x509.X509V3CertificateGenerator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Date;

import javax.security.auth.x500.X500Principal;

/** Certificate-chain check with certificates made at test time. */
@RunWith(RobolectricTestRunner.class)
public class CertVerifierTest {
    private static final long DAY = 86_400_000L;

    @SuppressWarnings("deprecation")
    private static X509Certificate cert(String subject, String issuer, KeyPair own, PrivateKey signer, long fromDays, long toDays) throws Exception {
        X509V3CertificateGenerator g = new X509V3CertificateGenerator();
        long now = System.currentTimeMillis();
        g.setSerialNumber(BigInteger.valueOf(now));
        g.setSubjectDN(new X500Principal("CN=" + subject));
        g.setIssuerDN(new X500Principal("CN=" + issuer));
        g.setNotBefore(new Date(now + fromDays * DAY));
        g.setNotAfter(new Date(now + toDays * DAY));
        g.setPublicKey(own.getPublic());
        g.setSignatureAlgorithm("SHA256withRSA");
        return g.generate(signer);
    }

    @Test
    public void verifyChainStatuses() throws Exception {
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
        kpg.initialize(2048);
        KeyPair ca = kpg.generateKeyPair(), leaf = kpg.generateKeyPair();
        // The root is self-signed by the CA key and valid from a day ago until 30 days ahead.
        X509Certificate root = cert("Test CA", "Test CA", ca, ca.getPrivate(), -1, 30);
        X509Certificate[][] chains = {
                {cert("expired.test", "Test CA", leaf, ca.getPrivate(), -10, -1), root},
                {cert("future.test", "Test CA", leaf, ca.getPrivate(), 5, 30), root},
                {cert("untrusted.test", "Test CA", leaf, ca.getPrivate(), -1, 30), root},
                {cert("self.test", "self.test", leaf, leaf.getPrivate(), -1, 30)},
        };
        // hidden X.509 factory name "" -> ensureInitialized fails -> every chain gets -1 (not -3/-4/-2)
        for (X509Certificate[] chain : chains) {
            CertCheckResult r = CertificateVerifier.verifyChain(chain, "RSA", "example.test");
            assertEquals(-1, r.status);
            assertFalse(r.isIssuedByKnownRoot);
            assertTrue(r.chain.isEmpty());
        }
        // No certificate factory is kept after the failed checks.
        assertNull(CertificateVerifier.certificateFactory);
        // Empty and null arrays raise IllegalArgumentException instead of returning a status.
        assertThrows(IllegalArgumentException.class,
                () -> CertificateVerifier.verifyChain(new X509Certificate[0], "RSA", "example.test"));
        assertThrows(IllegalArgumentException.class,
                () -> CertificateVerifier.verifyChain(null, "RSA", "example.test"));
    }
}
