/*
 * Holds string constants that name PKCS#11 object attributes, each written as Group.Attribute,
 * where the group is the object class the attribute belongs to, such as storage, data,
 * certificate, key, secret key, public key or private key, or a specific key kind such as RSA,
 * ECDSA or ML-DSA.
 */
package com.tordafen.pkcs11.i18n;

public final class PKCS11AttributeNames {

    /**
     * Storage attributes apply to every stored object: whether it is private, kept on the token,
     * and its label.
     */
    public static final String STORAGE_PRIVATE = "Storage.Private";
    public static final String STORAGE_TOKEN = "Storage.Token";
    public static final String STORAGE_LABEL = "Storage.Label";

    /**
     * Data-object attributes: the object identifier and the application that owns the object.
     */
    public static final String DATA_OBJECT_ID = "Data.ObjectID";
    public static final String DATA_APPLICATION = "Data.Application";

    /**
     * Certificate validity dates and category; Trusted marks a certificate the token treats as
     * trusted.
     */
    public static final String CERTIFICATE_START_DATE = "Certificate.StartDate";
    public static final String CERTIFICATE_END_DATE = "Certificate.EndDate";
    public static final String CERTIFICATE_CERTIFICATE_CATEGORY = "Certificate.CertificateCategory";
    public static final String CERTIFICATE_TRUSTED = "Certificate.Trusted";

    public static final String X509_PUBLIC_KEY_CERTIFICATE_ID = "X509PublicKeyCertificate.Id";

    /**
     * Attributes common to all keys, both secret and asymmetric.
     */
    public static final String KEY_ID = "Key.Id";
    public static final String KEY_START_DATE = "Key.StartDate";
    public static final String KEY_END_DATE = "Key.EndDate";
    public static final String KEY_DERIVE = "Key.Derive";

    public static final String SECRET_KEY_SIGN = "SecretKey.Sign";
    public static final String SECRET_KEY_VERIFY = "SecretKey.Verify";
    public static final String SECRET_KEY_ENCRYPT = "SecretKey.Encrypt";
    public static final String SECRET_KEY_DECRYPT = "SecretKey.Decrypt";
    public static final String SECRET_KEY_WRAP = "SecretKey.Wrap";
    /**
     * WrapWithTrusted means the key may only be wrapped by a key flagged as trusted.
     */
    public static final String SECRET_KEY_WRAP_WITH_TRUSTED = "SecretKey.WrapWithTrusted";
    public static final String SECRET_KEY_UNWRAP = "SecretKey.Unwrap";
    public static final String SECRET_KEY_TRUSTED = "SecretKey.Trusted";
    public static final String SECRET_KEY_EXTRACTABLE = "SecretKey.Extractable";

    /**
     * AES key length as stored in the value-length attribute, which PKCS#11 counts in bytes.
     */
    public static final String AES_SECRET_KEY_VALUE_LEN = "AESSecretKey.ValueLen";

    public static final String PUBLIC_KEY_VERIFY = "PublicKey.Verify";
    public static final String PUBLIC_KEY_VERIFY_RECOVER = "PublicKey.VerifyRecover";
    public static final String PUBLIC_KEY_ENCRYPT = "PublicKey.Encrypt";
    public static final String PUBLIC_KEY_WRAP = "PublicKey.Wrap";
    public static final String PUBLIC_KEY_TRUSTED = "PublicKey.Trusted";

    public static final String PRIVATE_KEY_SIGN = "PrivateKey.Sign";
    public static final String PRIVATE_KEY_SIGN_RECOVER = "PrivateKey.SignRecover";
    public static final String PRIVATE_KEY_DECRYPT = "PrivateKey.Decrypt";
    public static final String PRIVATE_KEY_WRAP_WITH_TRUSTED = "PrivateKey.WrapWithTrusted";
    public static final String PRIVATE_KEY_UNWRAP = "PrivateKey.Unwrap";
    /**
     * AlwaysAuthenticate means the user must log in again before each use of the private key.
     */
    public static final String PRIVATE_KEY_ALWAYS_AUTHENTICATE = "PrivateKey.AlwaysAuthenticate";
    public static final String PRIVATE_KEY_EXTRACTABLE = "PrivateKey.Extractable";

    public static final String RSA_PUBLIC_KEY_PUBLIC_EXPONENT = "RSAPublicKey.PublicExponent";
    public static final String RSA_PUBLIC_KEY_MODULUS_BITS = "RSAPublicKey.ModulusBits";

    public static final String ECDSA_PUBLIC_KEY_ECDSA_PARAMS = "ECDSAPublicKey.ECDSAParams";

    /**
     * Names the ML-DSA parameter set attribute, the same kind of value the formatter renders
     * through ParameterSetAttribute.
     */
    public static final String MLDSA_PUBLIC_KEY_PARAMETER_SET = "MLDSAPublicKey.ParameterSet";

    /**
     * Private constructor: the class only holds constants and cannot be instantiated.
     */
    private PKCS11AttributeNames () {
    }
}
