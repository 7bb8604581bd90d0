/*
 * Stand-in for the SignBox SOAP signing service that LPRawProvider calls in its WS and WS_DTBS
 * modes and for LOCAL signatures with a WSPrivateKey. It is not the real service: a small HTTP(S)
 * server on 127.0.0.1 that holds keys with their certificates and passwords, reads the
 * SignRequest and CheckKeyRequest the provider builds, finds the key by the hex SHA-1 of its
 * certificate, checks the password and really signs with Bouncy Castle: a digest (PKCS#1 v1.5
 * over the DigestInfo, RSASSA-PSS with the parameters sent, DSA, ECDSA) or the data (hashed with
 * the digest named in the request, or signed unhashed by an ML-DSA key).
 */
package stub.signbox;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsParameters;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PSSParameterSpec;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.xml.parsers.DocumentBuilderFactory;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.DigestInfo;
import org.bouncycastle.jcajce.util.MessageDigestUtils;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.util.encoders.Base64;
import org.bouncycastle.util.encoders.Hex;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SignBoxServiceStub {

	private static final String PATH = "/signbox";
	private static final Provider BC = new BouncyCastleProvider();

	private final Map<String, PrivateKey> keys = new ConcurrentHashMap<>();
	private final Map<String, String> passwords = new ConcurrentHashMap<>();
	private final HttpServer server;

	/**
	 * port 0 takes any free port. With an SSLContext the server speaks HTTPS and requires a client
	 * certificate that the context trusts; null gives plain HTTP.
	 */
	public SignBoxServiceStub(int port, SSLContext sslContext) throws IOException {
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
		server.createContext(PATH, this::handle);
	}

	/**
	 * The key is then named by the hex SHA-1 of the certificate's encoding.
	 */
	public void addKey(PrivateKey privateKey, X509Certificate certificate, char[] password) throws GeneralSecurityException {
		String reference = Hex.toHexString(MessageDigest.getInstance("SHA-1").digest(certificate.getEncoded()));
		keys.put(reference, privateKey);
		passwords.put(reference, new String(password));
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public String getUrl() {
		return (server instanceof HttpsServer ? "https" : "http") + "://127.0.0.1:" + getPort() + PATH;
	}

	private void handle(HttpExchange exchange) throws IOException {
		int status = 200;
		String response;
		try (InputStream in = exchange.getRequestBody()) {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Element envelope = factory.newDocumentBuilder().parse(in).getDocumentElement();
			response = answer(first(envelope, "SignRequest", "CheckKeyRequest"));
		} catch (Exception e) {
			status = 500;
			response = envelope("<S:Fault><faultcode>S:Client</faultcode><faultstring>" + escape(String.valueOf(e.getMessage()))
					+ "</faultstring></S:Fault>");
		}
		byte[] bytes = response.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private String answer(Element request) {
		String major = "Success";
		String message = "OK";
		String value = "";
		try {
			String reference = text(request, "Reference").toLowerCase();
			if (!keys.containsKey(reference)) {
				throw new RequesterError("Unknown key " + reference);
			}
			Element password = first(request, "Password");
			if (password == null || !passwords.get(reference).equals(password.getTextContent())) {
				throw new RequesterError("Invalid password for key " + reference);
			}
			if ("SignRequest".equals(request.getLocalName())) {
				value = "<SignatureValue xmlns=\"\">" + Base64.toBase64String(sign(keys.get(reference), request)) + "</SignatureValue>";
			}
		} catch (RequesterError e) {
			major = "RequesterError";
			message = e.getMessage();
		} catch (Exception e) {
			major = "ResponderError";
			message = e.toString();
		}
		String name = request.getLocalName().replace("Request", "Response");
		return envelope("<" + name + " RequestID=\"" + escape(request.getAttribute("RequestID"))
				+ "\" xmlns=\"http://ws.server.lp7signbox.tordafen.com/\"><Result xmlns=\"\"><ResultMajor>" + major
				+ "</ResultMajor><ResultMessage>" + escape(message) + "</ResultMessage></Result>" + value + "</" + name + ">");
	}

	private byte[] sign(PrivateKey key, Element request) throws Exception {
		String algorithm = key.getAlgorithm();
		Element pss = first(request, "PSSParameters");
		PSSParameterSpec spec = null;
		if (pss != null) {
			String mgf1Digest = digestName(text(first(pss, "MaskGenerationFunction1Parameters"), "DigestAlgorithmOid"));
			spec = new PSSParameterSpec(digestName(text(pss, "DigestAlgorithmOid")), "MGF1", new MGF1ParameterSpec(mgf1Digest),
					Integer.parseInt(text(pss, "SaltLength")), Integer.parseInt(text(pss, "TrailerField")));
		}
		byte[] digest;
		String digestOid;
		Element documentHash = first(request, "DocumentHash");
		if (documentHash != null) {
			digest = Hex.decode(text(documentHash, "DigestValue"));
			digestOid = text(documentHash, "DigestAlgOID");
		} else {
			byte[] data = Base64.decode(text(request, "Value"));
			if (algorithm.startsWith("ML-DSA")) {
				return sign("ML-DSA", key, null, data);
			}
			digestOid = pss != null ? text(pss, "DigestAlgorithmOid") : text(request, "DigestAlgorithmOid");
			if (digestOid.isEmpty()) {
				throw new RequesterError("No digest algorithm for the data to be signed");
			}
			digest = MessageDigest.getInstance(digestOid, BC).digest(data);
		}
		if (algorithm.startsWith("ML-DSA")) {
			throw new RequesterError("ML-DSA keys sign data only");
		}
		if (spec != null) {
			return sign("NONEwithRSASSA-PSS", key, spec, digest);
		}
		if ("RSA".equals(algorithm)) {
			// Without a digest OID (NONEwithRSA) the value is signed as given.
			if (!digestOid.isEmpty()) {
				AlgorithmIdentifier digestAlgorithm = new AlgorithmIdentifier(new ASN1ObjectIdentifier(digestOid), DERNull.INSTANCE);
				digest = new DigestInfo(digestAlgorithm, digest).getEncoded();
			}
			return sign("NONEwithRSA", key, null, digest);
		}
		return sign("DSA".equals(algorithm) ? "NONEwithDSA" : "NONEwithECDSA", key, null, digest);
	}

	private static byte[] sign(String algorithm, PrivateKey key, PSSParameterSpec spec, byte[] input) throws GeneralSecurityException {
		Signature signature = Signature.getInstance(algorithm, BC);
		signature.initSign(key);
		if (spec != null) {
			signature.setParameter(spec);
		}
		signature.update(input);
		return signature.sign();
	}

	private static String digestName(String oid) {
		return MessageDigestUtils.getDigestName(new ASN1ObjectIdentifier(oid));
	}

	/**
	 * First element below parent with one of the local names, in any namespace; null if none.
	 */
	private static Element first(Element parent, String... localNames) {
		for (String localName : localNames) {
			NodeList nodes = parent.getElementsByTagNameNS("*", localName);
			if (nodes.getLength() > 0) {
				return (Element) nodes.item(0);
			}
		}
		return null;
	}

	private static String text(Element parent, String localName) throws RequesterError {
		Element element = parent == null ? null : first(parent, localName);
		if (element == null) {
			throw new RequesterError("Missing element " + localName);
		}
		return element.getTextContent().trim();
	}

	private static String envelope(String body) {
		return "<S:Envelope xmlns:S=\"http://schemas.xmlsoap.org/soap/envelope/\"><S:Body>" + body + "</S:Body></S:Envelope>";
	}

	private static String escape(String value) {
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/**
	 * A fault of the requester: unknown key, wrong password, a request it cannot serve.
	 */
	private static final class RequesterError extends Exception {

		private static final long serialVersionUID = 1L;

		RequesterError(String message) {
			super(message);
		}
	}

}
