/*
 * Obtains raw signature bytes for a WSPrivateKey from a remote signing web service. The
 * constructor sets up the endpoint, proxy and timeouts, plus a client socket factory when the key
 * carries TLS credentials. It also creates a WSInvoker, a request factory bound to the key's
 * certificate and password, and a response reader. Each generateSignature call fills a
 * SignatureRequest, renders it, posts it through invoke and decodes the reply.
 */
package com.tordafen.provider.raw.util;

import com.tordafen.commons.cert.PrivateKeyAndCertificates;
import com.tordafen.commons.cert.SecurityUtils;
import com.tordafen.commons.net.SSLSocketFactoryLoader;
import com.tordafen.commons.net.parameters.ServerParameters;
import com.tordafen.commons.ws.RequesterException;
import com.tordafen.commons.ws.ServiceException;
import com.tordafen.commons.ws.WSInvoker;
import com.tordafen.provider.raw.LPRawProvider;
import com.tordafen.provider.raw.WSRawProviderParameters;
import com.tordafen.provider.raw.keystore.WSPrivateKey;

import java.io.IOException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLSocketFactory;

import org.w3c.dom.Element;

public class WSSignatureClient
{
	private WSInvoker invoker;
	private SignatureRequestFactory requestFactory;
	private SignatureResponseReader responseReader;


	public WSSignatureClient(WSPrivateKey privateKey) throws IOException
	{
		LPRawProvider rawProvider = privateKey.getProvider();
		WSRawProviderParameters providerParameters = rawProvider.getWSRawProviderParameters();

		ServerParameters serverParameters = new ServerParameters(providerParameters.getRawProviderEndpointAddress());
		serverParameters.setProxyResolver(providerParameters.getProxyResolver());
		serverParameters.setConnectionTimeout(providerParameters.getConnectionTimeout());
		serverParameters.setReadTimeout(providerParameters.getReadTimeout());

		// WSInvoker will use the specified socket factory in the server parameters
		PrivateKeyAndCertificates tlsPrivateKeyAndCertificates = privateKey
				.getTlsPrivateKeyAndCertificates();
		// When the key has no TLS credentials, no socket factory is set on the server parameters.
		if (tlsPrivateKeyAndCertificates != null)
		{
			SSLSocketFactoryLoader socketFactoryLoader = new SSLSocketFactoryLoader(
					SecurityUtils.getBouncyCastleProvider());
			SSLSocketFactory sslSocketFactory = socketFactoryLoader
					.createSSLSocketFactory(tlsPrivateKeyAndCertificates, privateKey.getPassword());
			serverParameters.setSslSocketFactory(sslSocketFactory);
		}

		invoker = new WSInvoker(serverParameters);

		// The same key password that unlocks the TLS credentials is sent as the signing-key
		// password in every request.
		requestFactory = new SignatureRequestFactory(privateKey.getCertificate(),
				privateKey.getPassword());
		responseReader = new SignatureResponseReader();
	}


	public List<byte[]> generateSignature(HashDocument document, String digestAlgorithmOID)
			throws ServiceException
	{
		return generateSignature(document, digestAlgorithmOID, null);
	}


	/**
	 * Makes one round trip per hash, in index order, so the list holds one signature per hash at
	 * the same index; a document with no hashes gives an empty list and makes no calls. One
	 * SignatureRequest is reused: only data, file name and MIME type change per iteration.
	 */
	public List<byte[]> generateSignature(HashDocument document, String digestAlgorithmOID,
			AlgorithmParameterSpec algorithmParameterSpec) throws ServiceException
	{
		SignatureRequest signatureRequest = new SignatureRequest();

		signatureRequest.setDigestAlgorithmOID(digestAlgorithmOID);
		signatureRequest.setAlgorithmParameters(algorithmParameterSpec);
		signatureRequest.setDataType(DataType.DIGEST);

		List<byte[]> signatureValues = new ArrayList<byte[]>();

		for (int i = 0; i < document.getHashCount(); ++i)
		{
			signatureRequest.setData(document.getHash(i));
			signatureRequest.setFileName(document.getFileName(i));
			signatureRequest.setMimeType(document.getMimeType(i));

			String request = requestFactory.create(signatureRequest);

			Element response = invoke(request);

			byte[] signatureValue = responseReader.read(response);

			signatureValues.add(signatureValue);
		}

		return signatureValues;
	}


	public byte[] generateSignature(DTBSDocument document) throws ServiceException
	{
		return generateSignature(document, null);
	}


	/**
	 * Sends the whole value in a single DATA_TO_BE_SIGNED request, with the digest OID taken from
	 * the document rather than from the caller.
	 */
	public byte[] generateSignature(DTBSDocument document,
			AlgorithmParameterSpec algorithmParameterSpec) throws ServiceException
	{
		SignatureRequest signatureRequest = new SignatureRequest();

		signatureRequest.setDigestAlgorithmOID(document.getDigestAlgorithmOid());
		signatureRequest.setAlgorithmParameters(algorithmParameterSpec);
		signatureRequest.setDataType(DataType.DATA_TO_BE_SIGNED);
		signatureRequest.setData(document.getValue());
		signatureRequest.setFileName(document.getFileName());
		signatureRequest.setMimeType(document.getMimeType());

		String request = requestFactory.create(signatureRequest);

		Element response = invoke(request);

		return responseReader.read(response);
	}


	/**
	 * Wraps any exception from the invoker, including a ServiceException, in a RequesterException
	 * that keeps the message and cause.
	 */
	private Element invoke(String request) throws ServiceException
	{
		try
		{
			return invoker.invoke(request);
		}
		catch (Exception e)
		{
			throw new RequesterException(e.getMessage(), e);
		}
	}
}
