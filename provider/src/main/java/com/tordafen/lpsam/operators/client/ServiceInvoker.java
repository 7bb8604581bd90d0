package com.tordafen.lpsam.operators.client;

import com.tordafen.commons.net.parameters.TimeoutParameters;
import com.tordafen.commons.utils.LPLogger;
import com.tordafen.lpsam.operators.IdHolder;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Properties;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/**
 * Sends one operation to the service: an HTTP(S) POST to the service location plus "/" and the
 * operation name, whose body and reply are java.util.Properties text, byte values in Base64. HTTP
 * 200 is success; any other status is a failure whose reply carries a "message".
 */
public class ServiceInvoker {

	private static final LPLogger logger = LPLogger.getLogger(ServiceInvoker.class);

	private final ServiceLocationHolder serviceLocationHolder;

	private final TransportLayerParametersHolder transportLayerParametersHolder;

	private final boolean loggingEnabled;

	public ServiceInvoker(ServiceLocationHolder serviceLocationHolder,
			TransportLayerParametersHolder transportLayerParametersHolder,
			boolean loggingEnabled) {
		this.serviceLocationHolder = serviceLocationHolder;
		this.transportLayerParametersHolder = transportLayerParametersHolder;
		this.loggingEnabled = loggingEnabled;
	}

	/**
	 * Adds the operation's IDs to the request, sends it and returns the reply. A refusal is thrown
	 * as IOException with the service's message.
	 */
	public Properties invoke(String operation, IdHolder operationId, Properties request)
			throws IOException {
		if (operationId.getRequestId() != null) {
			request.setProperty("requestId", operationId.getRequestId());
		}
		if (operationId.getCorrelationId() != null) {
			request.setProperty("correlationId", operationId.getCorrelationId());
		}
		String description = operation + " (request ID " + operationId.getRequestId() +
				", correlation ID " + operationId.getCorrelationId() + ")";
		long start = System.currentTimeMillis();
		Properties reply = new Properties();
		int status;
		HttpURLConnection connection = openConnection(operation);
		try {
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "text/plain; charset=ISO-8859-1");
			try (OutputStream out = connection.getOutputStream()) {
				request.store(out, null);
			}
			status = connection.getResponseCode();
			try (InputStream in = (status == HttpURLConnection.HTTP_OK) ?
					connection.getInputStream() : connection.getErrorStream()) {
				if (in != null) {
					reply.load(in);
				}
			}
		} catch (IOException e) {
			if (loggingEnabled) {
				logger.info("SAM " + description + " failed after " +
						(System.currentTimeMillis() - start) + " ms: " + e);
			}
			throw e;
		} finally {
			connection.disconnect();
		}
		if (loggingEnabled) {
			logger.info("SAM " + description + ": HTTP " + status + " in " +
					(System.currentTimeMillis() - start) + " ms");
		}
		if (status != HttpURLConnection.HTTP_OK) {
			throw new IOException("The service refused " + operation + " (HTTP " + status +
					"): " + reply.getProperty("message"));
		}
		return reply;
	}

	/**
	 * The SSLContext, when set, and both timeouts apply to the connection.
	 */
	private HttpURLConnection openConnection(String operation) throws IOException {
		URL url = new URL(serviceLocationHolder.getServiceLocation() + "/" + operation);
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		SSLContext sslContext = transportLayerParametersHolder.getSslContext();
		if (sslContext != null && connection instanceof HttpsURLConnection) {
			((HttpsURLConnection) connection).setSSLSocketFactory(sslContext.getSocketFactory());
		}
		TimeoutParameters timeoutParameters = transportLayerParametersHolder.getTimeoutParameters();
		if (timeoutParameters != null) {
			connection.setConnectTimeout(timeoutParameters.getConnectionTimeout());
			connection.setReadTimeout(timeoutParameters.getReadTimeout());
		}
		return connection;
	}
}
