package com.tordafen.pkcs11.objects.template;

/**
 * Data to store on a token as a PKCS#11 data object.
 */
public class DataObject
{
    private final String application;

    private final byte[] value;

    /**
     * @param application the application that owns the data.
     * @param value the data.
     */
    public DataObject(String application, byte[] value)
    {
        this.application = application;
        this.value = value;
    }

    public String getApplication()
    {
        return application;
    }

    public byte[] getValue()
    {
        return value;
    }
}
