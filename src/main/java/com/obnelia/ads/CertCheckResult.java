package com.obnelia.ads;

import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.List;

/**
 * Result of CertificateVerifier.verifyChain: status 0 = trusted, negative = failure code.
 */
public class CertCheckResult {
    public final int status;
    public final boolean isIssuedByKnownRoot;
    public final List<X509Certificate> chain;

    public CertCheckResult(int status) {
        this(status, false, Collections.<X509Certificate>emptyList());
    }

    public CertCheckResult(int status, boolean isIssuedByKnownRoot, List<X509Certificate> chain) {
        this.status = status;
        this.isIssuedByKnownRoot = isIssuedByKnownRoot;
        this.chain = chain;
    }
}
