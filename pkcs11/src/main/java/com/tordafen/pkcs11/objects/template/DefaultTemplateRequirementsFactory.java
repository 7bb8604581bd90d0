/*
 * Builds each requirements object straight from its constructor, passing the label base through
 * unchanged and adding no settings of its own. It implements TemplateRequirementsFactory directly
 * rather than extending the abstract specific-key factory. So no define hook runs on keys, and
 * certificate and data requirements keep whatever private state their constructors give them. Any
 * default a caller gets therefore comes only from the requirements classes themselves.
 */
package com.tordafen.pkcs11.objects.template;

/**
 * The default factory, creating requirements objects without any additional settings.
 */
class DefaultTemplateRequirementsFactory implements TemplateRequirementsFactory
{
    //---------------------------------------------------------------
    // CONSTRUCTOR(S)
    //---------------------------------------------------------------

    public DefaultTemplateRequirementsFactory()
    {
    }

    //---------------------------------------------------------------
    // INTERFACE TemplateRequirementsFactory
    //---------------------------------------------------------------

    public RSAPrivateKeyRequirements createRSAPrivateKeyRequirements(String keyBase)
    {
        return new RSAPrivateKeyRequirements(keyBase);
    }

    public RSAPublicKeyRequirements createRSAPublicKeyRequirements(String keyBase)
    {
        return new RSAPublicKeyRequirements(keyBase);
    }

    @Override
    public ECDSAPrivateKeyRequirements createECDSAPrivateKeyRequirements(String keyBase) {
        return new ECDSAPrivateKeyRequirements(keyBase);
    }

    @Override
    public ECDSAPublicKeyRequirements createECDSAPublicKeyRequirements(String keyBase) {
        return new ECDSAPublicKeyRequirements(keyBase);
    }

    @Override
    public MLDSAPrivateKeyRequirements createMLDSAPrivateKeyRequirements(String keyBase) {
        // The label is still set here: the MLDSAPrivateKeyRequirements constructor writes
        // "MLDSAPrivateKey_" plus keyBase, so "k1" yields "MLDSAPrivateKey_k1".
        return new MLDSAPrivateKeyRequirements(keyBase);
    }

    @Override
    public MLDSAPublicKeyRequirements createMLDSAPublicKeyRequirements(String keyBase) {
        // The constructor itself requires parameter set "ML-DSA-87" with state TRUE and the label
        // "MLDSAPublicKey_" plus keyBase.
        return new MLDSAPublicKeyRequirements(keyBase);
    }

    public AESSecretKeyRequirements createAESSecretKeyRequirements(String keyBase)
    {
        return new AESSecretKeyRequirements(keyBase);
    }

    public DESSecretKeyRequirements createDESSecretKeyRequirements(String keyBase)
    {
        return new DESSecretKeyRequirements(keyBase);
    }

    public DES2SecretKeyRequirements createDES2SecretKeyRequirements(String keyBase)
    {
        return new DES2SecretKeyRequirements(keyBase);
    }

    public DES3SecretKeyRequirements createDES3SecretKeyRequirements(String keyBase)
    {
        return new DES3SecretKeyRequirements(keyBase);
    }

    public X509PublicKeyCertificateRequirements createX509PublicKeyCertificateRequirements(String certificateBase)
    {
        // Unlike the abstract base, this leaves the private attribute untouched rather than
        // setting state TRUE and value "true".
        return new X509PublicKeyCertificateRequirements(certificateBase);
    }

    public DataRequirements createDataRequirements()
    {
        // Data requirements take no label base, and here they also get no private marking.
        return new DataRequirements();
    }
}
