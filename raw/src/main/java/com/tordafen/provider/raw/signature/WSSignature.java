/*
 * Implements a JCA signature engine that collects input in a DigestProvider and sends it to a
 * WSSignatureClient, which signs with a WSPrivateKey. The constructor derives a digest name from
 * the signature algorithm, falling back to SHA-512 for ML-DSA names, and builds the provider from
 * that name and the chosen DigestProviderType. Callers must initialise with a WSPrivateKey before
 * updating and signing, and engineSetParameter may rebuild the provider for an RSASSA-PSS digest.
 * At sign time the provider's output type decides whether a hash document or a DTBS document goes
 * to the client. The provider is reset on init and after each sign, so one instance can sign
 * several messages in turn.
 */
package com.tordafen.provider.raw.signature;

import com.tordafen.commons.algorithm.LP7AlgoUtils;
import com.tordafen.commons.utils.ValidationUtils;
import com.tordafen.provider.raw.keystore.WSPrivateKey;
import com.tordafen.provider.raw.util.DTBSDocument;
import com.tordafen.provider.raw.util.DataToBeSigned;
import com.tordafen.provider.raw.util.DataType;
import com.tordafen.provider.raw.util.DigestProvider;
import com.tordafen.provider.raw.util.DigestProviderType;
import com.tordafen.provider.raw.util.DigestProviding;
import com.tordafen.provider.raw.util.HashDocument;
import com.tordafen.provider.raw.util.WSSignatureClient;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.PrivateKey;
import java.security.SignatureException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.PSSParameterSpec;
import java.util.List;

public class WSSignature extends BaseRawSignature {

    /**
     * Buffers the bytes from engineUpdate and yields the DataToBeSigned at sign time; it may stay
     * null for a PSS algorithm until parameters are set.
     */
    private DigestProvider digestProvider;
    /**
     * Stored as given, including null, and passed unchanged to every client signing call.
     */
    private AlgorithmParameterSpec algorithmParameterSpec;
    /**
     * Fixed at construction and reused when engineSetParameter rebuilds the provider.
     */
    private DigestProviderType digestProviderType;
    /**
     * Starts as the name derived in the constructor; a PSS parameter spec can replace it.
     */
    private String digestAlgorithmName;
    /**
     * Set only by a successful init; both signing paths build their client from it.
     */
    private WSPrivateKey signatureKey;

    protected WSSignature(String signatureAlgorithmName) throws
        GeneralSecurityException {
        // The one-argument form defaults to the COMPUTED provider type.
        this(signatureAlgorithmName, DigestProviderType.COMPUTED);
    }

    /**
     * If no digest name resolves, digestProvider stays null here, except for the PROVIDED non-PSS
     * names (NONEwithRSA, NONEwithDSA, NONEwithECDSA), whose digest is given by the caller. For
     * RSASSA-PSS it can still be created later from the parameter spec.
     */
    protected WSSignature(String signatureAlgorithmName,
        DigestProviderType type) throws GeneralSecurityException {
        super(signatureAlgorithmName);
        digestProviderType = type;

        // Get Digest Algorithm OID for the signature algorithm
        String digestAlgorithmOID = LP7AlgoUtils
            .getDigestAlgorithmOID(signatureAlgorithmName);
        // if no digest OID is known,
        // here we check if the algorithm belongs to the ML-DSA family
        // in this case we use SHA-512
        if (digestAlgorithmOID == null &&
            signatureAlgorithmName.toUpperCase().startsWith("ML-DSA")) {
            digestAlgorithmOID = "2.16.840.1.101.3.4.2.3"; // SHA-512
        }
        digestAlgorithmName = LP7AlgoUtils
            .getPortableAlgorithmNameFromOID(digestAlgorithmOID);
        // A null or empty name means no digest is known for this algorithm, so no provider is
        // created unless the caller provides the digest.
        if (ValidationUtils.isStringNotNullAndNotEmpty(digestAlgorithmName) || (type == DigestProviderType.PROVIDED
            && !"1.2.840.113549.1.1.10".equals(LP7AlgoUtils.getAlgorithmOID(signatureAlgorithmName)))) {
            // For example, SHA256withDSA resolves a digest name, so the first clause alone creates
            // the provider, while a PSS name with the PROVIDED type leaves it null.
            digestProvider = DigestProviding.create(digestAlgorithmName, type);
        }
    }

    @Override
    protected void engineInitSign(PrivateKey privateKey) throws
        InvalidKeyException {
        // The reset runs before the key check, so a rejected key still clears buffered data and
        // the previous key stays in place.
        if (digestProvider != null) {
            digestProvider.resetDataToBeSigned();
        }
        initSignature(privateKey);
    }

    private void initSignature(PrivateKey privateKey) throws
        InvalidKeyException {
        if (!(privateKey instanceof WSPrivateKey)) {
            throw new InvalidKeyException(
                "Private key must be instance of WSPrivateKey.");
        }
        signatureKey = (WSPrivateKey) privateKey;
    }

    @Override
    protected void engineSetParameter(final AlgorithmParameterSpec params) throws
        InvalidAlgorithmParameterException {
        String signatureAlgorithmOid = LP7AlgoUtils.
            getAlgorithmOID(getAlgorithm());
        String encryptionAlgorithmOid = LP7AlgoUtils.
            getEncryptionAlgorithmOIDFromSignatureAlgorithmOID(
                signatureAlgorithmOid);
        // RSASSA-PSS
        if ("1.2.840.113549.1.1.10".equals(
            encryptionAlgorithmOid) && params != null) {
            if (params instanceof PSSParameterSpec) {
                PSSParameterSpec pssParameterSpec = (PSSParameterSpec) params;
                // The PSS digest name replaces the one derived in the constructor. A provider for
                // another digest is dropped and rebuilt.
                String pssDigestAlgorithmName = pssParameterSpec.getDigestAlgorithm();
                // When the names are equal, the current provider is kept along with any data it
                // has already buffered.
                if (!pssDigestAlgorithmName.equals(digestAlgorithmName)) {
                    digestAlgorithmName = pssDigestAlgorithmName;
                    digestProvider = null;
                }
                // This also covers the case where the constructor created no provider at all.
                ensureDigestProviderInitialized();
            } else {
                throw new InvalidAlgorithmParameterException(
                    "Invalid parameters spec for " + getAlgorithm());
            }
        }
        // Non-PSS algorithms store any spec without checking it, and for PSS a null spec skips the
        // check.
        algorithmParameterSpec = params;
    }

    private void ensureDigestProviderInitialized() throws
        InvalidAlgorithmParameterException {
        if (digestProvider == null) {
            try {
                digestProvider = DigestProviding.create(digestAlgorithmName,
                    digestProviderType);
            } catch (Exception e) {
                // If creation fails, the provider stays null while the digest name has already
                // changed.
                throw new InvalidAlgorithmParameterException(e);
            }
        }
    }

    @Override
    protected void engineUpdate(byte dataByte) throws SignatureException {
        digestProvider.update(dataByte);
    }

    @Override
    protected void engineUpdate(byte[] data, int offset, int length) throws
        SignatureException {
        digestProvider.update(data, offset, length);
    }

    @Override
    protected byte[] engineSign() throws SignatureException {
        // The reset comes before the client call, so a failed remote signature still leaves the
        // provider empty for the next message.
        DataToBeSigned dataToBeSigned = digestProvider.generateDataToBeSigned();
        digestProvider.resetDataToBeSigned();
        return generateSignature(dataToBeSigned);
    }

    private byte[] generateSignature(DataToBeSigned dataToBeSigned) throws
        SignatureException {
        DataType dataType = dataToBeSigned.getDataType();
        byte[] toBeSigned = dataToBeSigned.getToBeSigned();
        String digestAlgorithmOID = dataToBeSigned.getDigestAlgorithmOID();
        // A DIGEST result is signed as a hash, and the returned values are merged by the document.
        if (dataType == DataType.DIGEST) {
            return signHash(toBeSigned, digestAlgorithmOID);
        }
        if (dataType == DataType.DATA_TO_BE_SIGNED) {
            return signDTBS(toBeSigned, digestAlgorithmOID);
        }
        // Any data type other than these two is rejected.
        throw new SignatureException("Unsupported Data type");
    }

    private byte[] signHash(byte[] toBeSigned, String digestAlgorithmOID) throws
        SignatureException {
        try {
            // A new client is built on each call from the key stored at init.
            WSSignatureClient wsSignatureClient = new WSSignatureClient(
                signatureKey);

            HashDocument document = new HashDocument(toBeSigned);
            List<byte[]> signatureValues = wsSignatureClient.generateSignature(
                document, digestAlgorithmOID, algorithmParameterSpec);
            // The client returns a list of byte arrays, and HashDocument combines them into the
            // single signature returned to the JCA caller.
            return document.createSignatureValue(signatureValues);
        } catch (Exception e) {
            // Every failure, checked or not, is rethrown as SignatureException with its message
            // and cause kept.
            throw new SignatureException(e.getMessage(), e);
        }
    }

    private byte[] signDTBS(byte[] toBeSigned, String digestAlgorithmOID) throws
        SignatureException {
        try {
            WSSignatureClient wsSignatureClient = new WSSignatureClient(
                signatureKey);
            DTBSDocument document = new DTBSDocument(digestAlgorithmOID,
                toBeSigned);
            // Unlike the hash path, the client returns the finished signature bytes directly.
            return wsSignatureClient.generateSignature(document,
                algorithmParameterSpec);
        } catch (Exception e) {
            throw new SignatureException(e.getMessage(), e);
        }
    }
}
