package com.tordafen.pkcs11.i18n;

import com.tordafen.pkcs11.provider.keys.TokenKeyPair;

import iaik.pkcs.pkcs11.objects.AESSecretKey;
import iaik.pkcs.pkcs11.objects.Certificate;
import iaik.pkcs.pkcs11.objects.DES2SecretKey;
import iaik.pkcs.pkcs11.objects.DES3SecretKey;
import iaik.pkcs.pkcs11.objects.DESSecretKey;
import iaik.pkcs.pkcs11.objects.DSAPrivateKey;
import iaik.pkcs.pkcs11.objects.DSAPublicKey;
import iaik.pkcs.pkcs11.objects.Data;
import iaik.pkcs.pkcs11.objects.ECDSAPrivateKey;
import iaik.pkcs.pkcs11.objects.ECDSAPublicKey;
import iaik.pkcs.pkcs11.objects.Key;
import iaik.pkcs.pkcs11.objects.MLDSAPrivateKey;
import iaik.pkcs.pkcs11.objects.MLDSAPublicKey;
import iaik.pkcs.pkcs11.objects.MechanismArrayAttribute;
import iaik.pkcs.pkcs11.objects.PrivateKey;
import iaik.pkcs.pkcs11.objects.PublicKey;
import iaik.pkcs.pkcs11.objects.RSAPrivateKey;
import iaik.pkcs.pkcs11.objects.RSAPublicKey;
import iaik.pkcs.pkcs11.objects.SecretKey;
import iaik.pkcs.pkcs11.objects.Storage;
import iaik.pkcs.pkcs11.objects.X509PublicKeyCertificate;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

/**
 * Provides formatters for {@link TokenKeyPair} and {@link iaik.pkcs.pkcs11.objects.Object}.
 */
public final class PKCS11ObjectFormatter
{

    /**
     * Separator for the sections in the string.
     */
    private static final String SECTION_SEPARATOR = "##########";

    /**
     * Private constructor.
     */
    private PKCS11ObjectFormatter()
    {
    }

    /**
     * Build a {@link TokenKeyPair} formatted description string.
     * @param tokenKeyPair The key pair to describe.
     * @return A string that describes the key pair.
     */
    public static String createDescription(TokenKeyPair tokenKeyPair)
    {
        // Both native keys of the pair are dereferenced, so neither may be null.
        String privateKeyLabel
            = PKCS11AttributeFormatter.getString(
                tokenKeyPair.getNativePrivateKey().getLabel());
        String publicKeyLabel
            = PKCS11AttributeFormatter.getString(
                tokenKeyPair.getNativePublicKey().getLabel());
        // "KeyPair.format" receives the pair ID, then the private key label, then the public key
        // label. The placeholders in the bundle must follow this order.
        return PKCS11Messages.getFormattedMessage("KeyPair.format",
                                                  tokenKeyPair.getId(),
                                                  privateKeyLabel,
                                                  publicKeyLabel);
    }

    /**
     * Build a {@link iaik.pkcs.pkcs11.objects.Object} formatted description string.
     * @param nativeObject The object to describe.
     * @return A string that describes the object.
     */
    public static String createObjectDescription(iaik.pkcs.pkcs11.objects.Object nativeObject)
    {
        // Build a short debugging identifier for the object:
        // <object handle> => <type label> <details>
        String handle = nativeObject.getObjectHandle() + " => ";
        // The message key is the simple name of the runtime class, not of the branch type tested
        // below. A subclass of, say, RSAPrivateKey therefore looks up its own simple name, and the
        // bundle needs an entry under that exact name.
        String mainLabel = PKCS11Messages.getMessage(
            nativeObject.getClass().getSimpleName());
        String objectDetails = null;
        // Only the first matching branch runs, and Key is tested first. Each cast picks a
        // createDescription overload at compile time, since no overload takes the generic object
        // type. Certificates other than X509PublicKeyCertificate, and objects of any other class,
        // get empty details.
        if (nativeObject instanceof iaik.pkcs.pkcs11.objects.Key)
        {
            objectDetails = createDescription((iaik.pkcs.pkcs11.objects.Key) nativeObject);
        }
        else if (nativeObject instanceof X509PublicKeyCertificate)
        {
            objectDetails = createDescription((X509PublicKeyCertificate) nativeObject);
        }
        else if (nativeObject instanceof iaik.pkcs.pkcs11.objects.Data)
        {
            objectDetails = createDescription((iaik.pkcs.pkcs11.objects.Data) nativeObject);
        }
        else
        {
            // An empty string is set rather than leaving the null, because string concatenation
            // would otherwise put the word "null" into the description.
            objectDetails = "";
        }
        // The result always has the shape handle, " => ", label, one space, details. When no
        // branch above matched, details is empty and the result ends with that space. For example,
        // handle 7 gives "7 => " followed by the label and a trailing " ".
        return handle + mainLabel + " " + objectDetails;
    }

    /**
     * Create a string to describe the key.
     * @param nativeKey The PKCS11 native key.
     * @return The string that describe the key.
     */
    public static String createDescription(iaik.pkcs.pkcs11.objects.Key nativeKey)
    {
        // The key ID is rendered in hex and the label as text. "Key.format" receives them in that
        // order.
        String id = PKCS11AttributeFormatter.getHexString(nativeKey.getId());
        // The label is rendered as plain text, unlike the ID, which is rendered in hex.
        String label = PKCS11AttributeFormatter.getString(nativeKey.getLabel());
        return PKCS11Messages.getFormattedMessage("Key.format",
                                                  id,
                                                  label);
    }

    /**
     * Create a string to describe a certificate.
     * @param nativeX509PublicKeyCertificate The native PKCS11 X509 Public Key Certificate.
     * @param jceCertificate The Java Certificate.
     * @return The String that describe the X509 (Public Key) Certificate
     */
    public static String createDescription(
        X509PublicKeyCertificate nativeX509PublicKeyCertificate,
        X509Certificate jceCertificate)
    {
        String description = null;
        if (nativeX509PublicKeyCertificate == null)
        {
            // The JCE certificate is read only when no native certificate is given, and then it
            // must not be null. Its subject DN is returned in the RFC 2253 string form produced by
            // X500Principal.getName().
            description = jceCertificate.getSubjectX500Principal().getName();
        }
        else
        {
            // When a native certificate is present, the JCE certificate is never read and may be
            // null. The text then follows "X509PublicKeyCertificate.format" with hex ID and label,
            // so the two paths give differently shaped descriptions for the same certificate.
            description  = createDescription(nativeX509PublicKeyCertificate);
        }
        return description;
    }

    /**
     * Create a string to describe a certificate.
     * @param nativeX509PublicKeyCertificate The PKCS11 certificate.
     * @return The String that describe the X509 (Public Key) Certificate
     */
    public static String createDescription(
        X509PublicKeyCertificate nativeX509PublicKeyCertificate)
    {
        // The certificate ID is rendered in hex and the label as text.
        // "X509PublicKeyCertificate.format" receives them in that order.
        String id = PKCS11AttributeFormatter.getHexString(
            nativeX509PublicKeyCertificate.getId());
        String label = PKCS11AttributeFormatter.getString(
            nativeX509PublicKeyCertificate.getLabel());
        return PKCS11Messages.getFormattedMessage(
            "X509PublicKeyCertificate.format",
            id,
            label);
    }

    /**
     * Create a string to describe data.
     * @param nativeData The native PKCS11 data which contains the data.
     * @return The string that describe data object.
     */
    public static String createDescription(
        iaik.pkcs.pkcs11.objects.Data nativeData)
    {
        // Data objects are identified by their object ID attribute, printed in hex like key IDs.
        // "Data.format" receives the ID and then the label, in that order.
        String id = PKCS11AttributeFormatter.getHexString(nativeData.getObjectID());
        String label = PKCS11AttributeFormatter.getString(nativeData.getLabel());
        return PKCS11Messages.getFormattedMessage("Data.format",
            id,
            label);
    }

    /**
     * Return a list of strings describing this object. The attribute values are formatted, e.g. octet strings are
     * hex encoded.
     * @param nativeObject The PKCS11 objects to return the strings.
     * @return the strings describing this object.
     */
    public static List<String> getStrings(iaik.pkcs.pkcs11.objects.Object nativeObject)
    {
        // The caller gets a fresh ArrayList that it can change without affecting anything held by
        // this class.
        List<String> strings = new ArrayList<>();

        strings.addAll(getStringsObject(nativeObject));
        return strings;
    }

    /**
     * Return a list of strings describing this Object.
     * @param nativeObject The object to describe.
     * @return A list of string that describe the object.
     */
    private static List<String> getStringsObject(iaik.pkcs.pkcs11.objects.Object nativeObject)
    {
        List<String> strings = new ArrayList<>();
        // Every level of this cascade writes its heading with getClass().getName(), which is the
        // full runtime class name. A single RSA private key therefore shows the same class name
        // under the Object, Storage, Key, PrivateKey and RSAPrivateKey headings. Lines come out
        // from the most general level to the most specific.
        strings.add(
            PKCS11Messages.getLabelMessage("Object", nativeObject.getClass().getName()));
        // The object class is rendered through the long-attribute formatter, the same way the key
        // type and certificate type are.
        strings.add(
            PKCS11Messages.getLabelMessage(
                "Object.ObjectClass",
                PKCS11AttributeFormatter.getString(nativeObject.getObjectClass())));

        // The handle is passed to the message as a raw value, without going through the attribute
        // formatter.
        strings.add(PKCS11Messages.getLabelMessage("Object.ObjectHandle",
                                                   nativeObject.getObjectHandle()));
        // Look if we have a Storage or not:
        if (nativeObject instanceof iaik.pkcs.pkcs11.objects.Storage)
        {
            // The Storage lines, and every more specific section, are appended after the three
            // object lines. An object that is not a Storage contributes only the heading, object
            // class and handle.
            strings.addAll(getStringsStorage((iaik.pkcs.pkcs11.objects.Storage) nativeObject));
        }
        return strings;
    }

    /**
     * Return a list of strings describing this Storage.
     * @param nativeStorage The object to describe.
     * @return A list of string that describe the storage.
     */
    private static List<String> getStringsStorage(iaik.pkcs.pkcs11.objects.Storage nativeStorage)
    {
        List<String> strings = new ArrayList<>();
        // This heading line carries the full runtime class name, not the name "Storage".
        strings.add(PKCS11Messages.getLabelMessage("Storage",
                                                   nativeStorage.getClass().getName()));
        // Boolean attributes at every level go through getTranslatedString, so their wording comes
        // from the message bundle rather than from the attribute itself.
        strings.add(
            PKCS11Messages.getLabelMessage(
                "Storage.Token",
                PKCS11AttributeFormatter.getTranslatedString(nativeStorage.getToken())));
        strings.add(
            PKCS11Messages.getLabelMessage(
                "Storage.Private",
                PKCS11AttributeFormatter.getTranslatedString(nativeStorage.getPrivate())));
        strings.add(
            PKCS11Messages.getLabelMessage(
                "Storage.Modifiable",
                PKCS11AttributeFormatter.getTranslatedString(nativeStorage.getModifiable())));
        strings.add(PKCS11Messages.getLabelMessage(
            "Storage.Label",
            PKCS11AttributeFormatter.getString(nativeStorage.getLabel())));
        // Look if we have a Key or a Certificate or a Data:
        if (nativeStorage instanceof iaik.pkcs.pkcs11.objects.Key)
        {
            // Key, Certificate and Data are tested in turn, and at most one branch applies. A
            // storage object of any other class ends after the Label line.
            strings.addAll(getStringsKey((iaik.pkcs.pkcs11.objects.Key) nativeStorage));
        }
        else if (nativeStorage instanceof iaik.pkcs.pkcs11.objects.Certificate)
        {
            strings.addAll(getStringsCertificate((iaik.pkcs.pkcs11.objects.Certificate) nativeStorage));
        }
        else if (nativeStorage instanceof iaik.pkcs.pkcs11.objects.Data)
        {
            strings.addAll(getStringsData((iaik.pkcs.pkcs11.objects.Data) nativeStorage));
        }
        return strings;
    }

    /**
     * Return a list of strings describing this Key.
     * @param nativeKey The object to describe.
     * @return A list of string that describe the key.
     */
    private static List<String> getStringsKey(
        iaik.pkcs.pkcs11.objects.Key nativeKey)
    {
        List<String> strings = new ArrayList<>();
        // This heading line, like every other heading line, carries the full runtime class name
        // rather than the name "Key".
        strings.add(PKCS11Messages.getLabelMessage("Key", nativeKey.getClass().getName()));
        // The key type is rendered through the long-attribute formatter, not as a class name. The
        // class name already appears in the heading line.
        strings.add(
            PKCS11Messages.getLabelMessage(
                "Key.KeyType",
                PKCS11AttributeFormatter.getString(nativeKey.getKeyType())));

        strings.add(
            PKCS11Messages.getLabelMessage("Key.Id",
                                           PKCS11AttributeFormatter.getHexString(nativeKey.getId())));
        // The start and end dates are rendered as text through getString.
        strings.add(
            PKCS11Messages.getLabelMessage(
                "Key.StartDate",
                PKCS11AttributeFormatter.getString(nativeKey.getStartDate())));
        strings.add(
            PKCS11Messages.getLabelMessage("Key.EndDate",
                                           PKCS11AttributeFormatter.getString(nativeKey.getEndDate())));
        strings.add(
            PKCS11Messages.getLabelMessage("Key.Derive",
                                           PKCS11AttributeFormatter.getTranslatedString(nativeKey.getDerive())));

        strings.add(
            PKCS11Messages.getLabelMessage("Key.Local",
                                           PKCS11AttributeFormatter.getTranslatedString(nativeKey.getLocal())));

        // The key generation mechanism takes one line, separate from the allowed mechanisms block
        // that follows.
        strings.add(
            PKCS11Messages.getLabelMessage(
                "Key.KeyGenMechanism",
                PKCS11AttributeFormatter.getString(nativeKey.getKeyGenMechanism())));

        MechanismArrayAttribute allowedMechanismsAttribute = nativeKey.getAllowedMechanisms();
        // The count line is always written, even when there are no allowed mechanisms. With a size
        // of 0 this section is one line. With a size above 0 it is the count line, a separator,
        // the mechanism strings, and a closing separator, which is three lines plus whatever
        // getStrings returns.
        int allowedMechanismsSize = PKCS11AttributeFormatter.getSize(allowedMechanismsAttribute);
        strings.add(
            PKCS11Messages.getLabelMessage("Key.AllowedMechanisms", allowedMechanismsSize));
        // The block is skipped on size 0 so that an empty list does not leave two separators with
        // nothing between them.
        if (allowedMechanismsSize > 0)
        {
            // The two separators mark where the variable-length mechanism block starts and ends,
            // among attributes that otherwise take one line each.
            strings.add(SECTION_SEPARATOR);
            strings.addAll(PKCS11AttributeFormatter.getStrings(allowedMechanismsAttribute));
            strings.add(SECTION_SEPARATOR);
        }
        // Look if we have a public key or a private key or a secret key:
        if (nativeKey instanceof iaik.pkcs.pkcs11.objects.PublicKey)
        {
            // At most one of the public, private and secret key sections follows. A key of any
            // other class ends after the allowed mechanisms.
            strings.addAll(getStringsPublicKey((iaik.pkcs.pkcs11.objects.PublicKey) nativeKey));
        }
        else if (nativeKey instanceof iaik.pkcs.pkcs11.objects.PrivateKey)
        {
            strings.addAll(getStringsPrivateKey((iaik.pkcs.pkcs11.objects.PrivateKey) nativeKey));
        }
        else if (nativeKey instanceof iaik.pkcs.pkcs11.objects.SecretKey)
        {
            strings.addAll(getStringsSecretKey((iaik.pkcs.pkcs11.objects.SecretKey) nativeKey));
        }
        return strings;
    }

    /**
     * Return a list of strings describing this Public Key.
     * @param nativePublicKey The object to describe.
     * @return A list of string that describe the Public Key.
     */
    private static List<String> getStringsPublicKey(
        iaik.pkcs.pkcs11.objects.PublicKey nativePublicKey)
    {
        List<String> strings = new ArrayList<>();
        // This heading line carries the full runtime class name, not the name "PublicKey".
        strings.add(
            PKCS11Messages.getLabelMessage("PublicKey", nativePublicKey.getClass().getName()));
        // The subject is rendered as text here. The certificate section renders its own subject
        // the same way.
        strings.add(PKCS11Messages.getLabelMessage(
            "PublicKey.Subject",
            PKCS11AttributeFormatter.getString(nativePublicKey.getSubject())));
        strings.add(PKCS11Messages.getLabelMessage(
            "PublicKey.Encrypt",
            PKCS11AttributeFormatter.getTranslatedString(nativePublicKey.getEncrypt())));
        strings.add(PKCS11Messages.getLabelMessage(
            "PublicKey.Verify",
            PKCS11AttributeFormatter.getTranslatedString(nativePublicKey.getVerify())));
        strings.add(PKCS11Messages.getLabelMessage(
            "PublicKey.VerifyRecover",
            PKCS11AttributeFormatter.getTranslatedString(nativePublicKey.getVerifyRecover())));
        strings.add(PKCS11Messages.getLabelMessage(
            "PublicKey.Wrap",
            PKCS11AttributeFormatter.getTranslatedString(nativePublicKey.getWrap())));
        strings.add(PKCS11Messages.getLabelMessage(
            "PublicKey.Trusted",
            PKCS11AttributeFormatter.getTranslatedString(nativePublicKey.getTrusted())));
        // The wrap template is rendered through getString as a single line.
        strings.add(PKCS11Messages.getLabelMessage(
            "PublicKey.WrapTemplate",
            PKCS11AttributeFormatter.getString(nativePublicKey.getWrapTemplate())));
        // Look if we have an RSA (public) key or a DSA (public) key or ECDSA (public) key or ML-DSA:
        if (nativePublicKey instanceof RSAPublicKey)
        {
            // Only the first matching algorithm branch runs. A public key class outside these four
            // ends after the WrapTemplate line.
            strings.addAll(getStringsRSAPublicKey((RSAPublicKey) nativePublicKey));
        }
        else if (nativePublicKey instanceof DSAPublicKey)
        {
            strings.addAll(getStringsDSAPublicKey((DSAPublicKey) nativePublicKey));
        }
        else if (nativePublicKey instanceof ECDSAPublicKey)
        {
            strings.addAll(getStringsECDSAPublicKey((ECDSAPublicKey) nativePublicKey));
        }
        else if (nativePublicKey instanceof MLDSAPublicKey)
        {
            strings.addAll(getStringsMLDSAPublicKey((MLDSAPublicKey) nativePublicKey));
        }
        return strings;
    }

    /**
     * Return a list of strings describing this RSA Public Key.
     * @param nativeRSAPublicKey The object to describe.
     * @return A list of string that describe the RSA Public Key.
     */
    private static List<String> getStringsRSAPublicKey(
        RSAPublicKey nativeRSAPublicKey)
    {
        List<String> strings = new ArrayList<>();
        strings.add(
            PKCS11Messages.getLabelMessage("RSAPublicKey",
                                           nativeRSAPublicKey.getClass().getName()));
        strings.add(PKCS11Messages.getLabelMessage(
            "RSAPublicKey.Modulus",
            PKCS11AttributeFormatter.getHexString(nativeRSAPublicKey.getModulus())));
        strings.add(
            PKCS11Messages.getLabelMessage(
                "RSAPublicKey.PublicExponent",
                PKCS11AttributeFormatter.getHexString(nativeRSAPublicKey.getPublicExponent())));
        // The modulus length in bits is written as a number, while the modulus and public exponent
        // above are hex strings.
        strings.add(PKCS11Messages.getLabelMessage(
            "RSAPublicKey.ModulusBits",
            PKCS11AttributeFormatter.getString(nativeRSAPublicKey.getModulusBits())));

        return strings;
    }

    /**
     * Return a list of strings describing this DSA Public Key.
     * @param nativeDSAPublicKey The object to describe.
     * @return A list of string that describe the DSA Public Key.
     */
    private static List<String> getStringsDSAPublicKey(
        DSAPublicKey nativeDSAPublicKey)
    {
        List<String> strings = new ArrayList<>();
        strings.add(
            PKCS11Messages.getLabelMessage("DSAPublicKey",
                                           nativeDSAPublicKey.getClass().getName()));
        strings.add(
            PKCS11Messages.getLabelMessage("DSAPublicKey.Prime",
                                           PKCS11AttributeFormatter.getHexString(nativeDSAPublicKey.getPrime())));
        strings.add(
            PKCS11Messages.getLabelMessage("DSAPublicKey.SubPrime",
                                           PKCS11AttributeFormatter.getHexString(nativeDSAPublicKey.getSubprime())));
        strings.add(PKCS11Messages.getLabelMessage(
            "DSAPublicKey.Base",
            PKCS11AttributeFormatter.getHexString(nativeDSAPublicKey.getBase())));
        strings.add(
            PKCS11Messages.getLabelMessage("DSAPublicKey.Value",
                                           PKCS11AttributeFormatter.getHexString(nativeDSAPublicKey.getValue())));
        return strings;
    }

    /**
     * Return a list of strings describing this ECDSA Public Key.
     * @param nativeECDSAPublicKey The object to describe.
     * @return A list of string that describe the ECDSA Public Key.
     */
    private static List<String> getStringsECDSAPublicKey(
        ECDSAPublicKey nativeECDSAPublicKey)
    {
        List<String> strings = new ArrayList<>();
        strings.add(PKCS11Messages.getLabelMessage(
            "ECDSAPublicKey",
            nativeECDSAPublicKey.getClass().getName()));
        // The EC parameters and point are both shown in hex.
        strings.add(PKCS11Messages.getLabelMessage(
            "ECDSAPublicKey.ECDSAParams",
            PKCS11AttributeFormatter.getHexString(nativeECDSAPublicKey.getEcdsaParams())));
        strings.add(PKCS11Messages.getLabelMessage(
            "ECDSAPublicKey.ECPoint",
            PKCS11AttributeFormatter.getHexString(nativeECDSAPublicKey.getEcPoint())));
        return strings;
    }

    /**
     * Return a list of strings describing this MLDSA Public Key.
     * @param nativeMLDSAPublicKey The object to describe.
     * @return A list of string that describe the MLDSA Public Key.
     */
    private static List<String> getStringsMLDSAPublicKey(
        MLDSAPublicKey nativeMLDSAPublicKey)
    {
        List<String> strings = new ArrayList<>();
        strings.add(PKCS11Messages.getLabelMessage(
            "MLDSAPublicKey",
            nativeMLDSAPublicKey.getClass().getName()));
        // The key info, public key info and value are hex. The parameter set below is rendered
        // through getString.
        strings.add(PKCS11Messages.getLabelMessage(
            "MLDSAPublicKey.KeyInfo",
            PKCS11AttributeFormatter.getHexString(nativeMLDSAPublicKey.getKeyInfo())));
        strings.add(PKCS11Messages.getLabelMessage(
            "MLDSAPublicKey.PublicKeyInfo",
            PKCS11AttributeFormatter.getHexString(nativeMLDSAPublicKey.getPublicKeyInfo())));
        strings.add(PKCS11Messages.getLabelMessage(
            "MLDSAPublicKey.Value",
            PKCS11AttributeFormatter.getHexString(nativeMLDSAPublicKey.getValue())));
        strings.add(PKCS11Messages.getLabelMessage(
            "MLDSAPublicKey.ParameterSet",
            PKCS11AttributeFormatter.getString(nativeMLDSAPublicKey.getParameterSet())));
        return strings;
    }

    /**
     * Return a list of strings describing this Private key.
     * @param nativePrivateKey The object to describe.
     * @return A list of string that describe the Private Key.
     */
    private static List<String> getStringsPrivateKey(
        PrivateKey nativePrivateKey)
    {
        List<String> strings = new ArrayList<>();
        // This heading line carries the full runtime class name, not the name "PrivateKey".
        strings.add(
            PKCS11Messages.getLabelMessage("PrivateKey",
                                           nativePrivateKey.getClass().getName()));
        // The subject is the first private key attribute. The boolean flags that follow each take
        // one line.
        strings.add(PKCS11Messages.getLabelMessage(
            "PrivateKey.Subject",
            PKCS11AttributeFormatter.getString(nativePrivateKey.getSubject())));
        strings.add(PKCS11Messages.getLabelMessage(
            "PrivateKey.Sensitive",
            PKCS11AttributeFormatter.getTranslatedString(nativePrivateKey.getSensitive())));
        strings.add(PKCS11Messages.getLabelMessage(
            "PrivateKey.SecondaryAuth",
            PKCS11AttributeFormatter.getTranslatedString(nativePrivateKey.getSecondaryAuth())));
        // The PIN flags are a long attribute and are rendered as a number, not translated like the
        // boolean attributes around them.
        strings.add(PKCS11Messages.getLabelMessage(
            "PrivateKey.AuthPINFlags",
            PKCS11AttributeFormatter.getString(nativePrivateKey.getAuthPinFlags())));
        strings.add(PKCS11Messages.getLabelMessage(
            "PrivateKey.Decrypt",
            PKCS11AttributeFormatter.getTranslatedString(nativePrivateKey.getDecrypt())));
        strings.add(PKCS11Messages.getLabelMessage(
            "PrivateKey.Sign",
            PKCS11AttributeFormatter.getTranslatedString(nativePrivateKey.getSign())));
        strings.add(PKCS11Messages.getLabelMessage(
            "PrivateKey.SignRecover",
            PKCS11AttributeFormatter.getTranslatedString(nativePrivateKey.getSignRecover())));
        strings.add(PKCS11Messages.getLabelMessage(
            "PrivateKey.Unwrap",
            PKCS11AttributeFormatter.getTranslatedString(nativePrivateKey.getUnwrap())));
        strings.add(PKCS11Messages.getLabelMessage(
            "PrivateKey.Extractable",
            PKCS11AttributeFormatter.getTranslatedString(nativePrivateKey.getExtractable())));
        strings.add(PKCS11Messages.getLabelMessage(
            "PrivateKey.AlwaysSensitive",
            PKCS11AttributeFormatter.getTranslatedString(
                nativePrivateKey.getAlwaysSensitive())));
        strings.add(PKCS11Messages.getLabelMessage(
            "PrivateKey.NeverExtractable",
            PKCS11AttributeFormatter.getTranslatedString(nativePrivateKey.getNeverExtractable())));

        strings.add(PKCS11Messages.getLabelMessage(
            "PrivateKey.WrapWithTrusted",
            PKCS11AttributeFormatter.getTranslatedString(nativePrivateKey.getWrapWithTrusted())));
        // The unwrap template is rendered through getString as a single line.
        strings.add(
            PKCS11Messages.getLabelMessage(
                "PrivateKey.UnwrapTemplate",
                PKCS11AttributeFormatter.getString(nativePrivateKey.getUnwrapTemplate())));
        strings.add(
            PKCS11Messages.getLabelMessage(
                "PrivateKey.AlwaysAuthenticate",
                PKCS11AttributeFormatter.getTranslatedString(nativePrivateKey.getAlwaysAuthenticate())));
        // Look if we have an RSA (private) key or a DSA (private) key:
        if (nativePrivateKey instanceof RSAPrivateKey)
        {
            // A private key class that matches none of these four branches ends after the
            // AlwaysAuthenticate line.
            strings.addAll(getStringsRSAPrivateKey((RSAPrivateKey) nativePrivateKey));
        }
        else if (nativePrivateKey instanceof DSAPrivateKey)
        {
            strings.addAll(getStringsDSAPrivateKey((DSAPrivateKey) nativePrivateKey));
        }
        else if (nativePrivateKey instanceof ECDSAPrivateKey)
        {
            // Look if we have an ECDSA (private) key:
            strings.addAll(getStringsECDSAPrivateKey((ECDSAPrivateKey) nativePrivateKey));
        }
        else if (nativePrivateKey instanceof MLDSAPrivateKey)
        {
            // Look if we have an MLDSA (private) key:
            strings.addAll(getStringsMLDSAPrivateKey((MLDSAPrivateKey) nativePrivateKey));
        }
        return strings;
    }

    /**
     * Return a list of strings describing this RSA Private Key.
     * @param nativeRSAPrivateKey The object to describe.
     * @return A list of string that describe the RSA Private Key.
     */
    private static List<String> getStringsRSAPrivateKey(
        RSAPrivateKey nativeRSAPrivateKey)
    {
        List<String> strings = new ArrayList<>();
        strings.add(PKCS11Messages.getLabelMessage(
            "RSAPrivateKey",
            nativeRSAPrivateKey.getClass().getName()));
        // The modulus, the exponents, both primes and the coefficient are all rendered in hex.
        strings.add(PKCS11Messages.getLabelMessage(
            "RSAPrivateKey.Modulus",
            PKCS11AttributeFormatter.getHexString(nativeRSAPrivateKey.getModulus())));
        strings.add(
            PKCS11Messages.getLabelMessage(
                "RSAPrivateKey.PublicExponent",
                PKCS11AttributeFormatter.getHexString(nativeRSAPrivateKey.getPublicExponent())));
        strings.add(
            PKCS11Messages.getLabelMessage(
                "RSAPrivateKey.PrivateExponent",
                PKCS11AttributeFormatter.getHexString(nativeRSAPrivateKey.getPrivateExponent())));
        strings.add(
            PKCS11Messages.getLabelMessage("RSAPrivateKey.Prime1",
                                           PKCS11AttributeFormatter.getHexString(nativeRSAPrivateKey.getPrime1())));
        strings.add(PKCS11Messages.getLabelMessage(
            "RSAPrivateKey.Prime2",
            PKCS11AttributeFormatter.getHexString(nativeRSAPrivateKey.getPrime2())));
        strings.add(
            PKCS11Messages.getLabelMessage("RSAPrivateKey.Exponent1",
                                           PKCS11AttributeFormatter.getHexString(nativeRSAPrivateKey.getExponent1())));
        strings.add(
            PKCS11Messages.getLabelMessage("RSAPrivateKey.Exponent2",
                                           PKCS11AttributeFormatter.getHexString(nativeRSAPrivateKey.getExponent2())));
        strings.add(PKCS11Messages.getLabelMessage(
            "RSAPrivateKey.Coefficient",
            PKCS11AttributeFormatter.getHexString(nativeRSAPrivateKey.getCoefficient())));
        return strings;
    }

    /**
     * Return a list of strings describing this DSA Private Key.
     * @param nativeDSAPrivateKey The object to describe.
     * @return A list of string that describe the DSA Private Key.
     */
    private static List<String> getStringsDSAPrivateKey(
        DSAPrivateKey nativeDSAPrivateKey)
    {
        List<String> strings = new ArrayList<>();
        strings.add(
            PKCS11Messages.getLabelMessage("DSAPrivateKey",
                                           nativeDSAPrivateKey.getClass().getName()));
        strings.add(PKCS11Messages.getLabelMessage(
            "DSAPrivateKey.Prime",
            PKCS11AttributeFormatter.getHexString(nativeDSAPrivateKey.getPrime())));
        strings.add(
            PKCS11Messages.getLabelMessage("DSAPrivateKey.SubPrime",
                                           PKCS11AttributeFormatter.getHexString(nativeDSAPrivateKey.getSubprime())));
        strings.add(
            PKCS11Messages.getLabelMessage("DSAPrivateKey.Base",
                                           PKCS11AttributeFormatter.getHexString(nativeDSAPrivateKey.getBase())));
        strings.add(PKCS11Messages.getLabelMessage(
            "DSAPrivateKey.Value",
            PKCS11AttributeFormatter.getHexString(nativeDSAPrivateKey.getValue())));
        return strings;
    }

    /**
     * Return a list of strings describing this ECDSA Private Key.
     * @param nativeECDSAPrivateKey The object to describe.
     * @return A list of string that describe the ECDSA Private Key.
     */
    private static List<String> getStringsECDSAPrivateKey(
        ECDSAPrivateKey nativeECDSAPrivateKey)
    {
        List<String> strings = new ArrayList<>();
        strings.add(PKCS11Messages.getLabelMessage(
            "ECDSAPrivateKey",
            nativeECDSAPrivateKey.getClass().getName()));
        // The EC parameters and the value are both hex.
        strings.add(PKCS11Messages.getLabelMessage(
            "ECDSAPrivateKey.ECDSAParams",
            PKCS11AttributeFormatter.getHexString(nativeECDSAPrivateKey.getEcdsaParams())));
        strings.add(PKCS11Messages.getLabelMessage(
            "ECDSAPrivateKey.Value",
            PKCS11AttributeFormatter.getHexString(nativeECDSAPrivateKey.getValue())));
        return strings;
    }

    /**
     * Return a list of strings describing this MLDSA Private Key.
     * @param nativeMLDSAPrivateKey The object to describe.
     * @return A list of string that describe the MLDSA Private Key.
     */
    private static List<String> getStringsMLDSAPrivateKey(
        MLDSAPrivateKey nativeMLDSAPrivateKey)
    {
        List<String> strings = new ArrayList<>();
        strings.add(PKCS11Messages.getLabelMessage(
            "MLDSAPrivateKey",
            nativeMLDSAPrivateKey.getClass().getName()));
        // The seed, public key info and value are hex. The parameter set below is rendered through
        // getString.
        strings.add(PKCS11Messages.getLabelMessage(
            "MLDSAPrivateKey.Seed",
            PKCS11AttributeFormatter.getHexString(nativeMLDSAPrivateKey.getSeed())));
        strings.add(PKCS11Messages.getLabelMessage(
            "MLDSAPrivateKey.PublicKeyInfo",
            PKCS11AttributeFormatter.getHexString(nativeMLDSAPrivateKey.getPublicKeyInfo())));
        strings.add(PKCS11Messages.getLabelMessage(
            "MLDSAPrivateKey.Value",
            PKCS11AttributeFormatter.getHexString(nativeMLDSAPrivateKey.getValue())));
        strings.add(PKCS11Messages.getLabelMessage(
            "MLDSAPrivateKey.ParameterSet",
            PKCS11AttributeFormatter.getString(nativeMLDSAPrivateKey.getParameterSet())));
        return strings;
    }

    /**
     * Return a list of strings describing this Secret Key.
     * @param nativeSecretKey The object to describe.
     * @return A list of string that describe the Secret Key.
     */
    private static List<String> getStringsSecretKey(
        SecretKey nativeSecretKey)
    {
        List<String> strings = new ArrayList<>();
        // This heading line carries the full runtime class name, not the name "SecretKey".
        strings.add(PKCS11Messages.getLabelMessage("SecretKey",
                                                   nativeSecretKey.getClass().getName()));
        strings.add(
            PKCS11Messages.getLabelMessage(
                "SecretKey.Sensitive",
                PKCS11AttributeFormatter.getTranslatedString(nativeSecretKey.getSensitive())));
        strings.add(
            PKCS11Messages.getLabelMessage(
                "SecretKey.Encrypt",
                PKCS11AttributeFormatter.getTranslatedString(nativeSecretKey.getEncrypt())));
        strings.add(PKCS11Messages.getLabelMessage(
            "SecretKey.Decrypt",
            PKCS11AttributeFormatter.getTranslatedString(nativeSecretKey.getDecrypt())));
        strings.add(PKCS11Messages.getLabelMessage(
            "SecretKey.Sign",
            PKCS11AttributeFormatter.getTranslatedString(nativeSecretKey.getSign())));
        strings.add(PKCS11Messages.getLabelMessage(
            "SecretKey.Verify",
            PKCS11AttributeFormatter.getTranslatedString(nativeSecretKey.getVerify())));
        strings.add(PKCS11Messages.getLabelMessage(
            "SecretKey.Wrap",
            PKCS11AttributeFormatter.getTranslatedString(nativeSecretKey.getWrap())));
        strings.add(PKCS11Messages.getLabelMessage(
            "SecretKey.Unwrap",
            PKCS11AttributeFormatter.getTranslatedString(nativeSecretKey.getUnwrap())));
        strings.add(PKCS11Messages.getLabelMessage(
            "SecretKey.Extractable",
            PKCS11AttributeFormatter.getTranslatedString(nativeSecretKey.getExtractable())));
        strings.add(PKCS11Messages.getLabelMessage(
            "SecretKey.AlwaysSensitive",
            PKCS11AttributeFormatter.getTranslatedString(
                nativeSecretKey.getAlwaysSensitive())));
        strings.add(PKCS11Messages.getLabelMessage(
            "SecretKey.NeverExtractable",
            PKCS11AttributeFormatter.getTranslatedString(nativeSecretKey.getNeverExtractable())));
        // The check value of a secret key is rendered in hex.
        strings.add(
            PKCS11Messages.getLabelMessage(
                "SecretKey.CheckValue",
                PKCS11AttributeFormatter.getHexString(nativeSecretKey.getCheckValue())));
        strings.add(
            PKCS11Messages.getLabelMessage(
                "SecretKey.WrapWithTrusted",
                PKCS11AttributeFormatter.getTranslatedString(nativeSecretKey.getWrapWithTrusted())));
        strings.add(
            PKCS11Messages.getLabelMessage(
                "SecretKey.Trusted",
                PKCS11AttributeFormatter.getTranslatedString(nativeSecretKey.getTrusted())));
        strings.add(
            PKCS11Messages.getLabelMessage("SecretKey.WrapTemplate",
                                           PKCS11AttributeFormatter.getString(nativeSecretKey.getWrapTemplate())));
        strings.add(
            PKCS11Messages.getLabelMessage(
                "SecretKey.UnwrapTemplate",
                PKCS11AttributeFormatter.getString(nativeSecretKey.getUnwrapTemplate())));
        // Look if we have an AES (secret) key or a DES (secret) key:
        if (nativeSecretKey instanceof AESSecretKey)
        {
            // Only the first matching branch contributes lines. If one of these key classes
            // extended another, the subclass would have to be tested before its parent to reach
            // its own method. A secret key of any other class ends after the UnwrapTemplate line.
            strings.addAll(getStringsAESSecretKey((AESSecretKey) nativeSecretKey));
        }
        else if (nativeSecretKey instanceof DESSecretKey)
        {
            strings.addAll(getStringsDESSecretKey((DESSecretKey) nativeSecretKey));
        }
        else if (nativeSecretKey instanceof DES2SecretKey)
        {
            strings.addAll(getStringsDES2SecretKey((DES2SecretKey) nativeSecretKey));
        }
        else if (nativeSecretKey instanceof DES3SecretKey)
        {
            strings.addAll(getStringsDES3SecretKey((DES3SecretKey) nativeSecretKey));
        }
        return strings;
    }

    /**
     * Return a list of strings describing this AES Secret Key.
     * @param nativeAESSecretKey The object to describe.
     * @return A list of string that describe the AES Secret Key.
     */
    private static List<String> getStringsAESSecretKey(
        AESSecretKey nativeAESSecretKey)
    {
        List<String> strings = new ArrayList<>();
        strings.add(PKCS11Messages.getLabelMessage(
            "AESSecretKey",
            nativeAESSecretKey.getClass().getName()));
        // The key value is rendered in hex.
        strings.add(PKCS11Messages.getLabelMessage(
            "AESSecretKey.Value",
            PKCS11AttributeFormatter.getHexString(nativeAESSecretKey.getValue())));
        // The value length is written as a number, next to the value shown in hex.
        strings.add(PKCS11Messages.getLabelMessage(
            "AESSecretKey.ValueLen",
            PKCS11AttributeFormatter.getString(nativeAESSecretKey.getValueLen())));
        return strings;
    }

    /**
     * Return a list of strings describing this DES Secret Key.
     * @param nativeDESSecretKey The object to describe.
     * @return A list of string that describe the DES Secret Key.
     */
    private static List<String> getStringsDESSecretKey(
        DESSecretKey nativeDESSecretKey)
    {
        List<String> strings = new ArrayList<>();
        strings.add(PKCS11Messages.getLabelMessage(
            "DESSecretKey",
            nativeDESSecretKey.getClass().getName()));
        // A DES key adds only its value, in hex.
        strings.add(PKCS11Messages.getLabelMessage(
            "DESSecretKey.Value",
            PKCS11AttributeFormatter.getHexString(nativeDESSecretKey.getValue())));
        return strings;
    }

    /**
     * Return a list of strings describing this DES2 Secret Key.
     * @param nativeDES2SecretKey The object to describe.
     * @return A list of string that describe the DES2 Secret Key.
     */
    private static List<String> getStringsDES2SecretKey(
        DES2SecretKey nativeDES2SecretKey)
    {
        List<String> strings = new ArrayList<>();
        strings.add(PKCS11Messages.getLabelMessage(
            "DES2SecretKey",
            nativeDES2SecretKey.getClass().getName()));
        // A DES2 key adds only its value, in hex.
        strings.add(PKCS11Messages.getLabelMessage(
            "DES2SecretKey.Value",
            PKCS11AttributeFormatter.getHexString(nativeDES2SecretKey.getValue())));
        return strings;
    }

    /**
     * Return a list of strings describing this DES3 Secret Key.
     * @param nativeDES3SecretKey The object to describe.
     * @return A list of string that describe the DES3 Secret Key.
     */
    private static List<String> getStringsDES3SecretKey(
        DES3SecretKey nativeDES3SecretKey)
    {
        List<String> strings = new ArrayList<>();
        strings.add(PKCS11Messages.getLabelMessage(
            "DES3SecretKey",
            nativeDES3SecretKey.getClass().getName()));
        // A DES3 key adds only its value, in hex.
        strings.add(PKCS11Messages.getLabelMessage(
            "DES3SecretKey.Value",
            PKCS11AttributeFormatter.getHexString(nativeDES3SecretKey.getValue())));
        return strings;
    }

    /**
     * Return a list of strings describing this Certificate.
     * @param nativeCertificate The object to describe.
     * @return A list of string that describe the Certificate.
     */
    private static List<String> getStringsCertificate(
        Certificate nativeCertificate)
    {
        List<String> strings = new ArrayList<>();
        // This heading line carries the full runtime class name, not the name "Certificate".
        strings.add(PKCS11Messages.getLabelMessage(
            "Certificate",
            nativeCertificate.getClass().getName()));
        // The certificate type and category are long attributes, rendered as numbers.
        strings.add(PKCS11Messages.getLabelMessage(
            "Certificate.CertificateType",
            PKCS11AttributeFormatter.getString(nativeCertificate.getCertificateType())));
        strings.add(PKCS11Messages.getLabelMessage(
            "Certificate.Trusted",
            PKCS11AttributeFormatter.getTranslatedString(nativeCertificate.getTrusted())));
        strings.add(PKCS11Messages.getLabelMessage(
            "Certificate.CertificateCategory",
            PKCS11AttributeFormatter.getString(nativeCertificate.getCertificateCategory())));
        // This check value goes through getString.
        strings.add(PKCS11Messages.getLabelMessage(
            "Certificate.CheckValue",
            PKCS11AttributeFormatter.getString(nativeCertificate.getCheckValue())));
        // The certificate start and end dates are rendered as text through getString.
        strings.add(PKCS11Messages.getLabelMessage(
            "Certificate.StartDate",
            PKCS11AttributeFormatter.getString(nativeCertificate.getStartDate())));
        strings.add(PKCS11Messages.getLabelMessage(
            "Certificate.EndDate",
            PKCS11AttributeFormatter.getString(nativeCertificate.getEndDate())));
        // Look if we have  a X509 Public Key Certificate:
        if (nativeCertificate instanceof iaik.pkcs.pkcs11.objects.X509PublicKeyCertificate)
        {
            // Only X509 public key certificates get a detail section. Other certificate types end
            // after the EndDate line.
            strings.addAll(getStringsX509PublicKeyCertificate((X509PublicKeyCertificate) nativeCertificate));
        }

        return strings;
    }

    /**
     * Return a list of strings describing this X509 (Public Key) Certificate.
     * @param nativeX509PublicKeyCertificate The object to describe.
     * @return A list of string that describe the X509 (Public Key) Certificate.
     */
    private static List<String> getStringsX509PublicKeyCertificate(
        X509PublicKeyCertificate nativeX509PublicKeyCertificate)
    {
        List<String> strings = new ArrayList<>();
        strings.add(PKCS11Messages.getLabelMessage(
            "X509PublicKeyCertificate",
            nativeX509PublicKeyCertificate.getClass().getName()));
        // The subject and issuer are rendered as text. The ID, serial number, value and both
        // hashes are rendered in hex.
        strings.add(PKCS11Messages.getLabelMessage(
            "X509PublicKeyCertificate.Subject",
            PKCS11AttributeFormatter.getString(nativeX509PublicKeyCertificate.getSubject())));
        strings.add(PKCS11Messages.getLabelMessage(
            "X509PublicKeyCertificate.Id",
            PKCS11AttributeFormatter.getHexString(nativeX509PublicKeyCertificate.getId())));
        strings.add(PKCS11Messages.getLabelMessage(
            "X509PublicKeyCertificate.Issuer",
            PKCS11AttributeFormatter.getString(nativeX509PublicKeyCertificate.getIssuer())));
        strings.add(
            PKCS11Messages.getLabelMessage(
                "X509PublicKeyCertificate.SerialNumber",
                PKCS11AttributeFormatter.getHexString(nativeX509PublicKeyCertificate.getSerialNumber())));
        strings.add(PKCS11Messages.getLabelMessage(
            "X509PublicKeyCertificate.Value",
            PKCS11AttributeFormatter.getHexString(nativeX509PublicKeyCertificate.getValue())));
        // The URL is rendered as text through getString.
        strings.add(PKCS11Messages.getLabelMessage(
            "X509PublicKeyCertificate.URL",
            PKCS11AttributeFormatter.getString(nativeX509PublicKeyCertificate.getUrl())));
        strings.add(
            PKCS11Messages.getLabelMessage(
                "X509PublicKeyCertificate.HashOfSubjectPublicKey",
                PKCS11AttributeFormatter.getHexString(nativeX509PublicKeyCertificate.getHashOfSubjectPublicKey())));
        strings.add(
            PKCS11Messages.getLabelMessage(
                "X509PublicKeyCertificate.HashOfIssuerPublicKey",
                PKCS11AttributeFormatter.getHexString(nativeX509PublicKeyCertificate.getHashOfIssuerPublicKey())));
        // The MIDP security domain is a long attribute, rendered as a number.
        strings.add(PKCS11Messages.getLabelMessage(
            "X509PublicKeyCertificate.JavaMIDPSecurityDomain",
            PKCS11AttributeFormatter.getString(nativeX509PublicKeyCertificate.getJavaMidpSecurityDomain())));
        return strings;
    }


    /**
     * Return a list of strings describing these Data.
     * @param nativeData The object to describe.
     * @return A list of string that describe the Data.
     */
    private static List<String> getStringsData(Data nativeData)
    {
        List<String> strings = new ArrayList<>();
        // This heading line carries the full runtime class name, not the name "Data".
        strings.add(
            PKCS11Messages.getLabelMessage("Data",
                                           nativeData.getClass().getName()));
        // The application attribute is rendered as text through getString.
        strings.add(PKCS11Messages.getLabelMessage(
            "Data.Application",
            PKCS11AttributeFormatter.getString(nativeData.getApplication())));
        // The object ID is repeated here in hex, the same form used by createDescription for data
        // objects.
        strings.add(PKCS11Messages.getLabelMessage(
            "Data.ObjectID",
            PKCS11AttributeFormatter.getHexString(nativeData.getObjectID())));
        strings.add(PKCS11Messages.getLabelMessage(
            "Data.Value",
            PKCS11AttributeFormatter.getBase64String(nativeData.getValue())));
        return strings;
    }
}
