package com.tordafen.pkcs11.objects.template;

/**
 * Factory for creating specific TemplateRequirements objects for a given label.
 */
public interface TemplateRequirementsFactory
{
    //---------------------------------------------------------------
    // INTERFACE
    //---------------------------------------------------------------

    /**
     * Creates a requirements object specific to the given label base.
     *
     * @param keyBase the key label base.
     *
     * @return the new requirements object.
     */
    RSAPrivateKeyRequirements createRSAPrivateKeyRequirements(String keyBase);

    /**
     * Creates a requirements object specific to the given label base.
     *
     * @param keyBase the key label base.
     *
     * @return the new requirements object.
     */
    RSAPublicKeyRequirements createRSAPublicKeyRequirements(String keyBase);

    /**
     * Creates a requirements object specific to the given label base.
     *
     * @param keyBase the key label base.
     *
     * @return the new requirements object.
     */
    ECDSAPrivateKeyRequirements createECDSAPrivateKeyRequirements(String keyBase);

    /**
     * Creates a requirements object specific to the given label base.
     *
     * @param keyBase the key label base.
     *
     * @return the new requirements object.
     */
    ECDSAPublicKeyRequirements createECDSAPublicKeyRequirements(String keyBase);

    /**
     * Creates a requirements object specific to the given label base.
     *
     * @param keyBase the key label base.
     *
     * @return the new requirements object.
     */
    MLDSAPrivateKeyRequirements createMLDSAPrivateKeyRequirements(String keyBase);

    /**
     * Creates a requirements object specific to the given label base.
     *
     * @param keyBase the key label base.
     *
     * @return the new requirements object.
     */
    MLDSAPublicKeyRequirements createMLDSAPublicKeyRequirements(String keyBase);

    /**
     * Creates a requirements object specific to the given label base.
     *
     * @param keyBase the key label base.
     *
     * @return the new requirements object.
     */
    AESSecretKeyRequirements createAESSecretKeyRequirements(String keyBase);

    /**
     * Creates a requirements object specific to the given label base.
     *
     * @param keyBase the key label base.
     *
     * @return the new requirements object.
     */
    DESSecretKeyRequirements createDESSecretKeyRequirements(String keyBase);

    /**
     * Creates a requirements object specific to the given label base.
     *
     * @param keyBase the key label base.
     *
     * @return the new requirements object.
     */
    DES2SecretKeyRequirements createDES2SecretKeyRequirements(String keyBase);

    /**
     * Creates a requirements object specific to the given label base.
     *
     * @param keyBase the key label base.
     *
     * @return the new requirements object.
     */
    DES3SecretKeyRequirements createDES3SecretKeyRequirements(String keyBase);

    /**
     * Creates a requirements object specific to the given label base.
     *
     * @param certificateBase the certificate label base.
     *
     * @return the new requirements object.
     */
    X509PublicKeyCertificateRequirements createX509PublicKeyCertificateRequirements(String certificateBase);

    /**
     * Creates a requirements object.
     *
     * @return the new requirements object.
     */
    DataRequirements createDataRequirements();
}
