/*
 * Signs a digest that the caller has already computed, using RSASSA-PSS on a PKCS#11 token.
 * initSign accepts only a TokenPrivateKey and empties the byte buffer. The update calls append the
 * digest bytes to that buffer. setParameter turns a PSSParameterSpec into token PSS parameters
 * through the HASHES table. sign sends the buffered bytes to the token's shared user session and
 * then empties the buffer. Verification is refused both at initVerify and at verify.
 */
package com.tordafen.pkcs11.provider.signatures.rsapss;

import com.tordafen.pkcs11.provider.keys.TokenKeyPair;
import com.tordafen.pkcs11.provider.keys.TokenPrivateKey;

import iaik.pkcs.pkcs11.Mechanism;
import iaik.pkcs.pkcs11.TokenException;
import iaik.pkcs.pkcs11.parameters.RSAPkcsPssParameters;

import java.io.ByteArrayOutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PSSParameterSpec;
import java.util.HashMap;
import java.util.Map;

/**
 * RSASSA-PSS signature of a digest computed by the caller, made on the token with
 * CKM_RSA_PKCS_PSS and a {@link TokenPrivateKey}. The PSS parameters must be set, before or after
 * initSign, and name the digest of the data.
 */
public class NoneRsaPssSignature extends Signature {

    /**
     * Passed to the Signature constructor and reused in the refusal messages of the verify
     * methods.
     */
    private static final String ALGORITHM = "NONEwithRSASSA-PSS";

    /**
     * CKM_RSA_PKCS_PSS.
     */
    private static final long CKM_RSA_PKCS_PSS = 0x0DL;

    /**
     * Digest name to its CKM_ hash mechanism and CKG_MGF1_ mask generation function.
     */
    private static final Map<String, long[]> HASHES = new HashMap<>();

    static {
        // Rows are looked up by the exact digest name a PSSParameterSpec reports, so a name such
        // as "SHA256" without the hyphen finds nothing. Index 0 goes to Mechanism.get as the hash
        // mechanism, and index 1 is the MGF value.
        HASHES.put("SHA-1", new long[] {0x220L, 1L});
        HASHES.put("SHA-224", new long[] {0x255L, 5L});
        HASHES.put("SHA-256", new long[] {0x250L, 2L});
        HASHES.put("SHA-384", new long[] {0x260L, 3L});
        HASHES.put("SHA-512", new long[] {0x270L, 4L});
        HASHES.put("SHA3-224", new long[] {0x2B5L, 6L});
        HASHES.put("SHA3-256", new long[] {0x2B0L, 7L});
        HASHES.put("SHA3-384", new long[] {0x2C0L, 8L});
        HASHES.put("SHA3-512", new long[] {0x2D0L, 9L});
    }

    /**
     * Set by initSign; reading it in engineSign assumes initSign ran first.
     */
    private TokenPrivateKey privateKey;
    /**
     * Stays null until setParameter succeeds, and initSign does not clear it, so parameters set
     * once carry over to later signatures.
     */
    private RSAPkcsPssParameters parameters;
    /**
     * Collects the update bytes unchanged, with no hashing here; the token receives exactly these
     * bytes as the value to sign.
     */
    private final ByteArrayOutputStream digest = new ByteArrayOutputStream();

    public NoneRsaPssSignature() {
        super(ALGORITHM);
    }

    @Override
    protected void engineInitVerify(PublicKey publicKey) throws InvalidKeyException {
        throw new InvalidKeyException(ALGORITHM + " only signs on the token");
    }

    @Override
    protected void engineInitSign(PrivateKey privateKey) throws InvalidKeyException {
        if (!(privateKey instanceof TokenPrivateKey)) {
            throw new InvalidKeyException("Token private key expected: "
                    + (privateKey == null ? null : privateKey.getClass().getName()));
        }
        this.privateKey = (TokenPrivateKey) privateKey;
        // Drops bytes left from an earlier operation that never reached sign, so they are not
        // signed with the new key.
        digest.reset();
    }

    @Override
    protected void engineUpdate(byte b) throws SignatureException {
        digest.write(b);
    }

    @Override
    protected void engineUpdate(byte[] b, int off, int len) throws SignatureException {
        digest.write(b, off, len);
    }

    @Override
    protected byte[] engineSign() throws SignatureException {
        // Checked before any token call, so a missing setParameter fails fast without touching the
        // session.
        if (parameters == null) {
            throw new SignatureException("PSS parameters not set");
        }
        try {
            Mechanism mechanism = Mechanism.get(CKM_RSA_PKCS_PSS);
            mechanism.setParameters(parameters);
            TokenKeyPair tokenKeyPair = privateKey.getTokenKeyPair();
            // The pool hands out the one shared session, whose synchronized sign keeps signInit
            // and sign together when several threads sign at once.
            return tokenKeyPair.getToken().getUserRWSessionPool().select()
                    .sign(mechanism, tokenKeyPair.getNativePrivateKey(), digest.toByteArray());
        } catch (TokenException e) {
            throw new SignatureException(e.getMessage(), e);
        } finally {
            // Runs on success and on failure, so the next signature always starts from an empty
            // buffer.
            digest.reset();
        }
    }

    @Override
    protected boolean engineVerify(byte[] sigBytes) throws SignatureException {
        throw new SignatureException(ALGORITHM + " only signs on the token");
    }

    @Override
    protected void engineSetParameter(AlgorithmParameterSpec params) throws InvalidAlgorithmParameterException {
        if (!(params instanceof PSSParameterSpec)) {
            throw new InvalidAlgorithmParameterException("PSSParameterSpec expected");
        }
        PSSParameterSpec spec = (PSSParameterSpec) params;
        long[] hash = HASHES.get(spec.getDigestAlgorithm());
        // A missing or non-MGF1 mask specification yields null here, and the check below then
        // rejects it.
        long[] mgfHash = spec.getMGFParameters() instanceof MGF1ParameterSpec
                ? HASHES.get(((MGF1ParameterSpec) spec.getMGFParameters()).getDigestAlgorithm()) : null;
        // Example: digest "SHA-384" with MGF1ParameterSpec.SHA256 passes, taking the mechanism
        // from the SHA-384 row and the MGF value from the SHA-256 row. "SHA-256" with MGF
        // algorithm "MGF2" is rejected.
        if (hash == null || mgfHash == null || !"MGF1".equalsIgnoreCase(spec.getMGFAlgorithm())) {
            throw new InvalidAlgorithmParameterException("Unsupported PSS parameters: " + spec);
        }
        // The salt length is copied from the spec unchanged; the trailer field of the spec is not
        // read.
        parameters = new RSAPkcsPssParameters(Mechanism.get(hash[0]), mgfHash[1], spec.getSaltLength());
    }

    @Override
    @Deprecated
    protected void engineSetParameter(String param, Object value) throws InvalidParameterException {
        throw new InvalidParameterException("Use setParameter(AlgorithmParameterSpec)");
    }

    @Override
    @Deprecated
    protected Object engineGetParameter(String param) throws InvalidParameterException {
        throw new InvalidParameterException("Use getParameters()");
    }
}
