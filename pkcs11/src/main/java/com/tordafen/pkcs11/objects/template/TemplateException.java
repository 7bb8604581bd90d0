package com.tordafen.pkcs11.objects.template;

/**
 * A template that cannot be built from its requirements or its key material.
 */
public class TemplateException extends Exception
{
    private static final long serialVersionUID = 1L;

    public TemplateException(String message)
    {
        super(message);
    }

    public TemplateException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
