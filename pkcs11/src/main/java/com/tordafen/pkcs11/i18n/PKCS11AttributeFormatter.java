/*
 * Turns PKCS#11 attribute objects into display strings. Each typed overload first asks
 * getBasicValue for a placeholder. A null placeholder means the value can be read, so the overload
 * reads the typed value, substitutes NULL_VALUE when that value is null, and converts it
 * otherwise. Mechanism values are delegated to PKCS11Formatter and parameter sets to
 * KeyAlgorithms, while every placeholder text comes from PKCS11Messages.
 */
package com.tordafen.pkcs11.i18n;

import com.tordafen.commons.utils.ValidationUtils;
import com.tordafen.fileutils.codecs.BinaryCodecs;
import com.tordafen.pkcs11.key.KeyAlgorithms;

import iaik.pkcs.pkcs11.Mechanism;
import iaik.pkcs.pkcs11.objects.Attribute;
import iaik.pkcs.pkcs11.objects.AttributeArray;
import iaik.pkcs.pkcs11.objects.BooleanAttribute;
import iaik.pkcs.pkcs11.objects.ByteArrayAttribute;
import iaik.pkcs.pkcs11.objects.CharArrayAttribute;
import iaik.pkcs.pkcs11.objects.DateAttribute;
import iaik.pkcs.pkcs11.objects.LongAttribute;
import iaik.pkcs.pkcs11.objects.MechanismArrayAttribute;
import iaik.pkcs.pkcs11.objects.MechanismAttribute;
import iaik.pkcs.pkcs11.objects.ParameterSetAttribute;

import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class PKCS11AttributeFormatter {

    /**
     * Looked up once when the class is initialized; it is returned both for a null attribute and
     * for a present attribute whose value is null, so the two cases print the same text.
     */
    private static final String NULL_VALUE = PKCS11Messages.getMessage( "Attribute.NullPTR" );

    private PKCS11AttributeFormatter () {
    }

    public static String getBase64String( final ByteArrayAttribute attribute ) {
        return getEncodedString(attribute, BinaryCodecs.BASE64);
    }

    public static String getHexString( final ByteArrayAttribute attribute ) {
        return getEncodedString(attribute, BinaryCodecs.HEX);
    }

    public static String getString( final ByteArrayAttribute attribute ) {
        return getEncodedString(attribute, BinaryCodecs.NONE);
    }

    /**
     * The codec is applied only after getBasicValue returned null, so absent or sensitive values
     * never reach the encoder; a null codecs argument fails only when there is a readable value to
     * encode.
     */
    public static String getEncodedString( final ByteArrayAttribute attribute, final BinaryCodecs codecs ) {
        String value = getBasicValue( attribute );
        // A null value here already implies a non-null, present, non-sensitive attribute, because
        // getBasicValue covers the other three cases.
        if( value == null && attribute != null ) {
            final byte[] attributeValue = attribute.getByteArrayValue();
            if( attributeValue == null ) {
                value = NULL_VALUE;
            } else {
                value = codecs.encode(attributeValue);
            }
        }

        return value;
    }

    public static String getString( final CharArrayAttribute attribute ) {
        String value = getBasicValue( attribute );
        if( value == null && attribute != null ) {
            final char[] attributeValue = attribute.getCharArrayValue();
            if( attributeValue == null ) {
                value = NULL_VALUE;
            } else {
                value = new String( attributeValue );
            }
        }

        return value;
    }

    public static String getString( final LongAttribute attribute ) {
        String value = getBasicValue( attribute );
        if( value == null && attribute != null ) {
            final Long attributeValue = attribute.getLongValue();
            if( attributeValue == null ) {
                value = NULL_VALUE;
            } else {
                value = attributeValue.toString();
            }
        }

        return value;
    }

    public static String getString( final BooleanAttribute attribute ) {
        String value = getBasicValue( attribute );
        if( value == null && attribute != null ) {
            final Boolean attributeValue = attribute.getBooleanValue();
            if( attributeValue == null ) {
                value = NULL_VALUE;
            } else {
                value = attributeValue.toString();
            }
        }

        return value;
    }

    /**
     * Same flow as getString(BooleanAttribute), but the Boolean is passed to PKCS11Messages for a
     * localized word instead of "true" or "false".
     */
    public static String getTranslatedString( final BooleanAttribute attribute ) {
        String value = getBasicValue( attribute );
        if( value == null && attribute != null ) {
            final Boolean attributeValue = attribute.getBooleanValue();
            if( attributeValue == null ) {
                value = NULL_VALUE;
            } else {
                value = PKCS11Messages.getMessage( attributeValue );
            }
        }

        return value;
    }

    public static String getString( final DateAttribute attribute ) {
        String value = getBasicValue( attribute );
        if( value == null && attribute != null ) {
            final Date attributeValue = attribute.getDateValue();
            if( attributeValue == null ) {
                value = NULL_VALUE;
            } else {
                // Date.toString renders in the JVM default time zone, so the same attribute can
                // print differently on different machines.
                value = attributeValue.toString();
            }
        }

        return value;
    }
 
    /**
     * Unlike the string methods, presence and sensitivity are not checked here; only a null
     * attribute or a null array gives 0.
     */
    public static int getSize( final MechanismArrayAttribute attribute ) {
        int size = 0;
        if( attribute != null ) {
            size = getSize( attribute.getMechanismAttributeArrayValue() );
        }
        return size;
    }

    public static int getSize( final Mechanism[] mechanisms ) {
        int size = 0;
        if( mechanisms != null ) {
            size = mechanisms.length;
        }
        return size;
    }

    /**
     * Every case yields a one-element list except a readable, non-empty mechanism array, which
     * PKCS11Formatter expands; for example an absent attribute gives the list with the not-present
     * text between '#' marks, and an empty array gives the list with NULL_VALUE.
     */
    public static List<String> getStrings( final MechanismArrayAttribute attribute ) {
        String value = getBasicValue( attribute );
        List<String> values = null;
        if( value == null && attribute != null ) {
            final Mechanism[] attributeValue = attribute.getMechanismAttributeArrayValue();
            if( ValidationUtils.isArrayNullOrEmpty(attributeValue) ) {
                values = Collections.singletonList( NULL_VALUE );
            } else {
                values = PKCS11Formatter.getStrings( attributeValue );
            }
        } else {
            values = Collections.singletonList( value );
        }

        return values;
    }

    public static String getString( final MechanismAttribute attribute ) {
        String value = getBasicValue( attribute );
        if( value == null && attribute != null ) {
            final Mechanism attributeValue = attribute.getMechanism();
            if( attributeValue == null ) {
                value = NULL_VALUE;
            } else {
                value = PKCS11Formatter.getString( attributeValue );
            }
        }

        return value;
    }

    /**
     * The long parameter-set value is mapped to an ML-DSA algorithm name by KeyAlgorithms rather
     * than printed as a number.
     */
    public static String getString( final ParameterSetAttribute attribute ) {
        String value = getBasicValue( attribute );
        if( value == null && attribute != null ) {
            final Long attributeValue = attribute.getLongValue();
            if( attributeValue == null ) {
                value = NULL_VALUE;
            } else {
                value = KeyAlgorithms.getMLDSAKeyAlgorithm( attributeValue );
            }
        }
    	
        return value;
    }

    /**
     * The nested attribute array is shown through its own toString, so the output depends entirely
     * on that object's type.
     */
    public static String getString( final AttributeArray attribute ) {
        String value = getBasicValue( attribute );
        if( value == null && attribute != null ) {
            final Object attributeValue = attribute.getAttributeArrayValue();
            if( attributeValue == null ) {
                value = NULL_VALUE;
            } else {
                value = attributeValue.toString();
            }
        }

        return value;
    }

    /**
     * Returns NULL_VALUE for a null attribute, a '#'-wrapped message for an absent or a sensitive
     * one, and null only when the caller may read the value. Presence is tested before
     * sensitivity, so an absent attribute reports not-present even if it is also marked sensitive.
     */
    public static String getBasicValue( final Attribute attribute ) {
        String value = null;
        if( attribute == null ) {
            value = NULL_VALUE;
        } else if( attribute.isPresent() ) {
            if( attribute.isSensitive() ) {
                value = '#' + PKCS11Messages.getMessage( "CKR_ATTRIBUTE_SENSITIVE" ) + '#';
            }
        } else {
            value = '#' + PKCS11Messages.getMessage( "Attribute.NotPresent" ) + '#';
        }

        return value;
    }
}
