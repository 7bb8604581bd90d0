package com.tordafen.pkcs11.provider.keys.keyfactories;

import com.tordafen.commons.algorithm.SecurityServiceFactory;
import com.tordafen.pkcs11.i18n.PKCS11AttributeExtractor;

import iaik.pkcs.pkcs11.objects.ECDSAPublicKey;
import iaik.pkcs.pkcs11.objects.MLDSAPublicKey;
import iaik.pkcs.pkcs11.objects.RSAPublicKey;

import java.io.IOException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.jcajce.spec.MLDSAParameterSpec;
import org.bouncycastle.jcajce.spec.MLDSAPublicKeySpec;

/**
 * Utility class to generate a JCE Public Key,
 * from PKCS#11 ones.
 * 
 * 
 */
public final class PublicKeyConverter {

    /**
     * Instances of this type should never be created
     */
    private PublicKeyConverter() {
    }

    /**
     * Creates a {@link PublicKey} from the given PKCS#11 {@link PublicKey}.
     * @param nativePublicKey
     *            The PKCS#11 {@link PublicKey}.
     * @return The converted {@link PublicKey}.
     * @throws GeneralSecurityException If any error occurs.
     */
    public static PublicKey createJCEPublicKey(iaik.pkcs.pkcs11.objects.PublicKey nativePublicKey, String provider) throws GeneralSecurityException {
	// Only RSA and EC token keys are converted here; any other type, and null, falls through both
	// instanceof tests and returns null instead of throwing.
	PublicKey jcePublicKey = null;
	if (nativePublicKey instanceof RSAPublicKey) {
	    RSAPublicKey nativeRSAPublicKey = (RSAPublicKey) nativePublicKey;
	    jcePublicKey = createJCERSAPublicKey(nativeRSAPublicKey, provider);
	} else if (nativePublicKey instanceof ECDSAPublicKey) {
	    ECDSAPublicKey nativeECDSAPublicKey = (ECDSAPublicKey) nativePublicKey;
	    jcePublicKey = createJCEECDSAPublicKey(nativeECDSAPublicKey, provider);
	}
	return jcePublicKey;
    }

    /**
     * Creates a {@link RSAPublicKey} encapsulating the PKCS#11 native {@link iaik.pkcs.pkcs11.objects.RSAPublicKey} information.
     * @param nativeRSAPublicKey The PKCS#11 native public key.
     * @return The Java public key encapsulating the native key.
     * @throws NoSuchAlgorithmException
     *             In case the RSA algorithm is not supported.
     * @throws InvalidKeySpecException
     *             In case the public key information is not valid.
     * @throws NoSuchProviderException If the given provider is not found.
     */
    public static PublicKey createJCERSAPublicKey(RSAPublicKey nativeRSAPublicKey, String provider)
    	throws GeneralSecurityException {
    	
		// Get the modulus value.
		BigInteger modulus = PKCS11AttributeExtractor
		    .getBigInteger(nativeRSAPublicKey.getModulus());
	
		// Get the public exponent value.
		BigInteger exponent = PKCS11AttributeExtractor
		    .getBigInteger(nativeRSAPublicKey.getPublicExponent());
	
		// Create the RSA public key spec.
		RSAPublicKeySpec jcaRSAPublicKeySpec = new RSAPublicKeySpec(modulus,
	                exponent);
	
		// Create the RSA public key factory, and create the public key.	
		KeyFactory keyFactory = SecurityServiceFactory.createKeyFactory("RSA", provider);
		// Only the modulus and exponent values are carried over; the key is rebuilt in software by
		// the named provider.
		return keyFactory.generatePublic(jcaRSAPublicKeySpec);
    }
	
    /**
     * Creates a {@link ECPublicKey} encapsulating the PKCS#11 native {@link iaik.pkcs.pkcs11.objects.ECDSAPublicKey} information.
     * @param nativeECDSAPublicKey The PKCS#11 native public key.
     * @return The Java public key encapsulating the native key.
     * @throws NoSuchAlgorithmException
     *             In case the EC algorithm is not supported.
     * @throws InvalidKeySpecException
     *             In case the public key information is not valid.
     * @throws NoSuchProviderException If the given provider is not found.
     */
    public static PublicKey createJCEECDSAPublicKey(ECDSAPublicKey nativeECDSAPublicKey, String provider)
        throws GeneralSecurityException {

		// Builds a DER SubjectPublicKeyInfo (a SEQUENCE of AlgorithmIdentifier then BIT STRING),
		// because the token stores parameters and point as separate attributes while
		// X509EncodedKeySpec expects this single structure.
		byte[] x509EncodedKeySpecBinary = null;
		try {
	        // Read the DER encoded bytes for the EC parameters.
	        byte[] ecdsaParamsBinary = PKCS11AttributeExtractor.getByteArray(nativeECDSAPublicKey.getEcdsaParams());
			
	        // Build the ASN.1 encoded EC parameters.
	        ASN1ObjectIdentifier ecIdentifier = new ASN1ObjectIdentifier("1.2.840.10045.2.1");
			// The token's parameters attribute is already DER, so it is parsed and embedded
			// unchanged as the algorithm parameters, in whatever form the token stores it.
			AlgorithmIdentifier algorithmIdentifier = new AlgorithmIdentifier(ecIdentifier, readPrimitive(ecdsaParamsBinary));
			
	        // Read the encoded public key octets.
	        byte[] ecPointBinary = PKCS11AttributeExtractor.getByteArray(nativeECDSAPublicKey.getEcPoint());
	        
	        // Unwrap the ECpoint as an octet string.
	        ASN1OctetString derOctetString =
	            ASN1OctetString.getInstance(readPrimitive(ecPointBinary));
	
	        // Build the ASN.1 encoded public key information.
			byte[] ecPointOctets = derOctetString.getOctets();
			// The point attribute is DER-wrapped in an OCTET STRING; only its contents go into the
			// BIT STRING, with zero unused bits. For a 256-bit curve the uncompressed point is 65
			// bytes: one prefix byte, then 32-byte X and Y. Input that is not an OCTET STRING ends
			// as InvalidKeySpecException.
			DERBitString ecPointBitString = new DERBitString(ecPointOctets);
			
	        // Order matters: SubjectPublicKeyInfo requires the algorithm identifier before the key
	        // bits.
	        ASN1EncodableVector vector = new ASN1EncodableVector();
	        vector.add(algorithmIdentifier);
	        vector.add(ecPointBitString);
	        
	        ASN1Sequence sequence = new DERSequence(vector);
			x509EncodedKeySpecBinary = sequence.getEncoded();
		} catch (Exception e) {
	        // Consider these errors as the public key is invalid.
	        throw new InvalidKeySpecException(
	            "Error during encoding of ECDSA public key: " +
	                e.toString(), e);
		}
	    // Generate the ECDSA public key based on the public key spec.
	    KeySpec keySpec = new X509EncodedKeySpec(x509EncodedKeySpecBinary);
	    
	    // Failures from the key factory itself escape unwrapped; only the encoding steps above
	    // become InvalidKeySpecException.
	    KeyFactory keyFactory = SecurityServiceFactory.createKeyFactory("EC", provider);
	    return keyFactory.generatePublic(keySpec);
    }

    
    /**
     * Creates a {@link MLDSAPublicKey} encapsulating the PKCS#11 native {@link iaik.pkcs.pkcs11.objects.MLDSAPublicKey} information.
     * @param nativeMLDSAPublicKey The PKCS#11 native public key.
     * @return The Java public key encapsulating the native key.
     * @throws InvalidKeySpecException
     *             In case the public key information is not valid, the parameter set
     *             is unknown or the ML-DSA algorithm is not supported.
     */
    public static PublicKey createJCEMLDSAPublicKey(MLDSAPublicKey nativeMLDSAPublicKey, String provider)
	    throws GeneralSecurityException {
		// Unlike the RSA and EC paths, every failure here, including an unknown parameter set or a
		// missing provider, is rethrown as InvalidKeySpecException.
		try {
		    Long parameterSet = PKCS11AttributeExtractor
	                .getLongObject(nativeMLDSAPublicKey.getParameterSet());
	
		    MLDSAParameterSpec mldsaParameterSpec = null;
		    String keyAlgorithm;
		    // Parameter sets 1, 2 and 3 map to ML-DSA-44, -65 and -87; any other value is
		    // rejected. A null value throws on unboxing and is wrapped the same way.
		    if (parameterSet.longValue() == 1) {
		        mldsaParameterSpec = MLDSAParameterSpec.ml_dsa_44;
		        keyAlgorithm = "ML-DSA-44";
		    } else if (parameterSet.longValue() == 2) {
		        mldsaParameterSpec = MLDSAParameterSpec.ml_dsa_65;
		        keyAlgorithm = "ML-DSA-65";
		    } else if (parameterSet.longValue() == 3) {
		        mldsaParameterSpec = MLDSAParameterSpec.ml_dsa_87;
		        keyAlgorithm = "ML-DSA-87";
		    } else {
		    	throw new NoSuchAlgorithmException("No such MLDSA parameter spec from PKCS#11: " + parameterSet);
		    }
	
		    MLDSAPublicKeySpec jcaMLDSAPublicKeySpec = new MLDSAPublicKeySpec(
	                mldsaParameterSpec, PKCS11AttributeExtractor
	                        .getByteArray(nativeMLDSAPublicKey.getValue()));
	
		    // The key factory is requested under the set-specific name, not plain ML-DSA, so the
		    // named provider has to offer that exact algorithm name.
		    KeyFactory keyFactory = SecurityServiceFactory.createKeyFactory(keyAlgorithm, provider);
		    return keyFactory.generatePublic(jcaMLDSAPublicKeySpec);
		} catch (Exception e) {
		    throw new InvalidKeySpecException(
			    "Error during encoding of MLDSA public key: "
		                + e.toString(), e);
		}
    }
    
    /**
     * Reads only the first DER object; any bytes after it are ignored. Empty input yields null
     * rather than an exception. The stream is closed even if parsing fails.
     */
    private static ASN1Primitive readPrimitive(byte[] encoded) throws IOException
    {
	    ASN1InputStream aIn = new ASN1InputStream(encoded);
		try {
			return aIn.readObject();
		} finally {
			aIn.close();
		}
    }

}
