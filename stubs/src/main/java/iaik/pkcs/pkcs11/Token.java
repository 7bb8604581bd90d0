/*
 * Stand-in for the IAIK PKCS#11 wrapper (iaik.pkcs.pkcs11), whose version with the ML-DSA classes is
 * not served anywhere. Only the members the project calls; the software token is iaik.pkcs.pkcs11.Token.
 */
package iaik.pkcs.pkcs11;

import iaik.pkcs.pkcs11.objects.ECDSAPrivateKey;
import iaik.pkcs.pkcs11.objects.ECDSAPublicKey;
import iaik.pkcs.pkcs11.objects.KeyPair;
import iaik.pkcs.pkcs11.objects.MLDSAPrivateKey;
import iaik.pkcs.pkcs11.objects.MLDSAPublicKey;
import iaik.pkcs.pkcs11.objects.PrivateKey;
import iaik.pkcs.pkcs11.objects.PublicKey;
import iaik.pkcs.pkcs11.objects.RSAPrivateKey;
import iaik.pkcs.pkcs11.objects.RSAPublicKey;
import iaik.pkcs.pkcs11.parameters.RSAPkcsPssParameters;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PSSParameterSpec;
import java.security.spec.RSAKeyGenParameterSpec;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * A software token in memory, standing in for a PKCS#11 device. It generates RSA
 * (CKM_RSA_PKCS_KEY_PAIR_GEN), EC (CKM_EC_KEY_PAIR_GEN) and ML-DSA (CKM_ML_DSA_KEY_PAIR_GEN) key
 * pairs with Bouncy Castle, keeps each private key under its object handle and signs with
 * CKM_RSA_PKCS_PSS. The created objects carry the template's attributes plus the public values:
 * RSA modulus and exponent unsigned big-endian, CKA_EC_POINT as a DER OCTET STRING, the ML-DSA
 * raw public key as CKA_VALUE. Private key values are sensitive.
 */
public class Token {

	private static final long CKM_RSA_PKCS_KEY_PAIR_GEN = 0x0L;
	private static final long CKM_RSA_PKCS_PSS = 0x0DL;
	private static final long CKM_ML_DSA_KEY_PAIR_GEN = 0x1CL;
	private static final long CKM_EC_KEY_PAIR_GEN = 0x1040L;
	private static final String[] ML_DSA_PARAMETER_SETS = { null, "ML-DSA-44", "ML-DSA-65", "ML-DSA-87" };
	/** CKM_ hash mechanisms and CKG_MGF1_ functions of PKCS#11 3.2, by digest name. */
	private static final Map<Long, String> HASHES = Map.of(0x220L, "SHA-1", 0x255L, "SHA-224", 0x250L, "SHA-256",
			0x260L, "SHA-384", 0x270L, "SHA-512", 0x2B5L, "SHA3-224", 0x2B0L, "SHA3-256", 0x2C0L, "SHA3-384",
			0x2D0L, "SHA3-512");
	private static final Map<Long, String> MGFS = Map.of(1L, "SHA-1", 5L, "SHA-224", 2L, "SHA-256", 3L, "SHA-384",
			4L, "SHA-512", 6L, "SHA3-224", 7L, "SHA3-256", 8L, "SHA3-384", 9L, "SHA3-512");

	private final BouncyCastleProvider provider = new BouncyCastleProvider();
	private final char[] userPin;
	private final AtomicLong nextHandle = new AtomicLong(1);
	private final Map<Long, java.security.PrivateKey> privateKeys = new ConcurrentHashMap<>();

	/**
	 * @param userPin the PIN that a user login must give
	 */
	public Token(char[] userPin) {
		this.userPin = userPin.clone();
	}

	/**
	 * Returns a new, empty TokenInfo on every call, unlike the IAIK wrapper, whose getTokenInfo
	 * asks the PKCS#11 module for the token's details.
	 */
	public TokenInfo getTokenInfo() {
		return new TokenInfo();
	}

	public Session openSession(boolean readWrite) {
		return new Session(this, readWrite);
	}

	boolean checkUserPin(char[] pin) {
		return pin != null && Arrays.equals(userPin, pin);
	}

	/**
	 * Keys are made in memory with Bouncy Castle, and handles come from a counter starting at 1,
	 * whereas the IAIK wrapper hands the call and the templates to the module, which creates the
	 * objects and assigns the handles.
	 */
	KeyPair generateKeyPair(Mechanism mechanism, PublicKey publicKeyTemplate, PrivateKey privateKeyTemplate)
			throws TokenException {
		PublicKey publicKey = copy(publicKeyTemplate);
		PrivateKey privateKey = copy(privateKeyTemplate);
		long code = mechanism.getMechanismCode();
		try {
			java.security.KeyPair pair;
			if (code == CKM_RSA_PKCS_KEY_PAIR_GEN && publicKey instanceof RSAPublicKey
					&& privateKey instanceof RSAPrivateKey) {
				pair = generateRSA((RSAPublicKey) publicKey, (RSAPrivateKey) privateKey);
			} else if (code == CKM_EC_KEY_PAIR_GEN && publicKey instanceof ECDSAPublicKey
					&& privateKey instanceof ECDSAPrivateKey) {
				pair = generateEC((ECDSAPublicKey) publicKey, (ECDSAPrivateKey) privateKey);
			} else if (code == CKM_ML_DSA_KEY_PAIR_GEN && publicKey instanceof MLDSAPublicKey
					&& privateKey instanceof MLDSAPrivateKey) {
				pair = generateMLDSA((MLDSAPublicKey) publicKey, (MLDSAPrivateKey) privateKey);
			} else {
				throw new TokenException("CKR_TEMPLATE_INCONSISTENT: " + mechanism.getName());
			}
			for (iaik.pkcs.pkcs11.objects.Key key : new iaik.pkcs.pkcs11.objects.Key[] { publicKey, privateKey }) {
				key.setObjectHandle(nextHandle.getAndIncrement());
				key.getLocal().setBooleanValue(true);
				key.getKeyGenMechanism().setMechanism(mechanism);
			}
			privateKeys.put(privateKey.getObjectHandle(), pair.getPrivate());
			return new KeyPair(publicKey, privateKey);
		} catch (GeneralSecurityException | RuntimeException e) {
			throw new TokenException("CKR_TEMPLATE_INCOMPLETE: " + e.getMessage(), e);
		}
	}

	private java.security.KeyPair generateRSA(RSAPublicKey publicKey, RSAPrivateKey privateKey)
			throws GeneralSecurityException {
		byte[] exponent = publicKey.getPublicExponent().getByteArrayValue();
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", provider);
		generator.initialize(new RSAKeyGenParameterSpec(publicKey.getModulusBits().getLongValue().intValue(),
				exponent == null ? RSAKeyGenParameterSpec.F4 : new BigInteger(1, exponent)));
		java.security.KeyPair pair = generator.generateKeyPair();
		java.security.interfaces.RSAPublicKey jcePublicKey = (java.security.interfaces.RSAPublicKey) pair.getPublic();
		publicKey.getModulus().setByteArrayValue(unsigned(jcePublicKey.getModulus()));
		publicKey.getPublicExponent().setByteArrayValue(unsigned(jcePublicKey.getPublicExponent()));
		publicKey.getModulusBits().setLongValue((long) jcePublicKey.getModulus().bitLength());
		privateKey.getModulus().setByteArrayValue(unsigned(jcePublicKey.getModulus()));
		privateKey.getPublicExponent().setByteArrayValue(unsigned(jcePublicKey.getPublicExponent()));
		privateKey.getPrivateExponent().setSensitive(true);
		privateKey.getPrime1().setSensitive(true);
		privateKey.getPrime2().setSensitive(true);
		privateKey.getExponent1().setSensitive(true);
		privateKey.getExponent2().setSensitive(true);
		privateKey.getCoefficient().setSensitive(true);
		return pair;
	}

	private java.security.KeyPair generateEC(ECDSAPublicKey publicKey, ECDSAPrivateKey privateKey)
			throws GeneralSecurityException {
		byte[] parameters = publicKey.getEcdsaParams().getByteArrayValue();
		KeyPairGenerator generator = KeyPairGenerator.getInstance("EC", provider);
		generator.initialize(new ECGenParameterSpec(ASN1ObjectIdentifier.getInstance(parameters).getId()));
		java.security.KeyPair pair = generator.generateKeyPair();
		byte[] point = SubjectPublicKeyInfo.getInstance(pair.getPublic().getEncoded()).getPublicKeyData().getBytes();
		try {
			publicKey.getEcPoint().setByteArrayValue(new DEROctetString(point).getEncoded());
		} catch (java.io.IOException e) {
			throw new GeneralSecurityException(e.getMessage(), e);
		}
		privateKey.getEcdsaParams().setByteArrayValue(parameters);
		privateKey.getValue().setSensitive(true);
		return pair;
	}

	private java.security.KeyPair generateMLDSA(MLDSAPublicKey publicKey, MLDSAPrivateKey privateKey)
			throws GeneralSecurityException {
		Long parameterSet = publicKey.getParameterSet().getLongValue();
		java.security.KeyPair pair = KeyPairGenerator.getInstance(ML_DSA_PARAMETER_SETS[parameterSet.intValue()], provider)
				.generateKeyPair();
		publicKey.getValue().setByteArrayValue(
				((org.bouncycastle.jcajce.interfaces.MLDSAPublicKey) pair.getPublic()).getPublicData());
		publicKey.getPublicKeyInfo().setByteArrayValue(pair.getPublic().getEncoded());
		privateKey.getParameterSet().setLongValue(parameterSet);
		privateKey.getPublicKeyInfo().setByteArrayValue(pair.getPublic().getEncoded());
		privateKey.getValue().setSensitive(true);
		privateKey.getSeed().setSensitive(true);
		return pair;
	}

	/**
	 * Only CKM_RSA_PKCS_PSS with RSAPkcsPssParameters is accepted, and any other mechanism gives
	 * CKR_MECHANISM_INVALID. The IAIK wrapper instead passes the mechanism to the module, which
	 * decides what it supports.
	 */
	byte[] sign(Mechanism mechanism, long keyHandle, byte[] data) throws TokenException {
		java.security.PrivateKey key = privateKeys.get(keyHandle);
		if (key == null) {
			throw new TokenException("CKR_KEY_HANDLE_INVALID");
		}
		if (mechanism.getMechanismCode() != CKM_RSA_PKCS_PSS
				|| !(mechanism.getParameters() instanceof RSAPkcsPssParameters)) {
			throw new TokenException("CKR_MECHANISM_INVALID: " + mechanism.getName());
		}
		RSAPkcsPssParameters parameters = (RSAPkcsPssParameters) mechanism.getParameters();
		String hash = HASHES.get(parameters.getHashAlgorithm().getMechanismCode());
		String mgfHash = MGFS.get(parameters.getMaskGenerationFunction());
		if (hash == null || mgfHash == null) {
			throw new TokenException("CKR_MECHANISM_PARAM_INVALID");
		}
		try {
			Signature signature = Signature.getInstance("NONEwithRSASSA-PSS", provider);
			signature.initSign(key);
			signature.setParameter(new PSSParameterSpec(hash, "MGF1", new MGF1ParameterSpec(mgfHash),
					(int) parameters.getSaltLength(), 1));
			signature.update(data);
			return signature.sign();
		} catch (GeneralSecurityException e) {
			throw new TokenException("CKR_FUNCTION_FAILED: " + e.getMessage(), e);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends iaik.pkcs.pkcs11.objects.Object> T copy(T template) throws TokenException {
		try {
			T object = (T) template.getClass().getDeclaredConstructor().newInstance();
			object.copyAttributes(template);
			return object;
		} catch (ReflectiveOperationException e) {
			throw new TokenException("CKR_TEMPLATE_INCONSISTENT: " + e.getMessage(), e);
		}
	}

	private static byte[] unsigned(BigInteger value) {
		byte[] bytes = value.toByteArray();
		return bytes[0] == 0 && bytes.length > 1 ? Arrays.copyOfRange(bytes, 1, bytes.length) : bytes;
	}
}
