/*
 * Requirements for an ML-DSA private key, with label "MLDSAPrivateKey_" plus the base.
 */
package com.tordafen.pkcs11.objects.template;

public class MLDSAPrivateKeyRequirements extends PrivateKeyRequirements {

    public MLDSAPrivateKeyRequirements(String base) {
        super(base);
        getLabel().setValue("MLDSAPrivateKey_" + base);
    }

}
