/*
 * Retrofit converter that reads XML response bodies into objects with a Simple XML Persister and
 * serialises request objects back to XML bytes labelled with MIME_TYPE. Each converter creates one
 * Persister and reuses it for every call.
 */
package com.norbenex.mobile.recruitment.services.converters;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

/**
 * Reads and writes Simple XML annotated classes for Retrofit.
 */
public class SimpleXmlConverter implements Converter {

    private static final String MIME_TYPE = "application/xml; charset=UTF-8";

    private final Serializer mSerializer = new Persister();

    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException {
        try {
            // type must be a plain Class; every failure, including a failed cast for a generic
            // type, is rethrown as a ConversionException for Retrofit to report.
            return mSerializer.read((Class<?>) type, body.in());
        } catch (Exception e) {
            throw new ConversionException(e);
        }
    }

    @Override
    public TypedOutput toBody(Object source) {
        // Persister writes UTF-8 by default.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            mSerializer.write(source, bytes);
        } catch (Exception e) {
            // toBody cannot throw a checked exception.
            throw new RuntimeException(e);
        }
        // The whole document is buffered in memory before it is returned.
        return new TypedByteArray(MIME_TYPE, bytes.toByteArray());
    }
}
