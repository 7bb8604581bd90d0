package com.tordafen.pkcs11.objects.template;

import com.tordafen.commons.utils.predicate.TriState;

/**
 * Base class for specific TemplateRequirements factories. Implements the createX
 * methods of TemplateRequirementsFactory and lets derived classes complete the key
 * requirements through definePrivateKeyRequirements, definePublicKeyRequirements and
 * defineSecretKeyRequirements. Certificate and data requirements are marked as private.
 */
abstract class AbstractSpecificKeyTemplateRequirementsFactory implements TemplateRequirementsFactory
{
    //---------------------------------------------------------------
    // CONSTRUCTOR(S)
    //---------------------------------------------------------------

    protected AbstractSpecificKeyTemplateRequirementsFactory()
    {
    }

    //---------------------------------------------------------------
    // INTERFACE TemplateRequirementsFactory
    //---------------------------------------------------------------

    public RSAPrivateKeyRequirements createRSAPrivateKeyRequirements(String keyBase)
    {
        // Each create method builds the typed requirements first and then calls the hook, so
        // anything a subclass sets overrides the defaults written by the requirements constructor.
        RSAPrivateKeyRequirements result = new RSAPrivateKeyRequirements(keyBase);

        // RSA, ECDSA and ML-DSA private keys share this one hook, which receives only the base
        // type, so a subclass applies the same settings to all three unless it checks the runtime
        // type.
        definePrivateKeyRequirements(result);

        return result;
    }

    public RSAPublicKeyRequirements createRSAPublicKeyRequirements(String keyBase)
    {
        RSAPublicKeyRequirements result = new RSAPublicKeyRequirements(keyBase);

        // Same ordering for public keys: one shared hook for RSA, ECDSA and ML-DSA.
        definePublicKeyRequirements(result);

        return result;
    }

    public ECDSAPrivateKeyRequirements createECDSAPrivateKeyRequirements(String keyBase)
    {
        ECDSAPrivateKeyRequirements result = new ECDSAPrivateKeyRequirements(keyBase);

        definePrivateKeyRequirements(result);

        return result;
    }

    public ECDSAPublicKeyRequirements createECDSAPublicKeyRequirements(String keyBase)
    {
        ECDSAPublicKeyRequirements result = new ECDSAPublicKeyRequirements(keyBase);

        definePublicKeyRequirements(result);

        return result;
    }

    public MLDSAPrivateKeyRequirements createMLDSAPrivateKeyRequirements(String keyBase)
    {
        MLDSAPrivateKeyRequirements result = new MLDSAPrivateKeyRequirements(keyBase);

        definePrivateKeyRequirements(result);

        return result;
    }

    public MLDSAPublicKeyRequirements createMLDSAPublicKeyRequirements(String keyBase)
    {
        MLDSAPublicKeyRequirements result = new MLDSAPublicKeyRequirements(keyBase);

        definePublicKeyRequirements(result);

        return result;
    }

    //---------------------------------------------------------------
    // PROTECTED INTERFACE
    //---------------------------------------------------------------

    /**
     * Concrete factories should implement this method to complete the private key's requirements.
     *
     * @param requirements the private key requirements to complete.
     */
    protected abstract void definePrivateKeyRequirements(PrivateKeyRequirements requirements);

    /**
     * Concrete factories should implement this method to complete the public key's requirements.
     *
     * @param requirements the public key requirements to complete.
     */
    protected abstract void definePublicKeyRequirements(PublicKeyRequirements requirements);

    public AESSecretKeyRequirements createAESSecretKeyRequirements(String keyBase)
    {
        AESSecretKeyRequirements result = new AESSecretKeyRequirements(keyBase);

        // AES, DES, DES2 and DES3 all go through this single secret key hook.
        defineSecretKeyRequirements(result);

        return result;
    }

    public DESSecretKeyRequirements createDESSecretKeyRequirements(String keyBase)
    {
        DESSecretKeyRequirements result = new DESSecretKeyRequirements(keyBase);

        defineSecretKeyRequirements(result);

        return result;
    }

    public DES2SecretKeyRequirements createDES2SecretKeyRequirements(String keyBase)
    {
        DES2SecretKeyRequirements result = new DES2SecretKeyRequirements(keyBase);

        defineSecretKeyRequirements(result);

        return result;
    }

    public DES3SecretKeyRequirements createDES3SecretKeyRequirements(String keyBase)
    {
        DES3SecretKeyRequirements result = new DES3SecretKeyRequirements(keyBase);

        defineSecretKeyRequirements(result);

        return result;
    }

    /**
     * Concrete factories should implement this method to complete the secret key's requirements.
     *
     * @param requirements the secret key requirements to complete.
     */
    protected abstract void defineSecretKeyRequirements(SecretKeyRequirements requirements);


    /**
     * Certificates and data objects get no subclass hook; this class always marks them private,
     * whatever the concrete factory.
     */
    public X509PublicKeyCertificateRequirements createX509PublicKeyCertificateRequirements(String certificateBase)
    {
        X509PublicKeyCertificateRequirements result = new X509PublicKeyCertificateRequirements(certificateBase);

        // Private objects.
        AttributeValue private_ = result.getPrivate();

        private_.setState(TriState.TRUE);
        private_.setValue("true");

        return result;
    }

    public DataRequirements createDataRequirements()
    {
        // No label base is taken here, so only the private attribute is set.
        DataRequirements result = new DataRequirements();

        // Private objects.
        AttributeValue private_ = result.getPrivate();

        private_.setState(TriState.TRUE);
        private_.setValue("true");

        return result;
    }
}
