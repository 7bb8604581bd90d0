/*
 * Posts a SOAP envelope over HTTP and returns the parsed reply. invoke opens a connection through
 * the proxy that ServerParameters resolves for the URL and applies its TLS factory and timeouts.
 * It writes the envelope as UTF-8 and reads the body from the input or error stream, depending on
 * the status. It then parses the body and lets checkFault turn a SOAP Fault into a
 * ServiceException.
 */
package com.tordafen.commons.ws;

import com.tordafen.commons.net.parameters.ServerParameters;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Posts SOAP 1.1 envelopes to a server and parses its replies.
 */
public class WSInvoker {

	private static final String SOAP_ENVELOPE_NS = "http://schemas.xmlsoap.org/soap/envelope/";

	private final ServerParameters serverParameters;
	private final URL url;

	public WSInvoker(ServerParameters serverParameters) throws IOException {
		this.serverParameters = serverParameters;
		// The address is parsed once, here, so a malformed one fails at construction with
		// MalformedURLException, which is an IOException.
		this.url = new URL(serverParameters.getEndpointAddress());
	}

	/**
	 * @return the document element of the reply
	 * @throws ServiceException when the call fails, the server answers with an HTTP error or the
	 * reply is a SOAP Fault
	 */
	public Element invoke(String soapEnvelope) throws ServiceException {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) url.openConnection(serverParameters.getProxyResolver().resolveProxy(url));
			// The client-authentication factory is applied only to HTTPS connections, and only
			// when one is set; otherwise the default factory stays.
			if (connection instanceof HttpsURLConnection && serverParameters.getSslSocketFactory() != null) {
				((HttpsURLConnection) connection).setSSLSocketFactory(serverParameters.getSslSocketFactory());
			}
			connection.setConnectTimeout(serverParameters.getConnectionTimeout());
			connection.setReadTimeout(serverParameters.getReadTimeout());
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
			connection.setRequestProperty("SOAPAction", "\"\"");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(soapEnvelope.getBytes(StandardCharsets.UTF_8));
			}
			int status = connection.getResponseCode();
			byte[] reply;
			// A status of 400 or above is read from the error stream, which may be null, and that
			// case gives an empty reply.
			try (InputStream in = status < HttpURLConnection.HTTP_BAD_REQUEST ? connection.getInputStream() : connection.getErrorStream()) {
				reply = in == null ? new byte[0] : in.readAllBytes();
			}
			// An error reply with no body is not parsed, so an empty 503 ends with the HTTP error;
			// an empty success body is parsed, fails, and is reported as a ServiceException.
			Element documentElement = status < HttpURLConnection.HTTP_BAD_REQUEST || reply.length > 0 ? parse(reply) : null;
			// The fault is checked before the status, so a 500 reply that carries a Fault reports
			// its faultstring rather than the HTTP error.
			checkFault(documentElement);
			if (status >= HttpURLConnection.HTTP_BAD_REQUEST) {
				throw new ServiceException("HTTP error " + status + " from " + url);
			}
			return documentElement;
		} catch (ServiceException e) {
			// Rethrown as it is, so the generic catch below does not wrap it a second time.
			throw e;
		} catch (Exception e) {
			throw new ServiceException("Error invoking " + url + ": " + e.getMessage(), e);
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	private static Element parse(byte[] reply) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Needed so that getElementsByTagNameNS in checkFault matches the envelope namespace.
		factory.setNamespaceAware(true);
		Document document = factory.newDocumentBuilder().parse(new ByteArrayInputStream(reply));
		return document.getDocumentElement();
	}

	private static void checkFault(Element documentElement) throws ServiceException {
		if (documentElement != null) {
			NodeList faults = documentElement.getElementsByTagNameNS(SOAP_ENVELOPE_NS, "Fault");
			if (faults.getLength() > 0) {
				// faultstring is matched by its plain tag name; if none is found, the message is
				// "SOAP Fault".
				NodeList faultStrings = ((Element) faults.item(0)).getElementsByTagName("faultstring");
				String message = faultStrings.getLength() > 0 ? faultStrings.item(0).getTextContent() : "SOAP Fault";
				throw new ServiceException(message);
			}
		}
	}
}
