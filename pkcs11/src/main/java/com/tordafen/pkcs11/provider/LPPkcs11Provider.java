package com.tordafen.pkcs11.provider;

import com.tordafen.commons.provider.SecurityProvider;
import com.tordafen.commons.provider.ServiceConfigurator;
import com.tordafen.commons.provider.keys.KeyPairGeneratorConfigurators;
import com.tordafen.pkcs11.provider.keys.keyfactories.KeyFactoryImplementations;
import com.tordafen.pkcs11.provider.keys.keypairgenerators.KeyPairGeneratorImplementations;
import com.tordafen.pkcs11.token.LPToken;

/**
 * JCA provider over a PKCS#11 token: key pairs generated on the token, and token public keys
 * turned into JCE keys.
 */
public class LPPkcs11Provider extends SecurityProvider {

    private static final long serialVersionUID = 1L;

    private static final String NAME = "LPPkcs11";

    private static final String VERSION = "1.0";

    private static final String INFO = "PKCS#11 token provider (key pair generators and key factories)";

    /**
     * The token the keys are generated on.
     */
    private final transient LPToken token;

    /**
     * @param token The token the keys are generated on.
     */
    public LPPkcs11Provider(LPToken token) {
        super(NAME, VERSION, INFO);
        this.token = token;
        KeyPairGeneratorConfigurators.configure(this, KeyPairGeneratorImplementations.getImplementations());
        ServiceConfigurator.configure(this, "KeyFactory", KeyFactoryImplementations.getImplementations());
    }

    /**
     * @return The token the keys are generated on.
     */
    public LPToken getToken() {
        return token;
    }
}
