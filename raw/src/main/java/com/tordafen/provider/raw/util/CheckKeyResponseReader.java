/*
 * Takes the root element of a check-key response, pulls out its WSResult with extractResult and
 * hands it to checkResult. Nothing is returned, so a normal return is the only sign of success and
 * any rejection arrives as a ServiceException.
 */
package com.tordafen.provider.raw.util;

import com.tordafen.commons.ws.ServiceException;

import org.w3c.dom.Element;

class CheckKeyResponseReader extends AbstractResponseReader {

  void read(Element documentElement) throws ServiceException {
    WSResult wsResult = extractResult(documentElement);
    checkResult(wsResult);
  }

}
