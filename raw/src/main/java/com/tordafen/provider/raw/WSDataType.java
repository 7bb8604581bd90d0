/*
 * Selects between the WS and WS_DTBS provider types in WSRawProviderParameters.
 */
package com.tordafen.provider.raw;

public enum WSDataType {

	DATA_TO_BE_SIGNED,
	DIGEST;

}
