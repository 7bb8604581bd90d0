/*
 * Lists the asymmetric key types this code supports, each paired with its JCA algorithm name.
 * fromJcaName maps a name back to a constant without regard to case and returns null for an empty
 * or unknown name.
 */
package com.tordafen.pkcs11.key;

import com.tordafen.commons.utils.ValidationUtils;

/**
 * Enumerador de tipos de clave asimétrica soportados
 */
public enum AsymetricKeyType {
	RSA("RSA"),
	DSA("DSA"),
	ECDSA("ECDSA"),
	EC("EC"),
	DH("DH"),
	ML_DSA_44("ML-DSA-44"),
	ML_DSA_65("ML-DSA-65"),
	ML_DSA_87("ML-DSA-87"),
	;
	
    /**
     * Convierte el nombre del algoritmo JCA a tipo soportado.
     */
	public static AsymetricKeyType fromJcaName(final String jcaName) {
        if (ValidationUtils.isStringNullOrEmpty(jcaName)) {
            return null;
        } else {
        	// toUpperCase uses the default locale, but no accepted name contains the letter 'i',
        	// so locale-specific casing cannot change a match; "ml-dsa-65" becomes "ML-DSA-65".
        	final String upperCaseName = jcaName.toUpperCase();
        	switch (upperCaseName) {
            case "RSA" : return RSA;
            case "DSA" : return DSA;
            case "ECDSA" : return ECDSA;
            case "EC" : return EC;
            case "DH" : return DH;
            case "ML-DSA-44" : return ML_DSA_44; 
            case "ML-DSA-65" : return ML_DSA_65; 
            case "ML-DSA-87" : return ML_DSA_87; 
            // Unknown names return null, the same as a null or empty input, so callers must check
            // for null.
            default: return null;
        	}
        }
    }
	
	/**
	 * Only the constructor assigns this field, so each constant's name is fixed.
	 */
	private String jcaName;
    
    private AsymetricKeyType(String jcaName) {
        this.jcaName = jcaName;
    }
	
    public String getJcaName() {
        return jcaName;
    }
}
