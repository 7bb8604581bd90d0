/*
 * Stand-in for the SAM signing service, which can't be had. It is a small HTTP(S) server on
 * 127.0.0.1 that really generates and keeps RSA key pairs and really signs digests with them, for
 * the client operators of the LPSAM provider (com.tordafen.lpsam.operators). Each operation is a
 * POST to <location>/keyPairGeneration or <location>/signature whose body and reply are
 * java.util.Properties text, byte values in Base64. HTTP 200 is success; any other status carries
 * a "message" property.
 */
package stub.sam;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsParameters;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PSSParameterSpec;
import java.security.spec.RSAKeyGenParameterSpec;
import java.util.Base64;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.DigestInfo;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.DefaultDigestAlgorithmIdentifierFinder;

/**
 * The SAM service stand-in. Give it a port (0 = any free port) and, for HTTPS with a required
 * client certificate, an SSLContext; null means plain HTTP.
 */
public class SAMServiceStub {

	private static final String RSA_OID = "1.2.840.113549.1.1.1";

	private static final String RSASSA_PSS_OID = "1.2.840.113549.1.1.10";

	private static final String SHA1_OID = "1.3.14.3.2.26";

	private static final String MGF1_OID = "1.2.840.113549.1.1.8";

	private final int port;

	private final SSLContext sslContext;

	private final Provider bouncyCastle = new BouncyCastleProvider();

	private final SecureRandom random = new SecureRandom();

	private final Map<String, KeyEntry> keys = new ConcurrentHashMap<String, KeyEntry>();

	private HttpServer server;

	public SAMServiceStub(int port) {
		this(port, null);
	}

	public SAMServiceStub(int port, SSLContext sslContext) {
		this.port = port;
		this.sslContext = sslContext;
	}

	public void start() throws IOException {
		InetSocketAddress address = new InetSocketAddress(InetAddress.getLoopbackAddress(), port);
		if (sslContext == null) {
			server = HttpServer.create(address, 0);
		} else {
			HttpsServer httpsServer = HttpsServer.create(address, 0);
			httpsServer.setHttpsConfigurator(new HttpsConfigurator(sslContext) {
				@Override
				public void configure(HttpsParameters params) {
					SSLParameters sslParameters = getSSLContext().getDefaultSSLParameters();
					sslParameters.setNeedClientAuth(true);
					params.setSSLParameters(sslParameters);
				}
			});
			server = httpsServer;
		}
		server.createContext("/sam/", this::handle);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	/**
	 * The value for the provider's SERVICE_LOCATION property.
	 */
	public String getLocation() {
		return (sslContext == null ? "http" : "https") + "://127.0.0.1:" + getPort() + "/sam";
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		Properties reply = new Properties();
		int status = 200;
		try (InputStream in = exchange.getRequestBody()) {
			Properties request = new Properties();
			request.load(in);
			String path = exchange.getRequestURI().getPath();
			if (!"POST".equals(exchange.getRequestMethod())) {
				throw new ServiceFault(405, "Only POST is served");
			} else if (path.equals("/sam/keyPairGeneration")) {
				generateKeyPair(request, reply);
			} else if (path.equals("/sam/signature")) {
				sign(request, reply);
			} else {
				throw new ServiceFault(404, "Unknown operation " + path);
			}
		} catch (ServiceFault e) {
			status = e.status;
			reply.setProperty("message", e.getMessage());
		} catch (Exception e) {
			status = 500;
			reply.setProperty("message", String.valueOf(e));
		}
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		reply.store(body, null);
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=ISO-8859-1");
		exchange.sendResponseHeaders(status, body.size());
		try (OutputStream out = exchange.getResponseBody()) {
			body.writeTo(out);
		}
	}

	private void generateKeyPair(Properties request, Properties reply) throws GeneralSecurityException {
		if (!RSA_OID.equals(request.getProperty("algorithmOid"))) {
			throw new ServiceFault(400, "Unsupported key algorithm " + request.getProperty("algorithmOid"));
		}
		int keysize = Integer.parseInt(required(request, "rsa.keysize"));
		BigInteger publicExponent = new BigInteger(required(request, "rsa.publicExponent"));
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(new RSAKeyGenParameterSpec(keysize, publicExponent), random);
		String keyPairId = request.getProperty("keyPairId");
		if (keyPairId == null) {
			keyPairId = Base64.getEncoder().encodeToString(randomBytes(16));
		}
		long expiry = 0;
		if ("SIGNATURE_CHALLENGE".equals(request.getProperty("protection"))) {
			expiry = System.currentTimeMillis() + Long.parseLong(required(request, "timeToLive"));
		} else if (!"RANDOM_CHALLENGE".equals(request.getProperty("protection"))) {
			throw new ServiceFault(400, "Unknown protection " + request.getProperty("protection"));
		}
		KeyEntry entry = new KeyEntry(generator.generateKeyPair(), randomBytes(32), expiry);
		if (keys.putIfAbsent(keyPairId, entry) != null) {
			throw new ServiceFault(409, "Key pair id already in use");
		}
		reply.setProperty("algorithmOid", RSA_OID);
		reply.setProperty("keyPairId", keyPairId);
		reply.setProperty("publicKey", encode(entry.keyPair.getPublic().getEncoded()));
		reply.setProperty("signatureChallenge", encode(entry.challenge));
	}

	private void sign(Properties request, Properties reply) throws GeneralSecurityException {
		KeyEntry entry = keys.get(required(request, "keyPairId"));
		if (entry == null) {
			throw new ServiceFault(404, "Unknown key pair");
		}
		byte[] challenge = Base64.getDecoder().decode(required(request, "signatureChallenge"));
		if (!MessageDigest.isEqual(challenge, entry.challenge)) {
			throw new ServiceFault(403, "Wrong signature challenge");
		}
		if (entry.expiry != 0 && System.currentTimeMillis() > entry.expiry) {
			throw new ServiceFault(403, "Key pair expired");
		}
		if (!"DIGEST_VALUE".equals(request.getProperty("dataType"))) {
			throw new ServiceFault(400, "Unsupported data type " + request.getProperty("dataType"));
		}
		byte[] data = Base64.getDecoder().decode(required(request, "data"));
		String algorithmOid = required(request, "algorithmOid");
		Signature signature;
		byte[] toSign;
		if (RSASSA_PSS_OID.equals(algorithmOid)) {
			// Absent parameters are the RSASSA-PSS defaults: SHA-1, MGF1 with SHA-1, salt 20, trailer 1.
			if (!MGF1_OID.equals(request.getProperty("pss.maskGenerationFunctionAlgorithm", MGF1_OID))) {
				throw new ServiceFault(400, "Only MGF1 is supported");
			}
			String digestOid = request.getProperty("pss.messageDigestAlgorithm", SHA1_OID);
			String mgf1DigestOid = request.getProperty("pss.mgf1.digestAlgorithmOid", SHA1_OID);
			int saltLength = Integer.parseInt(request.getProperty("pss.saltLength", "20"));
			int trailerField = Integer.parseInt(request.getProperty("pss.trailerField", "1"));
			checkDigestLength(digestOid, data);
			signature = Signature.getInstance("NONEwithRSASSA-PSS", bouncyCastle);
			signature.setParameter(new PSSParameterSpec(digestOid, "MGF1",
					new MGF1ParameterSpec(mgf1DigestOid), saltLength, trailerField));
			toSign = data;
		} else if (RSA_OID.equals(algorithmOid)) {
			// No digest named: the data is signed as given (PKCS#1 v1.5 padding only).
			signature = Signature.getInstance("NONEwithRSA", bouncyCastle);
			toSign = data;
		} else {
			AlgorithmIdentifier digestAlgorithm = new DefaultDigestAlgorithmIdentifierFinder()
					.find(new AlgorithmIdentifier(new ASN1ObjectIdentifier(algorithmOid)));
			if (digestAlgorithm == null) {
				throw new ServiceFault(400, "Unsupported signature algorithm " + algorithmOid);
			}
			checkDigestLength(digestAlgorithm.getAlgorithm().getId(), data);
			signature = Signature.getInstance("NONEwithRSA", bouncyCastle);
			try {
				toSign = new DigestInfo(digestAlgorithm, data).getEncoded("DER");
			} catch (IOException e) {
				throw new GeneralSecurityException(e);
			}
		}
		signature.initSign(entry.keyPair.getPrivate());
		signature.update(toSign);
		reply.setProperty("signatureValue", encode(signature.sign()));
	}

	private void checkDigestLength(String digestOid, byte[] data) throws GeneralSecurityException {
		int digestLength = MessageDigest.getInstance(digestOid, bouncyCastle).getDigestLength();
		if (data.length != digestLength) {
			throw new ServiceFault(400, "Digest value of " + data.length + " bytes, " + digestLength + " expected");
		}
	}

	private static String required(Properties request, String key) {
		String value = request.getProperty(key);
		if (value == null || value.isEmpty()) {
			throw new ServiceFault(400, "Missing " + key);
		}
		return value;
	}

	private byte[] randomBytes(int length) {
		byte[] bytes = new byte[length];
		random.nextBytes(bytes);
		return bytes;
	}

	private static String encode(byte[] bytes) {
		return Base64.getEncoder().encodeToString(bytes);
	}

	private static final class KeyEntry {

		private final KeyPair keyPair;

		private final byte[] challenge;

		/** Time after which the key refuses to sign, in ms since the epoch; 0 for never. */
		private final long expiry;

		private KeyEntry(KeyPair keyPair, byte[] challenge, long expiry) {
			this.keyPair = keyPair;
			this.challenge = challenge;
			this.expiry = expiry;
		}
	}

	@SuppressWarnings("serial")
	private static final class ServiceFault extends RuntimeException {

		private final int status;

		private ServiceFault(int status, String message) {
			super(message);
			this.status = status;
		}
	}
}
