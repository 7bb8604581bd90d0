package com.tordafen.provider.raw.util;

import java.util.List;

import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;

/**
 * One digest to be signed. It is given either DER-wrapped (ASN1Utils.getHashDerEncodedSafe, from a
 * computed digest) or as the bare digest bytes (provided by the caller); getHash() gives the bare
 * digest in both cases. File name and MIME type are not known, so the request uses its defaults.
 */
public class HashDocument {

	private static final List<Integer> DIGEST_LENGTHS = List.of(20, 28, 32, 48, 64);

	private byte[] hash;

	public HashDocument(byte[] data) {
		this.hash = unwrap(data);
	}

	/**
	 * Only input that is exactly one DER OCTET STRING holding a digest of a signed length (20, 28,
	 * 32, 48 or 64 bytes) is unwrapped; anything else, a bare digest of those lengths included, is
	 * the digest itself.
	 */
	private static byte[] unwrap(byte[] data) {
		try {
			ASN1Primitive primitive = ASN1Primitive.fromByteArray(data);
			if (primitive instanceof ASN1OctetString
					&& DIGEST_LENGTHS.contains(((ASN1OctetString) primitive).getOctets().length)) {
				return ((ASN1OctetString) primitive).getOctets();
			}
		} catch (Exception e) {
			// not DER: the bytes are the digest
		}
		return data;
	}

	public byte[] getHash() {
		return hash;
	}

	public int getHashCount() {
		return 1;
	}

	public byte[] getHash(int index) {
		return hash;
	}

	public String getFileName(int index) {
		return null;
	}

	public String getMimeType(int index) {
		return null;
	}

	/**
	 * The document holds one digest, so its signature value is the first and only one returned.
	 */
	public byte[] createSignatureValue(List<byte[]> signatureValues) {
		return signatureValues.get(0);
	}

}
