/*
 * Provides a shared fallback object encoder that always refuses to encode. Any value passed to it
 * makes it throw an EncodingException naming the value's runtime class.
 */
package com.google.firebase.encoders.json;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import unnamed.StringBuilders;

/**
 * Fallback encoder that fails for every value it is given.
 */
public final class a implements ObjectEncoder<Object> {
    /**
     * Single shared instance; the private constructor below means callers reuse this object.
     */
    public static final a a = new a();

    private a() {}

    @Override
    public final void encode(Object value, ObjectEncoderContext ctx)
            throws EncodingException {
        // The message uses getCanonicalName, which yields null for anonymous or local classes, so
        // the text then ends in "null"; a null value fails earlier with a NullPointerException.
        throw new EncodingException(StringBuilders.newBuilder("Couldn't find encoder for type ")
                .append(value.getClass().getCanonicalName()).toString());
    }
}
