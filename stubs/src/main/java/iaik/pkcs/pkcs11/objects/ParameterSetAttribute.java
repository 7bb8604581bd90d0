/*
 * Stand-in for the IAIK PKCS#11 wrapper (iaik.pkcs.pkcs11), whose version with the ML-DSA classes is
 * not served anywhere. Only the members the project calls; the software token is iaik.pkcs.pkcs11.Token.
 */
package iaik.pkcs.pkcs11.objects;

/**
 * CKA_PARAMETER_SET of an ML-DSA key: 1, 2 or 3 for ML-DSA-44, -65 and -87.
 */
public class ParameterSetAttribute extends LongAttribute {
}
