/*
 * Lists four symmetric key algorithms, each carrying the name that KeyAlgorithms.newSecretKey
 * looks up in its secret key table. fromJcaName maps a name back to a constant, ignoring case.
 */
package com.tordafen.pkcs11.key;

import com.tordafen.commons.utils.ValidationUtils;

public enum SymetricKeyType {

    AES("AES"),
    DES("DES"),
    DES2("DES2"),
    DES3("DES3");

    private String jcaName;

    public static SymetricKeyType fromJcaName(String jcaName) {
        if (ValidationUtils.isStringNullOrEmpty(jcaName)) {
            return null;
        }
        final String upperCaseName = jcaName.toUpperCase();
        switch (upperCaseName) {
            case "AES":
                return SymetricKeyType.AES;
            case "DES":
                return SymetricKeyType.DES;
            case "DES2":
                return SymetricKeyType.DES2;
            case "DES3":
                return SymetricKeyType.DES3;

        }
        // Null, empty or unmatched names, such as "3DES", all return null.
        return null;
    }

    private SymetricKeyType(String jcaName) {
        this.jcaName = jcaName;
    }

    public String getJcaName() {
        return jcaName;
    }

}
