package com.tordafen.provider.raw.signature;

import com.tordafen.commons.algorithm.LP7AlgoUtils;
import com.tordafen.provider.raw.signature.engine.AbstractRawEngine;
import com.tordafen.provider.raw.util.DataToBeSigned;
import com.tordafen.provider.raw.util.DigestProvider;
import com.tordafen.provider.raw.util.DigestProviderType;
import com.tordafen.provider.raw.util.DigestProviding;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.PrivateKey;
import java.security.SignatureException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.PSSParameterSpec;

/**
 * LOCAL signature: the input is hashed here (or taken as the digest for the NONE names) and the
 * engine chosen by the algorithm name signs it with the backend of the key given at init.
 */
public class RawSignature extends BaseRawSignature {

    private final AbstractRawEngine engine;
    private final DigestProviderType digestProviderType;
    private String digestAlgorithmName;
    private DigestProvider digestProvider;

    protected RawSignature(String signatureAlgorithmName) {
        super(signatureAlgorithmName);
        engine = AbstractRawEngine.newInstance(signatureAlgorithmName);
        digestProviderType = signatureAlgorithmName.toUpperCase().startsWith("NONE") ? DigestProviderType.PROVIDED
                : DigestProviderType.COMPUTED;
        // Null for the NONE names and RSASSA-PSS; a PSS spec may give it later.
        digestAlgorithmName = LP7AlgoUtils
            .getPortableAlgorithmNameFromOID(LP7AlgoUtils.getDigestAlgorithmOID(signatureAlgorithmName));
    }

    @Override
    protected void engineInitSign(PrivateKey privateKey) throws InvalidKeyException {
        if (digestProvider != null) {
            digestProvider.resetDataToBeSigned();
        }
        engine.initSignature(privateKey);
    }

    /**
     * The engine checks the spec first. A PSS spec then names the digest, and a new digest
     * provider is created on the next update when it changes.
     */
    @Override
    protected void engineSetParameter(AlgorithmParameterSpec params) throws InvalidAlgorithmParameterException {
        engine.setParameter(params);
        if (params instanceof PSSParameterSpec) {
            String pssDigestAlgorithmName = ((PSSParameterSpec) params).getDigestAlgorithm();
            if (!pssDigestAlgorithmName.equals(digestAlgorithmName)) {
                digestAlgorithmName = pssDigestAlgorithmName;
                digestProvider = null;
            }
        }
    }

    @Override
    protected void engineUpdate(byte dataByte) throws SignatureException {
        getDigestProvider().update(dataByte);
    }

    @Override
    protected void engineUpdate(byte[] data, int offset, int length) throws SignatureException {
        getDigestProvider().update(data, offset, length);
    }

    @Override
    protected byte[] engineSign() throws SignatureException {
        DataToBeSigned dataToBeSigned = getDigestProvider().generateDataToBeSigned();
        digestProvider.resetDataToBeSigned();
        return engine.generateSignature(dataToBeSigned.getToBeSigned(), dataToBeSigned.getDigestAlgorithmOID());
    }

    private DigestProvider getDigestProvider() throws SignatureException {
        if (digestProvider == null) {
            try {
                digestProvider = DigestProviding.create(digestAlgorithmName, digestProviderType);
            } catch (Exception e) {
                // RSASSA-PSS has no digest until a PSS spec is set.
                throw new SignatureException(e.getMessage(), e);
            }
        }
        return digestProvider;
    }
}
