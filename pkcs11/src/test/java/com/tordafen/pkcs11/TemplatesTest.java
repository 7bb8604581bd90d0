/*
 * Builds PKCS#11 templates with DefaultTemplateFactory, either from requirements alone or from
 * requirements plus JCA material: keys, certificates and data objects. It checks ids, labels,
 * defaults and the copied key values. It also checks that keys of the wrong kind and malformed
 * values are refused with TemplateException. The requirements come from a factory created without
 * token info, and certificate() supplies a self-signed certificate to several tests.
 */
package com.tordafen.pkcs11;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tordafen.commons.utils.predicate.TriState;
import com.tordafen.pkcs11.objects.template.AESSecretKeyRequirements;
import com.tordafen.pkcs11.objects.template.DataObject;
import com.tordafen.pkcs11.objects.template.DataRequirements;
import com.tordafen.pkcs11.objects.template.DefaultTemplateFactory;
import com.tordafen.pkcs11.objects.template.RSAPublicKeyRequirements;
import com.tordafen.pkcs11.objects.template.TemplateException;
import com.tordafen.pkcs11.objects.template.TemplateFactory;
import com.tordafen.pkcs11.objects.template.TemplateRequirementsFactories;
import com.tordafen.pkcs11.objects.template.TemplateRequirementsFactory;
import com.tordafen.pkcs11.objects.template.X509PublicKeyCertificateRequirements;

import iaik.pkcs.pkcs11.objects.AESSecretKey;
import iaik.pkcs.pkcs11.objects.Data;
import iaik.pkcs.pkcs11.objects.ECDSAPrivateKey;
import iaik.pkcs.pkcs11.objects.ECDSAPublicKey;
import iaik.pkcs.pkcs11.objects.Key;
import iaik.pkcs.pkcs11.objects.MLDSAPrivateKey;
import iaik.pkcs.pkcs11.objects.MLDSAPublicKey;
import iaik.pkcs.pkcs11.objects.RSAPrivateKey;
import iaik.pkcs.pkcs11.objects.RSAPublicKey;
import iaik.pkcs.pkcs11.objects.X509PublicKeyCertificate;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.cert.X509Certificate;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.util.Date;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.jupiter.api.Test;

/**
 * PKCS#11 templates built from requirements and from JCA keys, certificates and data.
 */
class TemplatesTest {

    /**
     * Passed straight to getInstance and to the signer builder, so it does not have to be
     * installed as a registered provider.
     */
    private static final BouncyCastleProvider BC = new BouncyCastleProvider();

    /**
     * Created with null token info, which gives requirements without any token to consult.
     */
    private final TemplateRequirementsFactory requirements = TemplateRequirementsFactories.newInstance(null);

    private final TemplateFactory factory = new DefaultTemplateFactory();

    /**
     * The id is compared as unsigned hex through BigInteger, which drops leading zeros. For
     * example, "0a1b" becomes the bytes 0x0a, 0x1b and reads back as "a1b". The label keeps the id
     * string exactly as given.
     */
    private static void assertKey(Key key, String id, String label) {
        assertEquals(id, new BigInteger(1, key.getId().getByteArrayValue()).toString(16));
        assertEquals(label, new String(key.getLabel().getCharArrayValue()));
        assertTrue(key.getToken().getBooleanValue());
    }

    @Test
    void buildsTemplatesFromRequirements() throws Exception {
        RSAPublicKey rsaPublic = factory.create(requirements.createRSAPublicKeyRequirements("0a1b"));
        assertKey(rsaPublic, "a1b", "RSAPublicKey_0a1b");
        // With no key given, the RSA public template gets 2048 modulus bits and the exponent bytes
        // 01 00 01, which is 65537.
        assertEquals(2048L, rsaPublic.getModulusBits().getLongValue());
        assertArrayEquals(new byte[] {1, 0, 1}, rsaPublic.getPublicExponent().getByteArrayValue());
        assertTrue(rsaPublic.getVerify().getBooleanValue());
        // CKA_PRIVATE is left unset on the public template but set true on the private one below.
        assertFalse(rsaPublic.getPrivate().isPresent());

        RSAPrivateKey rsaPrivate = factory.create(requirements.createRSAPrivateKeyRequirements("0a1b"));
        assertKey(rsaPrivate, "a1b", "RSAPrivateKey_0a1b");
        assertTrue(rsaPrivate.getSign().getBooleanValue());
        assertTrue(rsaPrivate.getPrivate().getBooleanValue());
        assertFalse(rsaPrivate.getDecrypt().isPresent());

        ECDSAPublicKey ecPublic = factory.create(requirements.createECDSAPublicKeyRequirements("01"));
        // The default EC template carries a DER-encoded curve OID, which is compared byte for
        // byte.
        assertArrayEquals(new ASN1ObjectIdentifier("1.2.840.10045.3.1.7").getEncoded(),
                ecPublic.getEcdsaParams().getByteArrayValue());
        assertKey(factory.create(requirements.createECDSAPrivateKeyRequirements("01")), "1", "ECDSAPrivateKey_01");

        MLDSAPublicKey mldsaPublic = factory.create(requirements.createMLDSAPublicKeyRequirements("02"));
        assertKey(mldsaPublic, "2", "MLDSAPublicKey_02");
        // The default ML-DSA public template carries parameter set 3.
        assertEquals(3L, mldsaPublic.getParameterSet().getLongValue());
        MLDSAPrivateKey mldsaPrivate = factory.create(requirements.createMLDSAPrivateKeyRequirements("02"));
        assertKey(mldsaPrivate, "2", "MLDSAPrivateKey_02");

        AESSecretKeyRequirements aesRequirements = requirements.createAESSecretKeyRequirements("03");
        // An optional attribute is applied only after its state is set to TRUE. Its value is a
        // string that the factory parses, here "32" into 32L and "20250131" into a yyyyMMdd date.
        aesRequirements.getLength().setState(TriState.TRUE);
        aesRequirements.getLength().setValue("32");
        aesRequirements.getStartDate().setState(TriState.TRUE);
        aesRequirements.getStartDate().setValue("20250131");
        AESSecretKey aes = factory.create(aesRequirements);
        assertKey(aes, "3", "AESSecretKey_03");
        assertEquals(32L, aes.getValueLen().getLongValue());
        assertEquals(new java.text.SimpleDateFormat("yyyyMMdd").parse("20250131"), aes.getStartDate().getDateValue());
        assertKey(factory.create(requirements.createDESSecretKeyRequirements("04")), "4", "DESSecretKey_04");
        assertKey(factory.create(requirements.createDES2SecretKeyRequirements("05")), "5", "DES2SecretKey_05");
        assertKey(factory.create(requirements.createDES3SecretKeyRequirements("06")), "6", "DES3SecretKey_06");

        X509PublicKeyCertificate certificate = factory.create(
                requirements.createX509PublicKeyCertificateRequirements("07"), certificate());
        assertEquals("X509PublicKeyCertificate_07", new String(certificate.getLabel().getCharArrayValue()));
        // The id "07" is decoded as hex into the single byte 7.
        assertArrayEquals(new byte[] {7}, certificate.getId().getByteArrayValue());

        DataRequirements dataRequirements = requirements.createDataRequirements();
        dataRequirements.getObjectID().setState(TriState.TRUE);
        dataRequirements.getObjectID().setValue("1.2.3.4");
        Data data = factory.create(dataRequirements, new DataObject("app", new byte[] {9, 8}));
        // A data object's label is "Data_" plus its application name; it does not come from an id.
        assertEquals("Data_app", new String(data.getLabel().getCharArrayValue()));
        assertEquals("app", new String(data.getApplication().getCharArrayValue()));
        // The dotted OID text is stored DER-encoded.
        assertArrayEquals(new ASN1ObjectIdentifier("1.2.3.4").getEncoded(), data.getObjectID().getByteArrayValue());
        assertArrayEquals(new byte[] {9, 8}, data.getValue().getByteArrayValue());
    }

    @Test
    void buildsTemplatesFromJcaMaterial() throws Exception {
        KeyPair rsa = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        java.security.interfaces.RSAPrivateKey rsaPrivateKey = (java.security.interfaces.RSAPrivateKey) rsa.getPrivate();
        RSAPrivateKey rsaPrivate = factory.create(requirements.createRSAPrivateKeyRequirements("01"), rsaPrivateKey);
        assertEquals(rsaPrivateKey.getModulus(), new BigInteger(1, rsaPrivate.getModulus().getByteArrayValue()));
        assertEquals(rsaPrivateKey.getPrivateExponent(),
                new BigInteger(1, rsaPrivate.getPrivateExponent().getByteArrayValue()));
        RSAPublicKey rsaPublic = factory.create(requirements.createRSAPublicKeyRequirements("01"),
                (java.security.interfaces.RSAPublicKey) rsa.getPublic());
        assertEquals(rsaPrivateKey.getModulus(), new BigInteger(1, rsaPublic.getModulus().getByteArrayValue()));
        // A template built from an existing key carries the modulus, so modulus bits are left
        // unset.
        assertFalse(rsaPublic.getModulusBits().isPresent());

        KeyPairGenerator ecGenerator = KeyPairGenerator.getInstance("EC", BC);
        ecGenerator.initialize(new ECGenParameterSpec("secp384r1"));
        KeyPair ec = ecGenerator.generateKeyPair();
        // The expected encoded OID for the curve requested above; both EC templates must carry it.
        byte[] curve = new ASN1ObjectIdentifier("1.3.132.0.34").getEncoded();
        ECDSAPrivateKey ecPrivate = factory.create(requirements.createECDSAPrivateKeyRequirements("02"),
                (ECPrivateKey) ec.getPrivate());
        assertArrayEquals(curve, ecPrivate.getEcdsaParams().getByteArrayValue());
        assertEquals(((ECPrivateKey) ec.getPrivate()).getS(), new BigInteger(1, ecPrivate.getValue().getByteArrayValue()));
        ECDSAPublicKey ecPublic = factory.create(requirements.createECDSAPublicKeyRequirements("02"),
                (ECPublicKey) ec.getPublic());
        assertArrayEquals(curve, ecPublic.getEcdsaParams().getByteArrayValue());
        byte[] point = SubjectPublicKeyInfo.getInstance(ec.getPublic().getEncoded()).getPublicKeyData().getBytes();
        // CKA_EC_POINT must be the raw point from the SubjectPublicKeyInfo, wrapped in a DER octet
        // string.
        assertArrayEquals(new DEROctetString(point).getEncoded(), ecPublic.getEcPoint().getByteArrayValue());

        KeyPair mldsa = KeyPairGenerator.getInstance("ML-DSA-65", BC).generateKeyPair();
        org.bouncycastle.jcajce.interfaces.MLDSAPublicKey mldsaPublicKey =
                (org.bouncycastle.jcajce.interfaces.MLDSAPublicKey) mldsa.getPublic();
        MLDSAPublicKey mldsaPublic = factory.create(requirements.createMLDSAPublicKeyRequirements("03"), mldsaPublicKey);
        // The ML-DSA-65 key yields parameter set 2 in both the public and the private template.
        assertEquals(2L, mldsaPublic.getParameterSet().getLongValue());
        assertArrayEquals(mldsaPublicKey.getPublicData(), mldsaPublic.getValue().getByteArrayValue());
        MLDSAPrivateKey mldsaPrivate = factory.create(requirements.createMLDSAPrivateKeyRequirements("03"),
                (org.bouncycastle.jcajce.interfaces.MLDSAPrivateKey) mldsa.getPrivate());
        assertEquals(2L, mldsaPrivate.getParameterSet().getLongValue());
        // The private template also carries the full encoded public key, read from the JCA public
        // key's getEncoded.
        assertArrayEquals(mldsa.getPublic().getEncoded(), mldsaPrivate.getPublicKeyInfo().getByteArrayValue());

        X509Certificate certificate = certificate();
        X509PublicKeyCertificate nativeCertificate = factory.create(
                requirements.createX509PublicKeyCertificateRequirements("04"), certificate);
        assertArrayEquals(certificate.getEncoded(), nativeCertificate.getValue().getByteArrayValue());
        assertArrayEquals(certificate.getSubjectX500Principal().getEncoded(),
                nativeCertificate.getSubject().getByteArrayValue());
    }

    @Test
    void ecPrivateKeyTemplateFromJdkKeyCarriesTheCurve() throws Exception {
        // A key from the default provider rather than from Bouncy Castle, to check that its curve
        // is still written as an OID.
        ECPrivateKey jdkKey = (ECPrivateKey) KeyPairGenerator.getInstance("EC").generateKeyPair().getPrivate();
        ECDSAPrivateKey template = factory.create(requirements.createECDSAPrivateKeyRequirements("01"), jdkKey);
        assertArrayEquals(new ASN1ObjectIdentifier("1.2.840.10045.3.1.7").getEncoded(),
                template.getEcdsaParams().getByteArrayValue());
        assertEquals(jdkKey.getS(), new BigInteger(1, template.getValue().getByteArrayValue()));
    }

    @Test
    void refusesKeysOfAnotherAlgorithmAndBadValues() throws Exception {
        KeyPair ec = KeyPairGenerator.getInstance("EC", BC).generateKeyPair();
        // Declares the ML-DSA interface but reports "EC" and EC encoding with null parameter data,
        // so the factory must refuse it.
        org.bouncycastle.jcajce.interfaces.MLDSAPublicKey wrongKey = new org.bouncycastle.jcajce.interfaces.MLDSAPublicKey() {
            public String getAlgorithm() { return "EC"; }
            public String getFormat() { return null; }
            public byte[] getEncoded() { return ec.getPublic().getEncoded(); }
            public org.bouncycastle.jcajce.spec.MLDSAParameterSpec getParameterSpec() { return null; }
            public byte[] getPublicData() { return null; }
        };
        assertThrows(TemplateException.class,
                () -> factory.create(requirements.createMLDSAPublicKeyRequirements("01"), wrongKey));

        RSAPublicKeyRequirements badBits = requirements.createRSAPublicKeyRequirements("01");
        badBits.getModulusBits().setValue("many");
        // A modulus-bits value that is not a number is refused.
        assertThrows(TemplateException.class, () -> factory.create(badBits));
        // Each date is refused: the first two use other layouts, and "20251340" has month 13 and
        // day 40. Out-of-range fields must therefore fail rather than roll over into a later date.
        for (String date : new String[] {"31/01/2025", "2025-01-01", "20251340"}) {
            X509PublicKeyCertificateRequirements badDate = requirements.createX509PublicKeyCertificateRequirements("01");
            badDate.getStartDate().setState(TriState.TRUE);
            badDate.getStartDate().setValue(date);
            assertThrows(TemplateException.class, () -> factory.create(badDate, certificate()), date);
        }
        DataRequirements badOid = requirements.createDataRequirements();
        badOid.getObjectID().setState(TriState.TRUE);
        // Text that cannot be parsed as a dotted OID is refused.
        badOid.getObjectID().setValue("not an oid");
        assertThrows(TemplateException.class,
                () -> factory.create(badOid, new DataObject("app", "x".getBytes(StandardCharsets.UTF_8))));
    }

    /**
     * Makes a fresh self-signed EC certificate on each call, with the same name as issuer and
     * subject. It is valid from now for 86400000 ms, which is one day, and is signed with
     * SHA256withECDSA through Bouncy Castle.
     */
    static X509Certificate certificate() throws Exception {
        KeyPair keyPair = KeyPairGenerator.getInstance("EC", BC).generateKeyPair();
        X500Name name = new X500Name("CN=Token test");
        return new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(name, BigInteger.ONE,
                new Date(), new Date(System.currentTimeMillis() + 86400000L), name, keyPair.getPublic())
                .build(new JcaContentSignerBuilder("SHA256withECDSA").setProvider(BC).build(keyPair.getPrivate())));
    }
}
