/*
 * Stand-in for the old JDK-internal JPEG codec (com.sun.image.codec.jpeg): the encoding
 * parameters, of which saveImage sets only the quality (0..1).
 */
package com.sun.image.codec.jpeg;

public class JPEGEncodeParam {

    float calidad = 0.75f;

    public void setQuality(float calidad, boolean forzarBaseline) {
        this.calidad = Math.max(0f, Math.min(calidad, 1f));
    }
}
