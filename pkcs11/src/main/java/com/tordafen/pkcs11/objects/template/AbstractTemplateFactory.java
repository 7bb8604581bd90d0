/*
 * Turns requirement objects into IAIK PKCS#11 object templates for RSA, ECDSA and ML-DSA keys, AES
 * and DES secret keys, X.509 certificates and data objects. The subclass's getValue hooks resolve
 * each attribute to a string. A typed helper then converts that string to hex bytes, a DER object
 * identifier, a long, a boolean, a date or chars, and a null or empty string leaves the attribute
 * untouched. The single-argument create overloads set the shared storage and key attributes. Each
 * overload that also takes a Java key or certificate first calls its single-argument partner, then
 * copies key material or certificate fields into that same template. Failures inside the create
 * paths are rethrown as TemplateException with the original kept as cause.
 */
package com.tordafen.pkcs11.objects.template;

import com.tordafen.commons.utils.ValidationUtils;
import com.tordafen.fileutils.codecs.BinaryCodecs;
import com.tordafen.pkcs11.i18n.PKCS11AttributeNames;
import com.tordafen.pkcs11.i18n.PKCS11Formatter;
import com.tordafen.pkcs11.key.KeyAlgorithms;

import iaik.pkcs.pkcs11.objects.AESSecretKey;
import iaik.pkcs.pkcs11.objects.BooleanAttribute;
import iaik.pkcs.pkcs11.objects.ByteArrayAttribute;
import iaik.pkcs.pkcs11.objects.Certificate;
import iaik.pkcs.pkcs11.objects.CharArrayAttribute;
import iaik.pkcs.pkcs11.objects.DES2SecretKey;
import iaik.pkcs.pkcs11.objects.DES3SecretKey;
import iaik.pkcs.pkcs11.objects.DESSecretKey;
import iaik.pkcs.pkcs11.objects.Data;
import iaik.pkcs.pkcs11.objects.DateAttribute;
import iaik.pkcs.pkcs11.objects.ECDSAPrivateKey;
import iaik.pkcs.pkcs11.objects.ECDSAPublicKey;
import iaik.pkcs.pkcs11.objects.Key;
import iaik.pkcs.pkcs11.objects.LongAttribute;
import iaik.pkcs.pkcs11.objects.MLDSAPrivateKey;
import iaik.pkcs.pkcs11.objects.MLDSAPublicKey;
import iaik.pkcs.pkcs11.objects.PrivateKey;
import iaik.pkcs.pkcs11.objects.PublicKey;
import iaik.pkcs.pkcs11.objects.RSAPrivateKey;
import iaik.pkcs.pkcs11.objects.RSAPublicKey;
import iaik.pkcs.pkcs11.objects.SecretKey;
import iaik.pkcs.pkcs11.objects.Storage;
import iaik.pkcs.pkcs11.objects.X509PublicKeyCertificate;

import java.io.IOException;
import java.math.BigInteger;
import java.security.cert.X509Certificate;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.text.ParseException;

import org.bouncycastle.asn1.ASN1BitString;
import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;

/**
 * Keeps no fields, so every create call builds a fresh template and shares nothing with other
 * calls on the same factory.
 */
public abstract class AbstractTemplateFactory implements TemplateFactory {

    protected AbstractTemplateFactory() {

        super();
    }

    @Override
    public RSAPrivateKey create(RSAPrivateKeyRequirements requirements, java.security.interfaces.RSAPrivateKey privateKey) throws TemplateException {

        // The template is built before the algorithm check, outside the try, so a
        // TemplateException from it propagates unwrapped. A mismatch still needs it, but only for
        // the error message.
        RSAPrivateKey template = this.create(requirements);

        String algorithm = privateKey.getAlgorithm();

        // Only the exact JCA name RSA is accepted; any other name, including a differently cased
        // one, takes the else branch.
        if (algorithm.equals("RSA")) {
            try {

                // The key's encoding is read as a PKCS#8 PrivateKeyInfo, whose inner private key
                // is the PKCS#1 RSAPrivateKey structure holding the modulus, both exponents, both
                // primes, both prime exponents and the coefficient.
                byte[] encoded = privateKey.getEncoded();

                ASN1Sequence seq = readSequence(encoded);

                PrivateKeyInfo privateKeyInfo = PrivateKeyInfo.getInstance(seq);

                org.bouncycastle.asn1.pkcs.RSAPrivateKey struct = org.bouncycastle.asn1.pkcs.RSAPrivateKey.getInstance(privateKeyInfo.parsePrivateKey());

                // Each CRT integer is stored as unsigned big-endian bytes, the form PKCS#11
                // big-integer attributes use, so the sign byte BigInteger adds when the top bit is
                // set has to go.
                template.getCoefficient().setByteArrayValue(removeLeadingZero(struct.getCoefficient()));
                template.getExponent1().setByteArrayValue(removeLeadingZero(struct.getExponent1()));
                template.getExponent2().setByteArrayValue(removeLeadingZero(struct.getExponent2()));
                template.getModulus().setByteArrayValue(removeLeadingZero(struct.getModulus()));
                template.getPrime1().setByteArrayValue(removeLeadingZero(struct.getPrime1()));
                template.getPrime2().setByteArrayValue(removeLeadingZero(struct.getPrime2()));
                template.getPrivateExponent().setByteArrayValue(removeLeadingZero(struct.getPrivateExponent()));
                // The public exponent keeps BigInteger's own encoding; for 65537 that is 01 00 01,
                // which has no sign byte to trim.
                template.getPublicExponent().setByteArrayValue(struct.getPublicExponent().toByteArray());

                return template;
            } catch (Exception e) {
                // Any parsing failure, such as an encoding that is not a sequence or an inner key
                // that is not an RSA structure, is reported with the underlying message and kept
                // as cause.
                throw new TemplateException(e.getMessage(), e);
            }
        } else {
            // The template built above is used only to name its class in the message; nothing from
            // it is returned.
            throw new TemplateException(this.createInvalidAlgorithmMessage(template, algorithm));
        }
    }

    @Override
    public RSAPrivateKey create(RSAPrivateKeyRequirements requirements) throws TemplateException {

        RSAPrivateKey template = new RSAPrivateKey();

        this.definePrivateKey(requirements, template);

        return template;
    }

    @Override
    public RSAPublicKey create(RSAPublicKeyRequirements requirements, java.security.interfaces.RSAPublicKey publicKey) throws TemplateException {

        // Requirement attributes come first, so the key's own exponent below overwrites any public
        // exponent the requirements set.
        RSAPublicKey template = this.create(requirements);

        String algorithm = publicKey.getAlgorithm();

        if (algorithm.equals("RSA")) {
            try {
                // The JCA public key exposes modulus and exponent as BigInteger directly, so
                // unlike the private key no ASN.1 parsing is needed before trimming.
                template.getModulus().setByteArrayValue(removeLeadingZero(publicKey.getModulus()));
                template.getPublicExponent().setByteArrayValue(publicKey.getPublicExponent().toByteArray());
                // ModulusBits may have been set from the requirements; it is switched off because
                // the modulus just stored now fixes the key size.
                template.getModulusBits().setPresent(false);

                return template;
            } catch (Exception e) {
                throw new TemplateException(e.getMessage(), e);
            }
        } else {
            throw new TemplateException(this.createInvalidAlgorithmMessage(template, algorithm));
        }
    }

    @Override
    public RSAPublicKey create(RSAPublicKeyRequirements requirements) throws TemplateException {

        RSAPublicKey template = new RSAPublicKey();

        try {

            // Shared key attributes go first, then the RSA public exponent read as hex and the
            // modulus bits read as decimal; either stays unset when its requirement resolves to
            // nothing.
            this.definePublicKey(requirements, template);
            this.defineRSAPublicKeyPublicExponent(requirements, template);
            this.defineRSAPublicKeyModulusBits(requirements, template);

            return template;
        } catch (Exception e) {
            throw new TemplateException(e.getMessage(), e);
        }
    }

    @Override
    public ECDSAPrivateKey create(ECDSAPrivateKeyRequirements requirements, ECPrivateKey privateKey) throws TemplateException {

        ECDSAPrivateKey template = this.create(requirements);

        String algorithm = privateKey.getAlgorithm();

        // Only the exact JCA name EC is accepted.
        if (algorithm.equals("EC")) {
            try {

                byte[] encoded = privateKey.getEncoded();

                ASN1Sequence seq = readSequence(encoded);

                PrivateKeyInfo privateKeyInfo = PrivateKeyInfo.getInstance(seq);

                // parsePrivateKey yields the SEC 1 ECPrivateKey structure, whose getKey gives the
                // private scalar as a BigInteger.
                org.bouncycastle.asn1.sec.ECPrivateKey struct = org.bouncycastle.asn1.sec.ECPrivateKey.getInstance(privateKeyInfo.parsePrivateKey());

                // The curve parameters come from the PKCS#8 algorithm identifier, which always
                // carries them; the inner SEC 1 ECPrivateKey structure may leave them out.
                template.getEcdsaParams().setByteArrayValue(privateKeyInfo.getPrivateKeyAlgorithm().getParameters().toASN1Primitive().getEncoded());
                // The scalar is stored without a sign byte, so a P-256 scalar with its top bit set
                // stores 32 bytes instead of 33.
                template.getValue().setByteArrayValue(removeLeadingZero(struct.getKey()));

                return template;
            } catch (Exception e) {
                throw new TemplateException(e.getMessage(), e);
            }
        } else {
            throw new TemplateException(this.createInvalidAlgorithmMessage(template, algorithm));
        }
    }

    @Override
    public ECDSAPrivateKey create(ECDSAPrivateKeyRequirements requirements) throws TemplateException {

        ECDSAPrivateKey template = new ECDSAPrivateKey();

        this.definePrivateKey(requirements, template);

        return template;
    }

    @Override
    public ECDSAPublicKey create(ECDSAPublicKeyRequirements requirements, ECPublicKey publicKey) throws TemplateException {

        ECDSAPublicKey template = this.create(requirements);

        String algorithm = publicKey.getAlgorithm();

        if (algorithm.equals("EC")) {
            try {

                byte[] encoded = publicKey.getEncoded();

                // The X.509 SubjectPublicKeyInfo is a sequence of the algorithm identifier and the
                // public key bit string; element 0 is the identifier, and its element 1 holds the
                // curve parameters.
                ASN1Sequence seq = readSequence(encoded);

                ASN1Sequence subSeq = (ASN1Sequence) seq.getObjectAt(0);
                // The cast accepts only a named curve given as an object identifier; any other
                // parameter form raises ClassCastException, which the catch turns into a
                // TemplateException.
                ASN1ObjectIdentifier oid = (ASN1ObjectIdentifier) subSeq.getObjectAt(1);

                // Stored as the DER-encoded OID, the same form defineECDSAPublicKeyECDSAParams
                // builds from a dotted string, and it overwrites whatever that method set.
                template.getEcdsaParams().setByteArrayValue(oid.getEncoded());

                ASN1BitString valueString = (ASN1BitString) seq.getObjectAt(1);

                // The bit string's bytes are the encoded point, and wrapping them in a DER OCTET
                // STRING gives the form this attribute holds. A 65-byte uncompressed P-256 point
                // becomes 67 bytes, with tag 04 and length 0x41 in front.
                DEROctetString octetString = new DEROctetString(valueString.getBytes());

                template.getEcPoint().setByteArrayValue(octetString.getEncoded());

                return template;
            } catch (Exception e) {
                throw new TemplateException(e.getMessage(), e);
            }
        } else {
            throw new TemplateException(this.createInvalidAlgorithmMessage(template, algorithm));
        }
    }

    @Override
    public ECDSAPublicKey create(ECDSAPublicKeyRequirements requirements) throws TemplateException {

        ECDSAPublicKey template = new ECDSAPublicKey();

        try {
            this.definePublicKey(requirements, template);
            this.defineECDSAPublicKeyECDSAParams(requirements, template);

            return template;
        } catch (Exception e) {
            throw new TemplateException(e.getMessage(), e);
        }
    }

    @Override
    public MLDSAPrivateKey create(MLDSAPrivateKeyRequirements requirements, org.bouncycastle.jcajce.interfaces.MLDSAPrivateKey privateKey) throws TemplateException {

        MLDSAPrivateKey template = this.create(requirements);

        String algorithm = privateKey.getAlgorithm();

        // Any name starting with ML-DSA is accepted, and the full name goes to KeyAlgorithms to
        // pick the PKCS#11 parameter set.
        if (algorithm.startsWith("ML-DSA")) {
            try {

                // Private data, seed and encoded public key are copied as given, without the
                // sign-byte trimming used for RSA and EC, since they are byte strings rather than
                // integers.
                template.getValue().setByteArrayValue(privateKey.getPrivateData());
                template.getSeed().setByteArrayValue(privateKey.getSeed());
                // Encoding a JCA public key yields its X.509 SubjectPublicKeyInfo, which is what
                // this attribute keeps.
                template.getPublicKeyInfo().setByteArrayValue(privateKey.getPublicKey().getEncoded());
                template.getParameterSet().setLongValue(KeyAlgorithms.getMLDSAParameterSet(algorithm));

                return template;
            } catch (Exception e) {
                throw new TemplateException(e.getMessage(), e);
            }
        } else {
            throw new TemplateException(this.createInvalidAlgorithmMessage(template, algorithm));
        }
    }

    @Override
    public MLDSAPrivateKey create(MLDSAPrivateKeyRequirements requirements) throws TemplateException {

        MLDSAPrivateKey template = new MLDSAPrivateKey();

        this.definePrivateKey(requirements, template);

        return template;
    }

    @Override
    public MLDSAPublicKey create(MLDSAPublicKeyRequirements requirements, org.bouncycastle.jcajce.interfaces.MLDSAPublicKey publicKey) throws TemplateException {

        MLDSAPublicKey template = this.create(requirements);

        String algorithm = publicKey.getAlgorithm();

        if (algorithm.startsWith("ML-DSA")) {
            try {

                // Both the raw public data and the full encoding are kept, and the parameter set
                // derived from the algorithm name overwrites whatever the requirements resolved.
                template.getValue().setByteArrayValue(publicKey.getPublicData());
                template.getPublicKeyInfo().setByteArrayValue(publicKey.getEncoded());
                template.getParameterSet().setLongValue(KeyAlgorithms.getMLDSAParameterSet(algorithm));

                return template;
            } catch (Exception e) {
                throw new TemplateException(e.getMessage(), e);
            }
        } else {
            throw new TemplateException(this.createInvalidAlgorithmMessage(template, algorithm));
        }
    }

    @Override
    public MLDSAPublicKey create(MLDSAPublicKeyRequirements requirements) throws TemplateException {

        MLDSAPublicKey template = new MLDSAPublicKey();

        try {
            // Unlike the other key helpers, defineMLDSAParameterSet has no empty check, so even a
            // missing requirement reaches KeyAlgorithms.
            this.definePublicKey(requirements, template);
            this.defineMLDSAParameterSet(requirements, template);

            return template;
        } catch (Exception e) {
            throw new TemplateException(e.getMessage(), e);
        }
    }

    /**
     * Sets the storage and key attributes shared by every private key, then the private-key usage
     * flags. The ID comes first because its hex string becomes the label suffix. An ID of 0A1B on
     * an RSAPrivateKey gives the default label RSAPrivateKey_0A1B, and an ID resolving to null
     * gives RSAPrivateKey_null.
     */
    private void definePrivateKey(PrivateKeyRequirements requirements, PrivateKey template) throws TemplateException {

        try {
            String id = this.defineKeyId(requirements, template);

            this.defineStorageLabel(requirements, template, this.generateId(template.getClass(), id));
            this.defineStorageToken(requirements, template);
            this.defineStoragePrivate(requirements, template);
            this.defineKeyStartDate(requirements, template);
            this.defineKeyEndDate(requirements, template);
            this.defineKeyDerive(requirements, template);
            this.definePrivateKeySign(requirements, template);
            this.definePrivateKeySignRecover(requirements, template);
            this.definePrivateKeyDecrypt(requirements, template);
            this.definePrivateKeyWrapWithTrusted(requirements, template);
            this.definePrivateKeyUnwrap(requirements, template);
            this.definePrivateKeyAlwaysAuthenticate(requirements, template);
            this.definePrivateKeyExtractable(requirements, template);
        } catch (Exception e) {
            throw new TemplateException(e.getMessage(), e);
        }
    }

    /**
     * Mirrors definePrivateKey for public keys, with the same ID-before-label order, and ends with
     * the verify, encrypt, wrap and trusted flags instead of the private-key ones.
     */
    private void definePublicKey(PublicKeyRequirements requirements, PublicKey template) throws TemplateException {

        try {
            String id = this.defineKeyId(requirements, template);

            this.defineStorageLabel(requirements, template, this.generateId(template.getClass(), id));
            this.defineStorageToken(requirements, template);
            this.defineStoragePrivate(requirements, template);
            this.defineKeyStartDate(requirements, template);
            this.defineKeyEndDate(requirements, template);
            this.defineKeyDerive(requirements, template);
            this.definePublicKeyVerify(requirements, template);
            this.definePublicKeyVerifyRecover(requirements, template);
            this.definePublicKeyEncrypt(requirements, template);
            this.definePublicKeyWrap(requirements, template);
            this.definePublicKeyTrusted(requirements, template);
        } catch (Exception e) {
            throw new TemplateException(e.getMessage(), e);
        }
    }

    /**
     * Each usage-flag helper follows this pattern: the resolved string is parsed as a boolean and
     * set only when non-empty, so an absent requirement leaves the template's attribute untouched.
     */
    private void definePrivateKeySign(PrivateKeyRequirements requirements, PrivateKey template) {

        this.defineBooleanAttribute(PKCS11AttributeNames.PRIVATE_KEY_SIGN, requirements.getSign(), template.getSign());

    }

    private void definePrivateKeySignRecover(PrivateKeyRequirements requirements, PrivateKey template) {

        this.defineBooleanAttribute(PKCS11AttributeNames.PRIVATE_KEY_SIGN_RECOVER, requirements.getSignRecover(), template.getSignRecover());
    }

    private void definePrivateKeyDecrypt(PrivateKeyRequirements requirements, PrivateKey template) {

        this.defineBooleanAttribute(PKCS11AttributeNames.PRIVATE_KEY_DECRYPT, requirements.getDecrypt(), template.getDecrypt());
    }

    private void definePrivateKeyWrapWithTrusted(PrivateKeyRequirements requirements, PrivateKey template) {

        this.defineBooleanAttribute(PKCS11AttributeNames.PRIVATE_KEY_WRAP_WITH_TRUSTED, requirements.getWrapWithTrusted(), template.getWrapWithTrusted());
    }

    private void definePrivateKeyUnwrap(PrivateKeyRequirements requirements, PrivateKey template) {

        this.defineBooleanAttribute(PKCS11AttributeNames.PRIVATE_KEY_UNWRAP, requirements.getUnwrap(), template.getUnwrap());
    }

    private void definePrivateKeyAlwaysAuthenticate(PrivateKeyRequirements requirements, PrivateKey template) {

        this.defineBooleanAttribute(PKCS11AttributeNames.PRIVATE_KEY_ALWAYS_AUTHENTICATE, requirements.getAlwaysAuthenticate(), template.getAlwaysAuthenticate());
    }

    private void definePrivateKeyExtractable(PrivateKeyRequirements requirements, PrivateKey template) {

        this.defineBooleanAttribute(PKCS11AttributeNames.PRIVATE_KEY_EXTRACTABLE, requirements.getExtractable(), template.getExtractable());
    }

    private void definePublicKeyVerify(PublicKeyRequirements requirements, PublicKey template) {

        this.defineBooleanAttribute(PKCS11AttributeNames.PUBLIC_KEY_VERIFY, requirements.getVerify(), template.getVerify());
    }

    private void definePublicKeyVerifyRecover(PublicKeyRequirements requirements, PublicKey template) {

        this.defineBooleanAttribute(PKCS11AttributeNames.PUBLIC_KEY_VERIFY_RECOVER, requirements.getVerifyRecover(), template.getVerifyRecover());
    }

    private void definePublicKeyEncrypt(PublicKeyRequirements requirements, PublicKey template) {

        this.defineBooleanAttribute(PKCS11AttributeNames.PUBLIC_KEY_ENCRYPT, requirements.getEncrypt(), template.getEncrypt());
    }

    private void definePublicKeyWrap(PublicKeyRequirements requirements, PublicKey template) {

        this.defineBooleanAttribute(PKCS11AttributeNames.PUBLIC_KEY_WRAP, requirements.getWrap(), template.getWrap());
    }

    private void definePublicKeyTrusted(PublicKeyRequirements requirements, PublicKey template) {

        this.defineBooleanAttribute(PKCS11AttributeNames.PUBLIC_KEY_TRUSTED, requirements.getTrusted(), template.getTrusted());
    }

    /**
     * The exponent requirement is read as hex, so 010001 stores the three bytes of 65537.
     */
    private void defineRSAPublicKeyPublicExponent(RSAPublicKeyRequirements requirements, RSAPublicKey template) {

        this.defineHexEncodedByteArrayAttribute(PKCS11AttributeNames.RSA_PUBLIC_KEY_PUBLIC_EXPONENT, requirements.getPublicExponent(), template.getPublicExponent());

    }

    /**
     * Modulus bits are read as a decimal long, for example 2048.
     */
    private void defineRSAPublicKeyModulusBits(RSAPublicKeyRequirements requirements, RSAPublicKey template) {

        this.defineLongAttribute(PKCS11AttributeNames.RSA_PUBLIC_KEY_MODULUS_BITS, requirements.getModulusBits(), template.getModulusBits());

    }

    /**
     * The requirement is a dotted object identifier such as 1.2.840.10045.3.1.7, stored in its DER
     * encoding. A malformed string makes the ASN1ObjectIdentifier constructor throw, and create
     * wraps the error.
     */
    private void defineECDSAPublicKeyECDSAParams(ECDSAPublicKeyRequirements requirements, ECDSAPublicKey template) throws IOException {

        AttributeValue attribute = requirements.getECDSAParams();

        String value = this.getValue(PKCS11AttributeNames.ECDSA_PUBLIC_KEY_ECDSA_PARAMS, attribute);

        if (ValidationUtils.isStringNotNullAndNotEmpty(value)) {
            ASN1ObjectIdentifier objectIdentifier = new ASN1ObjectIdentifier(value);
            template.getEcdsaParams().setByteArrayValue(objectIdentifier.getEncoded());
        }
    }

    /**
     * Stores, through the setter taking a Long rather than through the attribute object, whatever
     * KeyAlgorithms maps the resolved name to.
     */
    private void defineMLDSAParameterSet(MLDSAPublicKeyRequirements requirements, MLDSAPublicKey template) {

        AttributeValue parameterSet = requirements.getParameterSet();

        String value = this.getValue(PKCS11AttributeNames.MLDSA_PUBLIC_KEY_PARAMETER_SET, parameterSet);
        Long pkcs11ParameterSet = KeyAlgorithms.getMLDSAParameterSet(value);
        template.setParameterSet(pkcs11ParameterSet);
    }

    /**
     * AES templates add the value length on top of the shared secret-key attributes; the DES
     * variants below have no extra attributes.
     */
    @Override
    public AESSecretKey create(AESSecretKeyRequirements requirements) throws TemplateException {

        AESSecretKey template = new AESSecretKey();

        try {
            this.defineSecretKey(requirements, template);
            // The length is the value-length attribute in bytes, for example 32 for a 256-bit key.
            this.defineAESSecretKeyLength(requirements, template);

            return template;
        } catch (Exception e) {
            throw new TemplateException(e.getMessage(), e);
        }
    }

    @Override
    public DESSecretKey create(DESSecretKeyRequirements requirements) throws TemplateException {

        DESSecretKey template = new DESSecretKey();

        // No try is needed here because defineSecretKey already wraps its failures in
        // TemplateException.
        this.defineSecretKey(requirements, template);

        return template;
    }

    @Override
    public DES2SecretKey create(DES2SecretKeyRequirements requirements) throws TemplateException {

        DES2SecretKey template = new DES2SecretKey();

        this.defineSecretKey(requirements, template);

        return template;
    }

    @Override
    public DES3SecretKey create(DES3SecretKeyRequirements requirements) throws TemplateException {

        DES3SecretKey template = new DES3SecretKey();

        this.defineSecretKey(requirements, template);

        return template;
    }

    /**
     * Secret keys get the shared storage and key attributes, again ID first for the label. Then
     * they get both halves of each usage pair: sign and verify, encrypt and decrypt, wrap and
     * unwrap.
     */
    private void defineSecretKey(SecretKeyRequirements requirements, SecretKey template) throws TemplateException {

        try {
            String id = this.defineKeyId(requirements, template);

            this.defineStorageLabel(requirements, template, this.generateId(template.getClass(), id));
            this.defineStorageToken(requirements, template);
            this.defineStoragePrivate(requirements, template);
            this.defineKeyStartDate(requirements, template);
            this.defineKeyEndDate(requirements, template);
            this.defineKeyDerive(requirements, template);

            this.defineSecretKeySign(requirements, template);
            this.defineSecretKeyVerify(requirements, template);
            this.defineSecretKeyEncrypt(requirements, template);
            this.defineSecretKeyDecrypt(requirements, template);
            this.defineSecretKeyWrap(requirements, template);
            this.defineSecretKeyWrapWithTrusted(requirements, template);
            this.defineSecretKeyUnwrap(requirements, template);
            this.defineSecretKeyTrusted(requirements, template);
            this.defineSecretKeyExtractable(requirements, template);
        } catch (Exception e) {
            throw new TemplateException(e.getMessage(), e);
        }
    }

    private void defineSecretKeySign(SecretKeyRequirements requirements, SecretKey template) {

        this.defineBooleanAttribute(PKCS11AttributeNames.SECRET_KEY_SIGN, requirements.getSign(), template.getSign());
    }

    private void defineSecretKeyVerify(SecretKeyRequirements requirements, SecretKey template) {

        this.defineBooleanAttribute(PKCS11AttributeNames.SECRET_KEY_VERIFY, requirements.getVerify(), template.getVerify());
    }

    private void defineSecretKeyEncrypt(SecretKeyRequirements requirements, SecretKey template) {

        this.defineBooleanAttribute(PKCS11AttributeNames.SECRET_KEY_ENCRYPT, requirements.getEncrypt(), template.getEncrypt());
    }

    private void defineSecretKeyDecrypt(SecretKeyRequirements requirements, SecretKey template) {

        this.defineBooleanAttribute(PKCS11AttributeNames.SECRET_KEY_DECRYPT, requirements.getDecrypt(), template.getDecrypt());
    }

    private void defineSecretKeyWrap(SecretKeyRequirements requirements, SecretKey template) {

        this.defineBooleanAttribute(PKCS11AttributeNames.SECRET_KEY_WRAP, requirements.getWrap(), template.getWrap());
    }

    private void defineSecretKeyWrapWithTrusted(SecretKeyRequirements requirements, SecretKey template) {

        this.defineBooleanAttribute(PKCS11AttributeNames.SECRET_KEY_WRAP_WITH_TRUSTED, requirements.getWrapWithTrusted(), template.getWrapWithTrusted());
    }

    private void defineSecretKeyUnwrap(SecretKeyRequirements requirements, SecretKey template) {

        this.defineBooleanAttribute(PKCS11AttributeNames.SECRET_KEY_UNWRAP, requirements.getUnwrap(), template.getUnwrap());
    }

    private void defineSecretKeyTrusted(SecretKeyRequirements requirements, SecretKey template) {

        this.defineBooleanAttribute(PKCS11AttributeNames.SECRET_KEY_TRUSTED, requirements.getTrusted(), template.getTrusted());
    }

    private void defineSecretKeyExtractable(SecretKeyRequirements requirements, SecretKey template) {

        this.defineBooleanAttribute(PKCS11AttributeNames.SECRET_KEY_EXTRACTABLE, requirements.getExtractable(), template.getExtractable());
    }

    private void defineAESSecretKeyLength(AESSecretKeyRequirements requirements, AESSecretKey template) {

        this.defineLongAttribute(PKCS11AttributeNames.AES_SECRET_KEY_VALUE_LEN, requirements.getLength(), template.getValueLen());
    }

    /**
     * Returns the raw hex string, not the decoded bytes, so callers can reuse it as the label
     * suffix.
     */
    private String defineKeyId(KeyRequirements requirements, Key template) {

        return this.defineHexEncodedByteArrayAttribute(PKCS11AttributeNames.KEY_ID, requirements.getId(), template.getId());
    }

    /**
     * Dates are parsed by PKCS11Formatter; a string it rejects raises ParseException, which the
     * calling create wraps.
     */
    private void defineKeyStartDate(KeyRequirements requirements, Key template) throws ParseException {

        this.defineDateAttribute(PKCS11AttributeNames.KEY_START_DATE, requirements.getStartDate(), template.getStartDate());
    }

    private void defineKeyEndDate(KeyRequirements requirements, Key template) throws ParseException {

        this.defineDateAttribute(PKCS11AttributeNames.KEY_END_DATE, requirements.getEndDate(), template.getEndDate());
    }

    private void defineKeyDerive(KeyRequirements requirements, Key template) {

        this.defineBooleanAttribute(PKCS11AttributeNames.KEY_DERIVE, requirements.getDerive(), template.getDerive());
    }

    /**
     * Requirement attributes are applied first, and the four certificate fields below never
     * collide with them because the requirements path sets none of these. Because
     * create(requirements) runs inside the try, its TemplateException ends up wrapped in a second
     * one.
     */
    @Override
    public X509PublicKeyCertificate create(X509PublicKeyCertificateRequirements requirements, X509Certificate certificate) throws TemplateException {

        X509PublicKeyCertificate template = null;

        try {

            template = this.create(requirements);
            // Subject and issuer are stored as DER-encoded X.500 names, and the value as the whole
            // DER certificate.
            template.getSubject().setByteArrayValue(certificate.getSubjectX500Principal().getEncoded());
            template.getIssuer().setByteArrayValue(certificate.getIssuerX500Principal().getEncoded());
            template.getValue().setByteArrayValue(certificate.getEncoded());
            // The serial number is stored as a full DER INTEGER with tag and length, not as bare
            // bytes. Serial 1 becomes 02 01 01, and a serial with its top bit set keeps its 00
            // sign byte.
            template.getSerialNumber().setByteArrayValue(new ASN1Integer(certificate.getSerialNumber()).getEncoded());

            return template;
        } catch (Exception e) {

            throw new TemplateException(e.getMessage(), e);
        }

    }

    /**
     * Builds the certificate template from requirements alone. As on the key paths, the
     * certificate ID is resolved first so the default label can be X509PublicKeyCertificate_
     * followed by it.
     */
    public X509PublicKeyCertificate create(X509PublicKeyCertificateRequirements requirements) throws TemplateException {

        X509PublicKeyCertificate template = null;

        try {

            // Instantiate
            template = new X509PublicKeyCertificate();

            String id = this.defineX509PublicKeyCertificateId(requirements, template);

            this.defineStorageLabel(requirements, template, this.generateId(template.getClass(), id));
            this.defineStorageToken(requirements, template);
            this.defineStoragePrivate(requirements, template);

            // Trusted is parsed as a boolean and the category as a decimal long, while the start
            // and end dates go through the same date parser used for keys.
            this.defineCertificateTrusted(requirements, template);
            this.defineCertificateCertificateCategory(requirements, template);
            this.defineCertificateStartDate(requirements, template);
            this.defineCertificateEndDate(requirements, template);

            return template;
        } catch (Exception e) {
            throw new TemplateException(e.getMessage(), e);
        }
    }

    private String defineX509PublicKeyCertificateId(X509PublicKeyCertificateRequirements requirements, X509PublicKeyCertificate template) {

        return this.defineHexEncodedByteArrayAttribute(PKCS11AttributeNames.X509_PUBLIC_KEY_CERTIFICATE_ID, requirements.getId(), template.getId());
    }

    private void defineCertificateTrusted(CertificateRequirements requirements, Certificate template) {

        this.defineBooleanAttribute(PKCS11AttributeNames.CERTIFICATE_TRUSTED, requirements.getTrusted(), template.getTrusted());
    }

    private void defineCertificateCertificateCategory(CertificateRequirements requirements, Certificate template) {

        this.defineLongAttribute(PKCS11AttributeNames.CERTIFICATE_CERTIFICATE_CATEGORY, requirements.getCertificateCategory(), template.getCertificateCategory());
    }

    private void defineCertificateStartDate(CertificateRequirements requirements, Certificate template) throws ParseException {

        this.defineDateAttribute(PKCS11AttributeNames.CERTIFICATE_START_DATE, requirements.getStartDate(), template.getStartDate());
    }

    private void defineCertificateEndDate(CertificateRequirements requirements, Certificate template) throws ParseException {

        this.defineDateAttribute(PKCS11AttributeNames.CERTIFICATE_END_DATE, requirements.getEndDate(), template.getEndDate());
    }

    /**
     * Data objects have no ID, so the application name of the data object drives the default
     * label; an application of reports gives Data_reports.
     */
    @Override
    public Data create(DataRequirements requirements, DataObject dataObject) throws TemplateException {

        Data template = null;

        try {

            // Instantiate
            template = new Data();

            this.defineStorageLabel(requirements, template, this.generateId(template.getClass(), dataObject.getApplication()));
            this.defineStorageToken(requirements, template);
            this.defineStoragePrivate(requirements, template);
            // The data object's application name is passed as the default for the application
            // attribute too, not only for the label.
            this.defineDataApplication(requirements, template, dataObject.getApplication());
            // The object ID requirement is a dotted OID string stored in its DER encoding.
            this.defineDataObjectID(requirements, template);

            // The value is copied from the data object unconditionally, after all requirement
            // attributes.
            template.getValue().setByteArrayValue(dataObject.getValue());

            return template;
        } catch (Exception e) {
            throw new TemplateException(e.getMessage(), e);
        }
    }

    private void defineDataApplication(DataRequirements requirements, Data template, String defaultValue) {

        this.defineCharArrayAttribute(PKCS11AttributeNames.DATA_APPLICATION, requirements.getApplication(), template.getApplication(), defaultValue);
    }

    private void defineDataObjectID(DataRequirements requirements, Data template) throws IOException {

        this.defineHexEncodedDERObjectIdentifierByteArrayAttribute(PKCS11AttributeNames.DATA_OBJECT_ID, requirements.getObjectID(), template.getObjectID());

    }

    private void defineStorageLabel(StorageRequirements requirements, Storage template, String defaultValue) {

        this.defineCharArrayAttribute(PKCS11AttributeNames.STORAGE_LABEL, requirements.getLabel(), template.getLabel(), defaultValue);
    }

    private void defineStorageToken(StorageRequirements requirements, Storage template) {

        this.defineBooleanAttribute(PKCS11AttributeNames.STORAGE_TOKEN, requirements.getToken(), template.getToken());
    }

    private void defineStoragePrivate(StorageRequirements requirements, Storage template) {

        this.defineBooleanAttribute(PKCS11AttributeNames.STORAGE_PRIVATE, requirements.getPrivate(), template.getPrivate());
    }

    /**
     * Decodes the resolved string as hex, so 0A1B becomes the two bytes 0x0A and 0x1B. A null or
     * empty value sets nothing but is still returned.
     */
    private String defineHexEncodedByteArrayAttribute(String attributeName, AttributeValue attributeRequirement, ByteArrayAttribute attribute) {

        String value = this.getValue(attributeName, attributeRequirement);

        if (ValidationUtils.isStringNotNullAndNotEmpty(value)) {

            attribute.setByteArrayValue(BinaryCodecs.HEX.decode(value));
        }

        return value;

    }

    /**
     * Same contract as the hex helper, but the string is a dotted OID and the attribute receives
     * its DER encoding.
     */
    private String defineHexEncodedDERObjectIdentifierByteArrayAttribute(String attributeName, AttributeValue attributeRequirement, ByteArrayAttribute attribute) throws IOException {

        String value = this.getValue(attributeName, attributeRequirement);

        if (ValidationUtils.isStringNotNullAndNotEmpty(value)) {

            ASN1ObjectIdentifier objectIdentifier = new ASN1ObjectIdentifier(value);
            attribute.setByteArrayValue(objectIdentifier.getEncoded());
        }

        return value;
    }

    /**
     * The only helper that passes a default to getValue; the chars are stored only when the
     * resolved string, default included, is non-empty.
     */
    private void defineCharArrayAttribute(String attributeName, AttributeValue attributeRequirement, CharArrayAttribute attribute, String defaultValue) {

        String value = this.getValue(attributeName, attributeRequirement, defaultValue);

        if (ValidationUtils.isStringNotNullAndNotEmpty(value)) {
            attribute.setCharArrayValue(value.toCharArray());
        }
    }

    /**
     * Parses base 10 only: 256 gives 256, while 0x100 throws NumberFormatException, which the
     * calling create wraps.
     */
    private void defineLongAttribute(String attributeName, AttributeValue attributeRequirement, LongAttribute attribute) {

        String value = this.getValue(attributeName, attributeRequirement);

        if (ValidationUtils.isStringNotNullAndNotEmpty(value)) {
            attribute.setLongValue(Long.parseLong(value));
        }
    }

    /**
     * Boolean.parseBoolean never throws. It gives true for true in any case, and anything else,
     * such as yes or 1, gives false.
     */
    private void defineBooleanAttribute(String attributeName, AttributeValue attributeRequirement, BooleanAttribute attribute) {

        String value = this.getValue(attributeName, attributeRequirement);

        if (ValidationUtils.isStringNotNullAndNotEmpty(value)) {
            attribute.setBooleanValue(Boolean.parseBoolean(value));
        }
    }

    private void defineDateAttribute(String attributeName, AttributeValue attributeRequirement, DateAttribute attribute) throws ParseException {

        String value = this.getValue(attributeName, attributeRequirement);

        if (ValidationUtils.isStringNotNullAndNotEmpty(value)) {
            attribute.setDateValue(PKCS11Formatter.parseDate(value));
        }
    }

    /**
     * Joins the template's simple class name and the suffix with an underscore; AESSecretKey with
     * 01 gives AESSecretKey_01, and a null suffix gives AESSecretKey_null.
     */
    private String generateId(Class<? extends iaik.pkcs.pkcs11.objects.Object> templateClass, String suffix) {

        return templateClass.getSimpleName() + "_" + suffix;
    }

    /**
     * Subclasses resolve a requirement to its string form; every typed helper treats a null or
     * empty result as a reason to leave the attribute unset.
     */
    protected abstract String getValue(String attributeName, AttributeValue attributeRequirement);

    /**
     * Called only for char-array attributes, with a default the caller derived; what comes back
     * when both requirement and default are absent is up to the subclass.
     */
    protected abstract String getValue(String attributeName, AttributeValue attributeRequirement, String defaultValue);

    // Drops the leading sign byte of the two's complement encoding
    private byte[] removeLeadingZero(BigInteger integer) {

        byte[] finalValue = null;

        byte[] value = integer.toByteArray();

        // An array that starts with 0x00 is trimmed, whatever its length, so 255 becomes FF. A
        // 2048-bit modulus with its top bit set gives 257 bytes with a 0x00 sign byte, and this
        // trims it to 256.
        if (value[0] != 0) {
            finalValue = value;
        } else {
            // Dropping a single byte is enough because BigInteger.toByteArray adds at most one
            // sign byte to a positive value. A value of zero encodes as the single byte 00 and
            // becomes an empty array.
            finalValue = new byte[value.length - 1];
            System.arraycopy(value, 1, finalValue, 0, finalValue.length);
        }

        return finalValue;
    }

    /**
     * Parses one top-level DER object and casts it to a sequence, so any other top-level type
     * throws ClassCastException, which the calling create wraps.
     */
    private ASN1Sequence readSequence(byte[] encoded) throws IOException {

        try (ASN1InputStream inputStream = new ASN1InputStream(encoded)) {
            return (ASN1Sequence) inputStream.readObject();
        }
    }

    /**
     * Concatenates the parts as written: an RSA private-key template given a DSA key yields
     * Invalid algorithm to createiaik.pkcs.pkcs11.objects.RSAPrivateKey: DSA.
     */
    private String createInvalidAlgorithmMessage(iaik.pkcs.pkcs11.objects.Object template, String algorithm) {

        return "Invalid algorithm to create" + template.getClass().getName() + ":" + " " + algorithm;
    }
}
