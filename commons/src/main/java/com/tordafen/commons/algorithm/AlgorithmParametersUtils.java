package com.tordafen.commons.algorithm;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PSSParameterSpec;

/**
 * Builds algorithm parameter specs.
 */
public final class AlgorithmParametersUtils {

	private static final int TRAILER_FIELD_BC = 1;

	private AlgorithmParametersUtils() {
	}

	/**
	 * @return the RSASSA-PSS parameters of a digest: MGF1 with the same digest and a salt as long
	 * as the digest
	 */
	public static AlgorithmParameterSpec createPSSAlgorithmParameterSpec(String digestAlgorithmOid) throws GeneralSecurityException {
		String digestName = LP7AlgoUtils.getPortableAlgorithmNameFromOID(digestAlgorithmOid);
		if (digestName == null) {
			throw new NoSuchAlgorithmException("Unknown digest algorithm OID: " + digestAlgorithmOid);
		}
		int saltLength = SecurityServiceFactory.createMessageDigest(digestName).getDigestLength();
		return new PSSParameterSpec(digestName, "MGF1", new MGF1ParameterSpec(digestName), saltLength, TRAILER_FIELD_BC);
	}
}
