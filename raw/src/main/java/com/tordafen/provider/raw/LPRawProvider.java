/*
 * Defines a security provider whose name and registered services depend on the parameters it is
 * constructed with. The constructor derives a name from the type of those parameters and passes it
 * to the SecurityProvider superclass. It then stores the parameters and registers digests,
 * followed by the DSA, ECDSA, RSA, RSA-PSS and ML-DSA signature tables chosen by ProviderType.
 * Equality is decided by the class and the stored parameters.
 */
package com.tordafen.provider.raw;

import com.tordafen.commons.provider.SecurityProvider;
import com.tordafen.commons.provider.digests.MessageDigestConfigurators;
import com.tordafen.commons.provider.digests.MessageDigestImplementations;
import com.tordafen.commons.provider.signatures.SignatureConfigurators;
import com.tordafen.commons.utils.CastUtils;
import com.tordafen.commons.utils.LPLogger;

import java.util.UUID;

public class LPRawProvider extends SecurityProvider {

	private static final LPLogger logger = LPLogger.getLogger(LPRawProvider.class);
	
	private static final long serialVersionUID = 1L;
	private static final String PROVIDER_NAME = "LPRawProvider";
	private static final String PROVIDER_INFO = "Example Vendor Raw Signature Provider";
	private static final String PROVIDER_VERSION = "2.11";

	private static final LocalProviderParameters DEFAULT_LOCAL = new LocalProviderParameters();

	/**
	 * LocalProviderParameters and null both produce the bare name, and WS parameters append the
	 * endpoint in parentheses; any other subtype gets its simple class name plus a random UUID, so
	 * each such provider gets a different name.
	 */
	private static final String createProviderName(RawProviderParameters rawProviderParameters) {
		String providerName = null;
		if (rawProviderParameters instanceof LocalProviderParameters) {
			providerName = PROVIDER_NAME; // "LPRawProvider"
		} else if (rawProviderParameters instanceof WSRawProviderParameters) {
			WSRawProviderParameters wsRawProviderParameters = (WSRawProviderParameters)rawProviderParameters;
			providerName = PROVIDER_NAME + " (" + wsRawProviderParameters.getRawProviderEndpointAddress() + ')';
		} else if (rawProviderParameters == null) {
			providerName = PROVIDER_NAME; // "LPRawProvider"
		} else {
			providerName = PROVIDER_NAME + "_" + rawProviderParameters.getClass().getSimpleName() + "_" + UUID.randomUUID().toString();
		}
		return providerName;
	}

	/**
	 * Transient, so it is not written when the provider is serialized; a deserialized instance
	 * holds null here, which hashCode and equals handle as a value.
	 */
	private transient RawProviderParameters parameters;
	
	/**
	 * Stores the shared DEFAULT_LOCAL, so its parameters are non-null; new LPRawProvider(null)
	 * also registers LOCAL services but keeps null and therefore does not equal this one.
	 */
	public LPRawProvider() {
		this(DEFAULT_LOCAL); // evita NPE
	}

	public LPRawProvider(RawProviderParameters parameters) {
		super(createProviderName(parameters), PROVIDER_VERSION, PROVIDER_INFO);
		logger.debug("Provider Name: " + this.getName());
		this.parameters = parameters;
		addServices(parameters == null ? ProviderType.LOCAL : parameters.getType()); // evita NPE
	}

	public RawProviderParameters getParameters() {
		return this.parameters;
	}

	public WSRawProviderParameters getWSRawProviderParameters() {
		return CastUtils.dynamicCast(this.parameters, WSRawProviderParameters.class);
	}

	private void addServices(ProviderType providerType) {
		addMessageDigests();
		addSignatures(providerType);
	}

	private void addMessageDigests() {
		MessageDigestConfigurators.configure(this, MessageDigestImplementations.getSHA1And2Implementations());
	}

	/**
	 * The type selects one table per signature family; for LOCAL or WS the ML-DSA table is empty,
	 * so only WS_DTBS providers register ML-DSA names.
	 */
	private void addSignatures(ProviderType providerType) {
		SignatureConfigurators.configure(this, DsaSignatureAdaptativeImplementations.getImplementations(providerType));
		SignatureConfigurators.configure(this, EcdsaSignatureAdaptativeImplementations.getImplementations(providerType));
		SignatureConfigurators.configure(this, RsaSignatureAdaptativeImplementations.getImplementations(providerType));
		SignatureConfigurators.configure(this, RsaPssSignatureAdaptativeImplementations.getImplementations(providerType));
		SignatureConfigurators.configure(this, MldsaSignatureAdaptativeImplementations.getImplementations(providerType));
	}

	//
	// hashCode & equals
	
	@Override
	public synchronized int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		result = prime * result + ((parameters == null) ? 0 : parameters.hashCode());
		return result;
	}

	@Override
	public synchronized boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		LPRawProvider other = (LPRawProvider) obj;
		if (parameters == null) {
			if (other.parameters != null)
				return false;
		} else if (!parameters.equals(other.parameters))
			return false;
		return true;
	}

}
