/*
 * Exercises the token provider from end to end, sharing one provider that is created once before
 * any test runs. Each test generates its own key pairs: the builder factory makes a token-specific
 * spec, and a KeyPairGenerator from the same provider turns it into a KeyPair whose private half
 * stays on the token. The key factories then rebuild the JCE public keys from the token's native
 * public key objects, and wrong specs, parameters and keys are shown to be refused.
 * NoneRsaPssSignature signs a digest computed off the token, and BouncyCastle verifies the result
 * against the raw message.
 */
package com.tordafen.pkcs11;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tordafen.pkcs11.objects.template.DefaultTemplateFactory;
import com.tordafen.pkcs11.provider.LPPkcs11Provider;
import com.tordafen.pkcs11.provider.keys.TokenKeyPair;
import com.tordafen.pkcs11.provider.keys.TokenPrivateKey;
import com.tordafen.pkcs11.provider.keys.keypairgenerators.TokenKeyPairGeneratorParametersBuilderFactory;
import com.tordafen.pkcs11.provider.keys.spec.TokenECDSAPublicKeySpec;
import com.tordafen.pkcs11.provider.keys.spec.TokenMLDSAPublicKeySpec;
import com.tordafen.pkcs11.provider.keys.spec.TokenRSAPublicKeySpec;
import com.tordafen.pkcs11.provider.signatures.rsapss.NoneRsaPssSignature;
import com.tordafen.pkcs11.rng.SecureRandomGenerator;
import com.tordafen.pkcs11.token.LPToken;

import iaik.pkcs.pkcs11.Token;
import iaik.pkcs.pkcs11.objects.ECDSAPublicKey;
import iaik.pkcs.pkcs11.objects.MLDSAPublicKey;
import iaik.pkcs.pkcs11.objects.RSAPublicKey;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PSSParameterSpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * Key pairs generated on the software token through the provider, their public keys read back
 * through the key factories, and RSA-PSS signatures made with the token key.
 */
class TokenKeysTest {

    /**
     * Set in createProvider and read by every test and helper, so it must exist before any of them
     * runs.
     */
    static LPPkcs11Provider provider;

    @BeforeAll
    static void createProvider() throws Exception {
        // JUnit requires a @BeforeAll method to be static, which is why the shared field is static
        // too.
        provider = new LPPkcs11Provider(new LPToken(new Token("1234".toCharArray()), "1234".toCharArray()));
    }

    static KeyPair generate(String algorithm) throws Exception {
        // The spec comes from the provider's own builder factory for the requested algorithm name,
        // so the generator from the same provider accepts it; an RSA generator refuses an EC spec.
        AlgorithmParameterSpec spec = new TokenKeyPairGeneratorParametersBuilderFactory(provider).create(algorithm)
                .build(new DefaultTemplateFactory(), new SecureRandomGenerator());
        KeyPairGenerator generator = KeyPairGenerator.getInstance(algorithm, provider);
        // initialize must run before generateKeyPair.
        generator.initialize(spec);
        return generator.generateKeyPair();
    }

    static TokenKeyPair tokenKeyPair(KeyPair keyPair) {
        // The cast succeeds only for private keys made by this provider, which
        // generatesKeyPairsOnTheToken asserts are TokenPrivateKey; a key from another provider
        // would throw ClassCastException.
        return ((TokenPrivateKey) keyPair.getPrivate()).getTokenKeyPair();
    }

    @ParameterizedTest
    @ValueSource(strings = {"RSA", "EC", "ML-DSA", "ML-DSA-44", "ML-DSA-65", "ML-DSA-87"})
    void generatesKeyPairsOnTheToken(String algorithm) throws Exception {
        KeyPair keyPair = generate(algorithm);

        // A bare "ML-DSA" request yields an ML-DSA-87 key, while a named set such as "ML-DSA-65"
        // keeps its own name.
        String expected = algorithm.equals("ML-DSA") ? "ML-DSA-87" : algorithm;
        assertEquals(expected, keyPair.getPublic().getAlgorithm());
        TokenPrivateKey privateKey = assertInstanceOf(TokenPrivateKey.class, keyPair.getPrivate());
        assertEquals(expected, privateKey.getAlgorithm());
        // A null encoding shows that the private key material is not exported from the token.
        assertNull(privateKey.getEncoded());
        // The test demands a native object handle other than -1, which it takes as proof that a
        // real token object backs the key.
        assertNotEquals(-1L, privateKey.getTokenKeyPair().getNativePrivateKey().getObjectHandle());
        // The key pair's string ID must equal the hex form of the native private key's ID bytes.
        assertEquals(privateKey.getTokenKeyPair().getId(),
                com.tordafen.pkcs11.i18n.PKCS11AttributeExtractor.getByteArrayHexString(
                        privateKey.getTokenKeyPair().getNativePrivateKey().getId()));
    }

    @Test
    void keyFactoriesTurnTokenPublicKeysIntoJceKeys() throws Exception {
        KeyPair rsa = generate("RSA");
        KeyPair ec = generate("EC");
        KeyPair mldsa = generate("ML-DSA-44");

        // Equality with the generated public key shows that the factory rebuilds the same key from
        // the native token object alone.
        assertEquals(rsa.getPublic(), KeyFactory.getInstance("RSA", provider).generatePublic(
                new TokenRSAPublicKeySpec((RSAPublicKey) tokenKeyPair(rsa).getNativePublicKey())));
        assertEquals(ec.getPublic(), KeyFactory.getInstance("EC", provider).generatePublic(
                new TokenECDSAPublicKeySpec((ECDSAPublicKey) tokenKeyPair(ec).getNativePublicKey())));
        PublicKey mldsaPublic = KeyFactory.getInstance("ML-DSA", provider).generatePublic(
                new TokenMLDSAPublicKeySpec((MLDSAPublicKey) tokenKeyPair(mldsa).getNativePublicKey()));
        assertEquals(mldsa.getPublic(), mldsaPublic);
        // The factory was requested as "ML-DSA", yet the key reports "ML-DSA-44", so the parameter
        // set comes from the native key rather than from the factory's name.
        assertEquals("ML-DSA-44", mldsaPublic.getAlgorithm());
    }

    @Test
    void keyFactoryRefusesOtherSpecsAndKeys() throws Exception {
        KeyPair rsa = generate("RSA");
        KeyFactory mldsaFactory = KeyFactory.getInstance("ML-DSA", provider);
        KeySpec rsaSpec = new TokenRSAPublicKeySpec((RSAPublicKey) tokenKeyPair(rsa).getNativePublicKey());

        // The ML-DSA factory refuses an RSA spec, a spec with no native key, and any private key
        // request, each with InvalidKeySpecException.
        assertThrows(InvalidKeySpecException.class, () -> mldsaFactory.generatePublic(rsaSpec));
        assertThrows(InvalidKeySpecException.class, () -> mldsaFactory.generatePublic(new TokenMLDSAPublicKeySpec(null)));
        assertThrows(InvalidKeySpecException.class, () -> mldsaFactory.generatePrivate(rsaSpec));
        // A token key without a known parameter set cannot become a JCE key.
        MLDSAPublicKey nativeKey = new MLDSAPublicKey();
        // This native key exists only in memory and never on the token, and it carries the value 7
        // as its parameter set.
        nativeKey.setParameterSet(7L);
        assertThrows(InvalidKeySpecException.class, () -> mldsaFactory.generatePublic(new TokenMLDSAPublicKeySpec(nativeKey)));
    }

    @Test
    void generatorRefusesUnknownAlgorithmsAndOtherParameters() throws Exception {
        AlgorithmParameterSpec ecSpec = new TokenKeyPairGeneratorParametersBuilderFactory(provider).create("EC")
                .build(new DefaultTemplateFactory(), new SecureRandomGenerator());
        KeyPairGenerator rsaGenerator = KeyPairGenerator.getInstance("RSA", provider);

        // The generator checks that the spec matches its own algorithm, so an EC spec refuses to
        // initialize an RSA generator.
        assertThrows(InvalidAlgorithmParameterException.class, () -> rsaGenerator.initialize(ecSpec));
        // A bare key size is unsupported, which leaves a built spec as the only way to initialize.
        assertThrows(UnsupportedOperationException.class, () -> rsaGenerator.initialize(2048));
        // No builder exists for DSA, so create throws before any generator is involved.
        assertThrows(NoSuchAlgorithmException.class,
                () -> new TokenKeyPairGeneratorParametersBuilderFactory(provider).create("DSA"));
    }

    @Test
    void signsRsaPssOnTheToken() throws Exception {
        KeyPair keyPair = generate("RSA");
        byte[] data = "data to sign".getBytes(StandardCharsets.UTF_8);
        // The token signer receives this SHA-256 digest, never the message itself.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(data);

        Signature signature = new NoneRsaPssSignature();
        signature.initSign(keyPair.getPrivate());
        // The salt of 32 bytes equals the SHA-256 output length, and the trailer field is 1.
        signature.setParameter(new PSSParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, 32, 1));
        signature.update(digest);
        byte[] signatureValue = signature.sign();

        // The BouncyCastle verifier hashes the raw data itself, so success proves that the token
        // signed the SHA-256 digest of exactly that data.
        Signature verifier = Signature.getInstance("SHA256withRSAandMGF1", new BouncyCastleProvider());
        verifier.initVerify(keyPair.getPublic());
        verifier.update(data);
        assertTrue(verifier.verify(signatureValue));
        // The verifier is initialized again so that the second check starts from fresh state.
        verifier.initVerify(keyPair.getPublic());
        verifier.update("other data".getBytes(StandardCharsets.UTF_8));
        assertFalse(verifier.verify(signatureValue));
    }

    @Test
    void rsaPssNeedsTokenKeyAndKnownParameters() throws Exception {
        KeyPair keyPair = generate("RSA");
        Signature signature = new NoneRsaPssSignature();

        // A key from the default JCE generator is not a token key, so initSign refuses it.
        assertThrows(InvalidKeyException.class, () -> signature.initSign(
                KeyPairGenerator.getInstance("RSA").generateKeyPair().getPrivate()));
        // PSS parameters built on MD5 are refused, which leaves this instance with no parameters
        // set.
        assertThrows(InvalidAlgorithmParameterException.class, () -> signature.setParameter(
                new PSSParameterSpec("MD5", "MGF1", new MGF1ParameterSpec("MD5"), 16, 1)));
        signature.initSign(keyPair.getPrivate());
        signature.update(new byte[32]);
        // Because the MD5 parameters were refused, the instance reaches sign with no PSS
        // parameters, and sign throws.
        assertThrows(SignatureException.class, signature::sign);
        // Parameters set before initSign are kept.
        Signature early = new NoneRsaPssSignature();
        // This case uses SHA-512 with a 64-byte salt, which matches its digest length.
        early.setParameter(new PSSParameterSpec("SHA-512", "MGF1", MGF1ParameterSpec.SHA512, 64, 1));
        early.initSign(keyPair.getPrivate());
        early.update(MessageDigest.getInstance("SHA-512").digest(new byte[] {1}));
        Signature verifier = Signature.getInstance("SHA512withRSAandMGF1", new BouncyCastleProvider());
        verifier.initVerify(keyPair.getPublic());
        // The verifier receives the single raw byte, whose SHA-512 digest was what the token
        // signed.
        verifier.update(new byte[] {1});
        assertTrue(verifier.verify(early.sign()));
    }
}
