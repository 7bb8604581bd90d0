/*
 * Builds the SOAP envelope text for one signing request by string concatenation. The constructor
 * fixes the key reference and password once; create then assembles the envelope, taking the
 * input-document part from createInputDocumentContentTag and the signature-parameter part from
 * createRawSignatureTag, and passing caller-supplied text through escapeXml. No per-request state
 * is kept in fields, so one factory can render any number of requests.
 */
package com.tordafen.provider.raw.util;

import com.tordafen.commons.algorithm.LP7AlgoUtils;
import com.tordafen.commons.cert.DigestUtils;
import com.tordafen.commons.utils.ValidationUtils;
import com.tordafen.commons.ws.RequesterException;
import com.tordafen.commons.ws.ServiceException;
import com.tordafen.fileutils.codecs.BinaryCodecs;

import java.io.IOException;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PSSParameterSpec;
import java.util.UUID;

public class SignatureRequestFactory
{
	private static final String DEFAULT_MIME_TYPE = "application/octet-stream";


	/**
	 * Certificate digest from DigestUtils; it is written unchanged into the KeyReference element
	 * of every request.
	 */
	private String reference;
	/**
	 * Never null: a null password array becomes the empty string, so create can call replace on it
	 * without a check.
	 */
	private String password;


	/**
	 * Any failure while digesting the certificate is rethrown as an IOException that keeps the
	 * message and cause.
	 */
	public SignatureRequestFactory(Certificate certificate, char[] password) throws IOException
	{
		try
		{
			this.reference = DigestUtils.digestCertificateSHA1(certificate);
			this.password = (password != null ? new String(password) : "");
		}
		catch (Exception e)
		{
			throw new IOException(e.getMessage(), e);
		}
	}


	/**
	 * The RequestID is "Id_", the escaped file name, "_" and the escaped digest OID; for example,
	 * file a.pdf and OID 1.2.3 give Id_a.pdf_1.2.3.
	 */
	public String create(SignatureRequest signatureRequest) throws ServiceException
	{
		String digestAlgorithmOID = signatureRequest.getDigestAlgorithmOID();
		String realFileName = signatureRequest.getFileName();
		// A missing file name is replaced by a random UUID so the RequestID still has a name part.
		// The same value is passed down, so the document ID and FileName match it.
		if (ValidationUtils.isStringNullOrEmpty(realFileName))
			realFileName = UUID.randomUUID().toString();

		StringBuilder sb = new StringBuilder();
		sb.append("<S:Envelope xmlns=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:S=\"http://schemas.xmlsoap.org/soap/envelope/\">");
		sb.append("<S:Header/>");

		sb.append("<S:Body>");
		sb.append("<SignRequest RequestID=\"" + "Id_" + escapeXml(realFileName) + "_" + escapeXml(digestAlgorithmOID) + "\" xmlns=\"http://ws.server.lp7signbox.tordafen.com/\">");

		// xmlns="" takes these children out of the SignRequest default namespace, so
		// InputDocuments, SigningKey and Parameters are unqualified.
		sb.append("<InputDocuments xmlns=\"\">");
		sb.append("<InputDocument>");

		sb.append(createInputDocumentContentTag(signatureRequest, realFileName));

		sb.append("</InputDocument>");
		sb.append("</InputDocuments>");
		sb.append("<SigningKey xmlns=\"\">");
		sb.append("<KeyReference>");
		sb.append("<Reference>" + reference);
		sb.append("</Reference>");
		sb.append("<Password>");
		// A "]]>" inside the password must not terminate the CDATA section
		sb.append("<![CDATA[" + password.replace("]]>", "]]]]><![CDATA[>"));
		sb.append("]]>");
		sb.append("</Password>");
		sb.append("</KeyReference>");
		sb.append("</SigningKey>");
		sb.append("<Parameters xmlns=\"\">");

		sb.append(createRawSignatureTag(signatureRequest.getAlgorithmParameters()));

		sb.append("</Parameters>");
		sb.append("</SignRequest>");
		sb.append("</S:Body>");

		sb.append("</S:Envelope>");

		return sb.toString();
	}


	/**
	 * requestFileName is the fallback already chosen by create and is used only when the request
	 * has no file name. Any data type other than DIGEST or DATA_TO_BE_SIGNED, including null,
	 * raises RequesterException.
	 */
	private String createInputDocumentContentTag(SignatureRequest signatureRequest, String requestFileName)
			throws RequesterException
	{
		// Common tags
		String digestAlgorithmOID = signatureRequest.getDigestAlgorithmOID();
		String realFileName = signatureRequest.getFileName();
		if (ValidationUtils.isStringNullOrEmpty(realFileName))
			realFileName = requestFileName;
		String realMimeType = signatureRequest.getMimeType();
		if (ValidationUtils.isStringNullOrEmpty(realMimeType))
			realMimeType = DEFAULT_MIME_TYPE;

		realFileName = escapeXml(realFileName);
		realMimeType = escapeXml(realMimeType);

		DataType dataType = signatureRequest.getDataType();

		StringBuilder sb = new StringBuilder();
		// A digest is sent hex-encoded under DocumentHash, while raw data is sent Base64-encoded
		// under DataToBeSigned. In both branches a null digest OID gives an empty element.
		if (dataType == DataType.DIGEST)
		{
			// The ID has no separator after "Id", so report.pdf gives Idreport.pdf.
			sb.append("<DocumentHash ID=\"" + "Id" + realFileName + "\" FileName=\"" + realFileName + "\" MimeType=\"" + realMimeType + "\">");
			sb.append("<Digest>");
			sb.append("<DigestValue>" + BinaryCodecs.HEX.encode(signatureRequest.getData()));
			sb.append("</DigestValue>");
			sb.append("<DigestAlgOID>" + (digestAlgorithmOID == null ? "" : escapeXml(digestAlgorithmOID)));
			sb.append("</DigestAlgOID>");
			sb.append("</Digest>");
			sb.append("</DocumentHash>");
		}
		else if (dataType == DataType.DATA_TO_BE_SIGNED)
		{
			sb.append("<DataToBeSigned ID=\"" + "Id" + realFileName + "\" FileName=\"" + realFileName + "\" MimeType=\"" + realMimeType + "\">");
			sb.append("<Value>" + BinaryCodecs.BASE64.encode(signatureRequest.getData()));
			sb.append("</Value>");
			sb.append("<DigestAlgorithmOid>" + (digestAlgorithmOID == null ? "" : escapeXml(digestAlgorithmOID)));
			sb.append("</DigestAlgorithmOid>");
			sb.append("</DataToBeSigned>");
		}
		else
		{
			throw new RequesterException("Unsupported Data Type");
		}
		return sb.toString();
	}


	/**
	 * Returns an empty RawSignature element for null and for any spec that is not a
	 * PSSParameterSpec. Only PSS parameters are written out, under a fixed signature algorithm
	 * OID.
	 */
	private String createRawSignatureTag(AlgorithmParameterSpec algorithmParameterSpec)
	{
		String tag = "<RawSignature/>";

		if (algorithmParameterSpec == null)
			return tag;
		else if (algorithmParameterSpec instanceof PSSParameterSpec)
		{
			PSSParameterSpec parameterSpec = (PSSParameterSpec) algorithmParameterSpec;

			StringBuilder sb = new StringBuilder();
			sb.append("<RawSignature>");
			sb.append("<RawSignatureParameters>");
			sb.append("<SignatureAlgorithmOid>");
			sb.append("1.2.840.113549.1.1.10");
			sb.append("</SignatureAlgorithmOid>");

			sb.append("<SignatureAlgorithmParameters>");
			sb.append("<PSSParameters>");
			sb.append("<DigestAlgorithmOid>");
			sb.append(LP7AlgoUtils.getAlgorithmOID(parameterSpec.getDigestAlgorithm()));
			sb.append("</DigestAlgorithmOid>");

			sb.append("<MaskGenerationParameters>");
			AlgorithmParameterSpec mgfParametersSpec = parameterSpec.getMGFParameters();
			if (mgfParametersSpec instanceof MGF1ParameterSpec)
			{
				MGF1ParameterSpec mgf1ParameterSpec = (MGF1ParameterSpec) mgfParametersSpec;

				sb.append("<MaskGenerationFunctionOid>");
				sb.append("1.2.840.113549.1.1.8");
				sb.append("</MaskGenerationFunctionOid>");

				sb.append("<MaskGenerationFunction1Parameters>");
				sb.append("<DigestAlgorithmOid>");
				sb.append(LP7AlgoUtils.getAlgorithmOID(mgf1ParameterSpec.getDigestAlgorithm()));
				sb.append("</DigestAlgorithmOid>");
				sb.append("</MaskGenerationFunction1Parameters>");
			}
			else
			{
				// Convert to MGF1
				sb.append("<MaskGenerationFunctionOid>");
				// Any other mask generation function is sent as MGF1 over the PSS digest algorithm
				// itself, so its own parameters are dropped.
				sb.append("1.2.840.113549.1.1.8");
				sb.append("</MaskGenerationFunctionOid>");

				sb.append("<MaskGenerationFunction1Parameters>");
				sb.append("<DigestAlgorithmOid>");
				sb.append(LP7AlgoUtils.getAlgorithmOID(parameterSpec.getDigestAlgorithm()));
				sb.append("</DigestAlgorithmOid>");
				sb.append("</MaskGenerationFunction1Parameters>");
			}
			sb.append("</MaskGenerationParameters>");
			sb.append("<SaltLength>");
			// Salt length and trailer field are written as decimal integers; salt 32 and trailer 1
			// give 32 and 1.
			sb.append(Integer.toString(parameterSpec.getSaltLength()));
			sb.append("</SaltLength>");
			sb.append("<TrailerField>");
			sb.append(Integer.toString(parameterSpec.getTrailerField()));
			sb.append("</TrailerField>");
			sb.append("</PSSParameters>");
			sb.append("</SignatureAlgorithmParameters>");
			sb.append("</RawSignatureParameters>");
			sb.append("</RawSignature>");

			tag = sb.toString();
		}
		return tag;
	}


	// Escapes XML special characters; null is returned unchanged
	private static String escapeXml(String value)
	{
		if (value == null)
			return null;
		// "&" is replaced first; otherwise "<" becoming "&lt;" would turn into "&amp;lt;".
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
				.replace("'", "&apos;");
	}
}
