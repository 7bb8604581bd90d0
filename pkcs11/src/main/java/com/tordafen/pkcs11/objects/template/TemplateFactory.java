package com.tordafen.pkcs11.objects.template;

import iaik.pkcs.pkcs11.objects.AESSecretKey;
import iaik.pkcs.pkcs11.objects.DES2SecretKey;
import iaik.pkcs.pkcs11.objects.DES3SecretKey;
import iaik.pkcs.pkcs11.objects.DESSecretKey;
import iaik.pkcs.pkcs11.objects.Data;
import iaik.pkcs.pkcs11.objects.ECDSAPrivateKey;
import iaik.pkcs.pkcs11.objects.ECDSAPublicKey;
import iaik.pkcs.pkcs11.objects.MLDSAPrivateKey;
import iaik.pkcs.pkcs11.objects.MLDSAPublicKey;
import iaik.pkcs.pkcs11.objects.RSAPrivateKey;
import iaik.pkcs.pkcs11.objects.RSAPublicKey;
import iaik.pkcs.pkcs11.objects.X509PublicKeyCertificate;

import java.security.cert.X509Certificate;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;

/**
 * Factory for creating PKCS#11 objects based on their template requirements.
 */
public interface TemplateFactory
{
    /**
     * Creates an object based on the template factory's requirements and the RSAPrivateKey
     * object.
     *
     * @param requirements the RSA private key factory requirements.
     * @param key the RSA private key instance.
     *
     * @return the PKCS#11 instance.
     *
     * @exception TemplateException if there's a problem.
     */
    RSAPrivateKey create(RSAPrivateKeyRequirements requirements, java.security.interfaces.RSAPrivateKey key)
        throws TemplateException;

    /**
     * Creates an object based on the template factory's requirements.
     *
     * @param requirements the RSA private key requirements.
     *
     * @return the PKCS#11 instance.
     *
     * @exception TemplateException if there's a problem.
     */
    RSAPrivateKey create(RSAPrivateKeyRequirements requirements) throws TemplateException;

    /**
     * Creates an object based on the template factory's requirements and the RSAPublicKey
     * object.
     *
     * @param requirements the RSA public key factory requirements.
     * @param key the RSA public key instance.
     *
     * @return the PKCS#11 instance.
     *
     * @exception TemplateException if there's a problem.
     */
    RSAPublicKey create(RSAPublicKeyRequirements requirements, java.security.interfaces.RSAPublicKey key)
        throws TemplateException;

    /**
     * Creates an object based on the template factory's requirements.
     *
     * @param requirements the RSA public key requirements.
     *
     * @return the PKCS#11 instance.
     *
     * @exception TemplateException if there's a problem.
     */
    RSAPublicKey create(RSAPublicKeyRequirements requirements) throws TemplateException;

    /**
     * Creates an object based on the template factory's requirements and the ECPrivateKey
     * object.
     *
     * @param requirements the EC private key factory requirements.
     * @param key the EC private key instance.
     *
     * @return the PKCS#11 instance.
     *
     * @exception TemplateException if there's a problem.
     */
    ECDSAPrivateKey create(ECDSAPrivateKeyRequirements requirements, ECPrivateKey key) throws TemplateException;

    /**
     * Creates an object based on the template factory's requirements.
     *
     * @param requirements the EC private key requirements.
     *
     * @return the PKCS#11 instance.
     *
     * @exception TemplateException if there's a problem.
     */
    ECDSAPrivateKey create(ECDSAPrivateKeyRequirements requirements) throws TemplateException;

    /**
     * Creates an object based on the template factory's requirements and the ECPublicKey
     * object.
     *
     * @param requirements the EC public key factory requirements.
     * @param key the EC public key instance.
     *
     * @return the PKCS#11 instance.
     *
     * @exception TemplateException if there's a problem.
     */
    ECDSAPublicKey create(ECDSAPublicKeyRequirements requirements, ECPublicKey key) throws TemplateException;

    /**
     * Creates an object based on the template factory's requirements.
     *
     * @param requirements the EC public key requirements.
     *
     * @return the PKCS#11 instance.
     *
     * @exception TemplateException if there's a problem.
     */
    ECDSAPublicKey create(ECDSAPublicKeyRequirements requirements) throws TemplateException;

    /**
     * Creates an object based on the template factory's requirements and the MLDSAPrivateKey
     * object.
     *
     * @param requirements the MLDSA private key factory requirements.
     * @param key the MLDSA private key instance.
     *
     * @return the PKCS#11 instance.
     *
     * @exception TemplateException if there's a problem.
     */
    MLDSAPrivateKey create(MLDSAPrivateKeyRequirements requirements,
        org.bouncycastle.jcajce.interfaces.MLDSAPrivateKey key) throws TemplateException;

    /**
     * Creates an object based on the template factory's requirements.
     *
     * @param requirements the MLDSA private key requirements.
     *
     * @return the PKCS#11 instance.
     *
     * @exception TemplateException if there's a problem.
     */
    MLDSAPrivateKey create(MLDSAPrivateKeyRequirements requirements) throws TemplateException;

    /**
     * Creates an object based on the template factory's requirements and the MLDSAPublicKey
     * object.
     *
     * @param requirements the MLDSA public key factory requirements.
     * @param key the MLDSA public key instance.
     *
     * @return the PKCS#11 instance.
     *
     * @exception TemplateException if there's a problem.
     */
    MLDSAPublicKey create(MLDSAPublicKeyRequirements requirements,
        org.bouncycastle.jcajce.interfaces.MLDSAPublicKey key) throws TemplateException;

    /**
     * Creates an object based on the template factory's requirements.
     *
     * @param requirements the MLDSA public key requirements.
     *
     * @return the PKCS#11 instance.
     *
     * @exception TemplateException if there's a problem.
     */
    MLDSAPublicKey create(MLDSAPublicKeyRequirements requirements) throws TemplateException;

    /**
     * Creates an object based on the template factory's requirements.
     *
     * @param requirements the AES secret key requirements.
     *
     * @return the PKCS#11 instance.
     *
     * @exception TemplateException if there's a problem.
     */
    AESSecretKey create(AESSecretKeyRequirements requirements) throws TemplateException;

    /**
     * Creates an object based on the template factory's requirements.
     *
     * @param requirements the DES secret key requirements.
     *
     * @return the PKCS#11 instance.
     *
     * @exception TemplateException if there's a problem.
     */
    DESSecretKey create(DESSecretKeyRequirements requirements) throws TemplateException;

    /**
     * Creates an object based on the template factory's requirements.
     *
     * @param requirements the DES2 secret key requirements.
     *
     * @return the PKCS#11 instance.
     *
     * @exception TemplateException if there's a problem.
     */
    DES2SecretKey create(DES2SecretKeyRequirements requirements) throws TemplateException;

    /**
     * Creates an object based on the template factory's requirements.
     *
     * @param requirements the DES3 secret key requirements.
     *
     * @return the PKCS#11 instance.
     *
     * @exception TemplateException if there's a problem.
     */
    DES3SecretKey create(DES3SecretKeyRequirements requirements) throws TemplateException;

    /**
     * Creates an object based on the template factory's requirements.
     *
     * @param requirements the X.509 certificate requirements.
     * @param certificate the certificate instance.
     *
     * @return the PKCS#11 instance.
     *
     * @exception TemplateException if there's a problem.
     */
    X509PublicKeyCertificate create(X509PublicKeyCertificateRequirements requirements,
        X509Certificate certificate) throws TemplateException;

    /**
     * Creates an object based on the template factory's requirements and the data object.
     *
     * @param requirements the data requirements.
     * @param dataObject the data object instance.
     *
     * @return the PKCS#11 instance.
     *
     * @exception TemplateException if there's a problem.
     */
    Data create(DataRequirements requirements, DataObject dataObject) throws TemplateException;
}
