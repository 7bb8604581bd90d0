/*
 * Turns a SignatureInput into a Properties request, sends it to the service's signature operation
 * with the input's operation ID, and decodes the Base64 signatureValue of the reply into a
 * SignatureOutput. When validation is on, the input is checked before anything is sent and a reply
 * without a value is refused; when it is off, both checks are skipped.
 */
package com.tordafen.lpsam.operators.signature;

import com.tordafen.lpsam.operators.client.ServiceInvoker;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Base64;
import java.util.Properties;

/**
 * Signs through the "signature" operation of the service.
 */
public class HttpSignatureOperator implements SignatureOperator {

	private static final String OPERATION = "signature";

	private final ServiceInvoker serviceInvoker;

	private final boolean validationEnabled;

	public HttpSignatureOperator(ServiceInvoker serviceInvoker, boolean validationEnabled) {
		this.serviceInvoker = serviceInvoker;
		this.validationEnabled = validationEnabled;
	}

	@Override
	public SignatureOutput call(SignatureInput input) throws IOException, GeneralSecurityException {
		// Runs before the request is built, so refused input throws IllegalArgumentException
		// without contacting the service.
		if (validationEnabled) {
			validate(input);
		}
		Properties request = new Properties();
		setIfPresent(request, "algorithmOid", input.getAlgorithmOid());
		// With no algorithm parameters, or none for PSS, no pss.* keys are sent at all.
		PSSParameters pssParameters = (input.getAlgorithmParameters() == null) ? null :
				input.getAlgorithmParameters().getPssParameters();
		if (pssParameters != null) {
			setIfPresent(request, "pss.messageDigestAlgorithm",
					pssParameters.getMessageDigestAlgorithm());
			setIfPresent(request, "pss.maskGenerationFunctionAlgorithm",
					pssParameters.getMaskGenerationFunctionAlgorithm());
			// The MGF1 digest OID is sent only when both nested objects are present.
			if (pssParameters.getMgfParameters() != null &&
					pssParameters.getMgfParameters().getMgf1Parameters() != null) {
				setIfPresent(request, "pss.mgf1.digestAlgorithmOid", pssParameters
						.getMgfParameters().getMgf1Parameters().getDigestAlgorithmOid());
			}
			// Both ints are sent whenever PSS parameters exist, so ones never set go as "0".
			request.setProperty("pss.saltLength", String.valueOf(pssParameters.getSaltLength()));
			request.setProperty("pss.trailerField",
					String.valueOf(pssParameters.getTrailerField()));
		}
		setIfPresent(request, "data", input.getData());
		if (input.getDataType() != null) {
			// Sent by enum name, for example DIGEST_VALUE.
			request.setProperty("dataType", input.getDataType().name());
		}
		setIfPresent(request, "keyPairId", input.getKeyPairId());
		setIfPresent(request, "signatureChallenge", input.getSignatureChallenge());
		// An IOException from the invoker is not caught here and reaches the caller unchanged.
		Properties reply = serviceInvoker.invoke(OPERATION, input.getOperationId(), request);
		String signatureValue = reply.getProperty("signatureValue");
		if (validationEnabled && signatureValue == null) {
			throw new GeneralSecurityException("The service's reply has no signatureValue");
		}
		// With validation off, a missing value yields an output holding null; text that is not
		// valid Base64 makes the decoder throw IllegalArgumentException.
		return new SignatureOutput(
				(signatureValue == null) ? null : Base64.getDecoder().decode(signatureValue));
	}

	private static void validate(SignatureInput input) {
		if (input.getAlgorithmOid() == null || input.getAlgorithmOid().isEmpty()) {
			throw new IllegalArgumentException("No signature algorithm OID");
		}
		if (input.getData() == null || input.getData().length == 0) {
			throw new IllegalArgumentException("No data to sign");
		}
		if (input.getDataType() == null) {
			throw new IllegalArgumentException("No data type");
		}
		// The key pair ID and the challenge are only checked for null, so empty arrays pass.
		if (input.getKeyPairId() == null || input.getSignatureChallenge() == null) {
			throw new IllegalArgumentException("No key pair ID or signature challenge");
		}
	}

	private static void setIfPresent(Properties request, String key, String value) {
		if (value != null) {
			request.setProperty(key, value);
		}
	}

	/**
	 * Arrays go as standard Base64 with padding; a null array leaves the key out of the request.
	 */
	private static void setIfPresent(Properties request, String key, byte[] value) {
		if (value != null) {
			request.setProperty(key, Base64.getEncoder().encodeToString(value));
		}
	}
}
