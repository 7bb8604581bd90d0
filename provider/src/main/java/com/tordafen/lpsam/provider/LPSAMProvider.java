/*
 * Defines a JCA security provider whose instances are either an unconfigured placeholder or a
 * configured provider with its key stores, key pair generators and signatures registered at
 * construction. configure reads Java properties from an inline string or a file and returns a new
 * provider rather than changing the current one. It first builds a client operators registry with
 * logging, validation, service location and transport parameters (timeouts, optional mutual TLS).
 * It then derives key pair generation parameters, and finally attaches request and correlation ID
 * generators. Services such as the key pair generator read the registry, generation parameters and
 * ID generators back through the public getters. The configured provider's name combines the base
 * name with the identifier.
 */
package com.tordafen.lpsam.provider;

import com.tordafen.commons.net.parameters.TimeoutParameters;
import com.tordafen.commons.provider.SecurityProvider;
import com.tordafen.commons.provider.keys.KeyPairGeneratorConfigurators;
import com.tordafen.commons.provider.keystores.KeyStoreConfigurators;
import com.tordafen.commons.provider.signatures.SignatureConfigurators;
import com.tordafen.commons.utils.ConversionUtils;
import com.tordafen.commons.utils.LPLogger;
import com.tordafen.commons.utils.ValidationUtils;
import com.tordafen.fileutils.FileUtilities;
import com.tordafen.lpsam.operators.client.FixedServiceLocationHolder;
import com.tordafen.lpsam.operators.client.FixedTransportLayerParametersHolder;
import com.tordafen.lpsam.operators.client.ServiceLocationHolder;
import com.tordafen.lpsam.operators.client.TransportLayerParametersHolder;
import com.tordafen.lpsam.operators.keypairgen.KeyPairProtection;
import com.tordafen.lpsam.operators.registry.ClientOperatorsRegistry;
import com.tordafen.lpsam.operators.registry.factory.ClientOperatorsRegistryBuilder;
import com.tordafen.lpsam.operators.registry.factory.ClientOperatorsRegistryBuilderFactory;
import com.tordafen.lpsam.operators.registry.spi.ServiceClientOperatorsRegistryFactory;
import com.tordafen.lpsam.provider.id.ByteArrayIdGenerator;
import com.tordafen.lpsam.provider.id.NullIdGenerator;
import com.tordafen.lpsam.provider.id.NullStringIdGenerator;
import com.tordafen.lpsam.provider.id.StringIdGenerator;
import com.tordafen.lpsam.provider.id.ThreadLocalCorrelationIdGenerator;
import com.tordafen.lpsam.provider.id.ThreadLocalKeyPairIdGenerator;
import com.tordafen.lpsam.provider.id.ThreadLocalRequestIdGenerator;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidParameterException;
import java.security.Provider;
import java.util.Properties;

import javax.net.ssl.SSLContext;

public class LPSAMProvider extends SecurityProvider {
	
	private static final long serialVersionUID = 1L;
	
	private static final LPLogger logger = 
			LPLogger.getLogger(LPSAMProvider.class);
	
	private static final String PROVIDER_NAME = "LPSAMProvider";
	
	private static final String PROVIDER_VERSION = "1.0";
	
	private static final String PROVIDER_INFO = 
			"Examplesoft client SAM JCE Provider";
	
	/**
	 * Info text of the no-argument constructor, which registers no services.
	 */
	private static final String PROVIDER_INFO_NOT_CONFIGURED =
			PROVIDER_INFO + " (useless because not configured)";
	
	/**
	 * Keys looked up in the configuration properties by configure and its helpers; those read
	 * through requireProperty fail when absent or empty, and the others fall back to defaults or
	 * leave a feature off.
	 */
	private static final String PROVIDER_IDENTIFIER_PROPERTY_KEY = 
			"PROVIDER_IDENTIFIER";
	
	private static final String CLIENT_OPERATORS_REGISTRY_TYPE_PROPERTY_KEY = 
			"CLIENT_OPERATORS_REGISTRY_TYPE";
	
	private static final String CLIENT_OPERATORS_LOGGING_ENABLED_PROPERTY_KEY = 
			"CLIENT_OPERATORS_LOGGING_ENABLED";
	
	private static final String CLIENT_OPERATORS_VALIDATION_ENABLED_PROPERTY_KEY = 
			"CLIENT_OPERATORS_VALIDATION_ENABLED";
	
	private static final String SERVICE_LOCATION_PROPERTY_KEY = 
			"SERVICE_LOCATION";
	
	private static final String CONNECT_TIMEOUT_PROPERTY_KEY = 
			"CONNECT_TIMEOUT";
	private static final String READ_TIMEOUT_PROPERTY_KEY = 
			"READ_TIMEOUT";
	
	private static final String MTLS_ENABLED_PROPERTY_KEY = 
			"MTLS_ENABLED"; 
	private static final String MTLS_PKCS12_FILE_PATH_PROPERTY_KEY = 
			"MTLS_PKCS12_FILE_PATH";
	private static final String MTLS_PKCS12_FILE_PASSWORD_PROPERTY_KEY = 
			"MTLS_PKCS12_FILE_PASSWORD";
	
	private static final String KEY_PAIR_PROTECTION_PROPERTY_KEY = 
			"KEY_PAIR_PROTECTION";
	
	private static final String KEY_PAIR_TTL_PROPERTY_KEY = 
			"KEY_PAIR_TTL";
	
	private static final String KEY_PAIR_ID_GENERATOR_PROPERTY_KEY = 
			"KEY_PAIR_ID_GENERATOR";
	
	private static final String REQUEST_ID_GENERATOR_PROPERTY_KEY = 
			"REQUEST_ID_GENERATOR";
	
	private static final String CORRELATION_ID_GENERATOR_PROPERTY_KEY = 
			"CORRELATION_ID_GENERATOR";
	
	/**
	 * Matched case-insensitively; any other value, or no value at all, keeps the null generator.
	 */
	private static final String ID_GENERATOR_THREAD_LOCAL_VALUE = 
			"ThreadLocal";

	/**
	 * Example: null or "" gives "LPSAMProvider", and "a1" gives "LPSAMProvider_a1", so distinct
	 * identifiers give distinct provider names.
	 */
	public static String createProviderName(String providerIdentifier) {
		if (ValidationUtils.isStringNullOrEmpty(providerIdentifier)) {
			return PROVIDER_NAME;
		} else {
			return PROVIDER_NAME + "_" + providerIdentifier;
		}
	}
	
	/**
	 * Passed to the resolver on every getOperatorsRegistry call; null for the two constructors
	 * that take no identifier.
	 */
	private String identifier;
	
	/**
	 * The transient fields are skipped by Java serialization and set only by the constructors and
	 * setters.
	 */
	private transient KeyPairGenerationParameters keyPairGenerationParameters;
	
	private transient ClientOperatorsRegistryResolver operatorsRegistryResolver;
	
	private transient StringIdGenerator requestIdGenerator;
	
	private transient StringIdGenerator correlationIdGenerator;
	
	/**
	 * Leaves the resolver null, so isConfigured returns false, and registers no key stores,
	 * generators or signatures.
	 */
	public LPSAMProvider() {
		super(PROVIDER_NAME, PROVIDER_VERSION, PROVIDER_INFO_NOT_CONFIGURED);
	}
	
	/**
	 * Wraps one fixed registry with a null identifier, so the name is the plain base name.
	 */
	public LPSAMProvider(
			ClientOperatorsRegistry operatorsRegistry,
			KeyPairGenerationParameters generationParameters) {
		this(null, new FixedClientOperatorsRegistryResolver(operatorsRegistry),
				generationParameters);
	}
	
	public LPSAMProvider(
			String identifier,
			ClientOperatorsRegistryResolver operatorsRegistryResolver,
			KeyPairGenerationParameters keyPairGenerationParameters) {
		super(createProviderName(identifier), PROVIDER_VERSION,
				PROVIDER_INFO);
		this.identifier = identifier;
		// Services are registered on this instance before the fields below are assigned; the
		// configurators receive this provider.
		this.addKeyStores();
		this.addKeyPairGenerators();
		this.addSignatures();
		this.operatorsRegistryResolver = operatorsRegistryResolver;
		this.keyPairGenerationParameters = keyPairGenerationParameters;
		// Both ID generators start as null generators, and the setters ignore null, so the getters
		// never return null.
		this.requestIdGenerator = NullStringIdGenerator.INSTANCE;
		this.correlationIdGenerator = NullStringIdGenerator.INSTANCE;
	}
	
	@Override
	public boolean isConfigured() {
		// Configured means only that a resolver is present.
		return (this.operatorsRegistryResolver != null);
	}
	
	@Override
	public Provider configure(String configArgs) {
		// try-with-resources closes the string or file reader once the properties are loaded or
		// loading fails.
		try (Reader reader = createConfigurationReader(configArgs)) {
			Properties properties = new Properties();
			properties.load(reader);
			String providerId = requireProperty(
					properties, PROVIDER_IDENTIFIER_PROPERTY_KEY);
			logger.info("Provider identifier: " + providerId);
			ClientOperatorsRegistryBuilderFactory builderFactory =
					new ServiceClientOperatorsRegistryFactory();
			String clientOperatorsRegistryType = requireProperty(
					properties, CLIENT_OPERATORS_REGISTRY_TYPE_PROPERTY_KEY);
			// The type is checked against the factory's supported types before create is called,
			// so an unknown type gives a clear message.
			if (!builderFactory.getSupportedTypes().contains(
					clientOperatorsRegistryType)) {
				throw new InvalidParameterException(
						"Unsupported client operators registry type: " +
						clientOperatorsRegistryType);
			}
			ClientOperatorsRegistryBuilder clientOperatorsRegistryBuilder =
					builderFactory.create(clientOperatorsRegistryType);
			logger.info("Initialized ClientOperatorsRegistryBuilder: " +
					clientOperatorsRegistryType);
			// The second argument is the default, so logging is on when the key is absent;
			// validation below follows the same rule.
			boolean loggingEnabled = ConversionUtils.getBoolean(
					properties.getProperty(
							CLIENT_OPERATORS_LOGGING_ENABLED_PROPERTY_KEY),
							true);
			logger.info("Logging enabled: " + loggingEnabled);
			clientOperatorsRegistryBuilder.setLoggingEnabled(loggingEnabled);
			boolean validationEnabled = ConversionUtils.getBoolean(
					properties.getProperty(
							CLIENT_OPERATORS_VALIDATION_ENABLED_PROPERTY_KEY),
							true);
			logger.info("Validation enabled: " + validationEnabled);
			clientOperatorsRegistryBuilder.setValidationEnabled(
					validationEnabled);
			// Parsing into a URI checks the syntax; a URISyntaxException ends in the catch below,
			// and the holder receives the URI's string form.
			String urlProperty = 
					properties.getProperty(SERVICE_LOCATION_PROPERTY_KEY);
			URI uri = new URI(urlProperty);
			logger.info("URL: " + uri);
			ServiceLocationHolder serviceLocationHolder =
					new FixedServiceLocationHolder(uri.toString());
			clientOperatorsRegistryBuilder
					.setServiceLocationHolder(serviceLocationHolder);
			TransportLayerParametersHolder transportLayerParametersHolder =
					loadTransportLayerParametersHolder(properties);
			clientOperatorsRegistryBuilder
					.setTransportLayerParametersHolder(
							transportLayerParametersHolder);
			ClientOperatorsRegistry clientOperatorsRegistry =
					clientOperatorsRegistryBuilder.build();
			// The new registry is wrapped in a fixed resolver, so every lookup returns this single
			// registry whatever identifier is passed.
			ClientOperatorsRegistryResolver resolver =
					new FixedClientOperatorsRegistryResolver(
							clientOperatorsRegistry);
			KeyPairGenerationParameters keyPairGenerationParameters = 
					loadKeyPairGenerationParameters(properties);
			// The new provider's constructor registers its services; the ID generators are
			// attached afterwards through the setters.
			LPSAMProvider result = new LPSAMProvider(providerId, resolver,
					keyPairGenerationParameters);
			String requestIdGeneratorValue = properties.getProperty(
					REQUEST_ID_GENERATOR_PROPERTY_KEY);
			StringIdGenerator requestIdGenerator =
					NullStringIdGenerator.INSTANCE;
			// Example: "threadlocal" or "ThreadLocal" selects the thread-local request generator,
			// while "random" or a missing key keeps the null generator.
			if (ID_GENERATOR_THREAD_LOCAL_VALUE.equalsIgnoreCase(
					requestIdGeneratorValue)) {
				requestIdGenerator = ThreadLocalRequestIdGenerator.INSTANCE;
			}
			logger.info("Request ID generator: " +
					requestIdGenerator.getClass().getName());
			result.setRequestIdGenerator(requestIdGenerator);
			String correlationIdGeneratorValue = properties.getProperty(
					CORRELATION_ID_GENERATOR_PROPERTY_KEY);
			StringIdGenerator correlationIdGenerator =
					NullStringIdGenerator.INSTANCE;
			if (ID_GENERATOR_THREAD_LOCAL_VALUE.equalsIgnoreCase(
					correlationIdGeneratorValue)) {
				correlationIdGenerator =
						ThreadLocalCorrelationIdGenerator.INSTANCE;
			}
			logger.info("Correlation ID generator: " +
					correlationIdGenerator.getClass().getName());
			result.setCorrelationIdGenerator(correlationIdGenerator);
			return result;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new InvalidParameterException(e.getMessage());
		}
	}
	
	/**
	 * Example: "--A=1\nB=2", with a literal backslash-n, becomes the two lines "A=1" and "B=2".
	 * Any other string is treated as a path, canonicalized and read as ISO-8859-1, the encoding
	 * Properties uses for byte streams.
	 */
	private Reader createConfigurationReader(String configArgs)
			throws IOException {
		String prefix = "--";
		if (configArgs.startsWith(prefix)) {
			String config = configArgs.substring(
					prefix.length()).replace("\\n", "\n");
			return new StringReader(config);
		} else {
			/*
			 * If it does not start with "--", it must be a file path.
			 */
			return new BufferedReader(new InputStreamReader(
					new FileInputStream(
							FileUtilities.tryToCreateCanonicalFile(configArgs)),
					StandardCharsets.ISO_8859_1));
		}
	}
	
	/**
	 * Connect timeout defaults to 5000 and read timeout to 30000 when absent. Mutual TLS is off by
	 * default; when it is on, the PKCS#12 path and password become mandatory and an SSLContext
	 * loaded from that file is set on the holder.
	 */
	private TransportLayerParametersHolder loadTransportLayerParametersHolder(
			Properties properties)
					throws IOException, GeneralSecurityException {
		FixedTransportLayerParametersHolder result = 
				new FixedTransportLayerParametersHolder();
		TimeoutParameters timeoutParameters = new TimeoutParameters();
		int connectTimeout = ConversionUtils.getInteger(
				properties.getProperty(CONNECT_TIMEOUT_PROPERTY_KEY),
				/* Default value: */ 5000);
		logger.info("Connect timeout: " + connectTimeout);
		timeoutParameters.setConnectionTimeout(connectTimeout);
		int readTimeout = ConversionUtils.getInteger(
				properties.getProperty(READ_TIMEOUT_PROPERTY_KEY),
				/* Default value: */ 30_000);
		logger.info("Read timeout: " + readTimeout);
		timeoutParameters.setReadTimeout(readTimeout);
		result.setTimeoutParameters(timeoutParameters);
		boolean mtlsEnabled = ConversionUtils.getBoolean(
				properties.getProperty(MTLS_ENABLED_PROPERTY_KEY),
				/* Default value: */ false);
		logger.info("MTLS enabled: " + mtlsEnabled);
		if (mtlsEnabled) {
			String pkcs12FilePathProperty = requireProperty(
					properties, MTLS_PKCS12_FILE_PATH_PROPERTY_KEY);
			File pkcs12File = FileUtilities.tryToCreateCanonicalFile(pkcs12FilePathProperty);
			logger.info("PKCS#12 file path: " + pkcs12File.getAbsolutePath());
			String pkcs12FilePassword = requireProperty(
					properties, MTLS_PKCS12_FILE_PASSWORD_PROPERTY_KEY);
			SSLContext sslContext = SSLContextUtils.loadSSLContext(
					pkcs12File, pkcs12FilePassword);
			result.setSslContext(sslContext);
		}
		return result;
	}
	
	/**
	 * Example: an empty KEY_PAIR_PROTECTION becomes RANDOM_CHALLENGE and yields seal parameters,
	 * while SIGNATURE_CHALLENGE with no KEY_PAIR_TTL yields signature parameters with a time to
	 * live of 60000. valueOf is case-sensitive and throws IllegalArgumentException for an unknown
	 * name, which configure converts.
	 */
	private KeyPairGenerationParameters loadKeyPairGenerationParameters(
			Properties properties) {
		String idGeneratorValue = properties.getProperty(
				KEY_PAIR_ID_GENERATOR_PROPERTY_KEY);
		ByteArrayIdGenerator idGenerator = NullIdGenerator.INSTANCE;
		if (ID_GENERATOR_THREAD_LOCAL_VALUE.equalsIgnoreCase(
				idGeneratorValue)) {
			idGenerator = ThreadLocalKeyPairIdGenerator.INSTANCE;
		}
		logger.info("Key pair ID generator: " + idGenerator.getClass().getName()); 
		String keyPairProtectionTextValue = properties.getProperty(
				KEY_PAIR_PROTECTION_PROPERTY_KEY);
		if (ValidationUtils.isStringNullOrEmpty(keyPairProtectionTextValue)) {
			keyPairProtectionTextValue = 
					KeyPairProtection.RANDOM_CHALLENGE.name();
		}
		KeyPairProtection keyPairProtection = 
				KeyPairProtection.valueOf(keyPairProtectionTextValue);
		logger.info("Key pair protection: " + keyPairProtection);
		if (keyPairProtection == KeyPairProtection.SIGNATURE_CHALLENGE) {
			/* Default value: one minute. */
			long timeToLive = 60_000;
			String timeToLiveValue =
					properties.getProperty(KEY_PAIR_TTL_PROPERTY_KEY); 
			timeToLive = ConversionUtils.getLong(timeToLiveValue, timeToLive);
			logger.info("Key pair TTL: " + timeToLive);
			return KeyPairGenerationParameters.ofSignature(
					timeToLive, idGenerator);
		} else {
			return KeyPairGenerationParameters.ofSeal(idGenerator);
		}
	}
	
	/**
	 * An empty string counts as missing, the same as an absent key.
	 */
	private String requireProperty(Properties properties, String key) {
		String value = properties.getProperty(key);
		if (ValidationUtils.isStringNullOrEmpty(value)) {
			throw new InvalidParameterException(
					"Invalid or missing property value: " + key);
		}
		return value;
	}
	
	public StringIdGenerator getRequestIdGenerator() {
		return requestIdGenerator;
	}

	/**
	 * A null argument is ignored and the previous generator stays in place.
	 */
	public void setRequestIdGenerator(StringIdGenerator requestIdGenerator) {
		if (requestIdGenerator != null) {
			this.requestIdGenerator = requestIdGenerator;
		}
	}
	
	public StringIdGenerator getCorrelationIdGenerator() {
		return correlationIdGenerator;
	}

	public void setCorrelationIdGenerator(StringIdGenerator
			correlationIdGenerator) {
		if (correlationIdGenerator != null) {
			this.correlationIdGenerator = correlationIdGenerator;
		}
	}

	public KeyPairGenerationParameters getKeyPairGenerationParameters() {
		return keyPairGenerationParameters;
	}
	
	/**
	 * Resolved anew on each call, passing this provider's identifier.
	 */
	public ClientOperatorsRegistry getOperatorsRegistry() {
		return operatorsRegistryResolver.resolve(this.identifier);
	}
	
	/**
	 * Registers the key store implementations on this provider; called only from the configuring
	 * constructor.
	 */
	private void addKeyStores() {
		KeyStoreConfigurators.configure(this,
				KeyStoreImplementations.getImplementations());
	}
	
	private void addKeyPairGenerators() {
		KeyPairGeneratorConfigurators.configure(this,
				KeyPairGeneratorImplementations.getImplementations());
	}
	
	private void addSignatures() {
		SignatureConfigurators.configure(this,
				RsaSignatureImplementations.getImplementations());
	}

}
