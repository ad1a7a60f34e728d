/*
 * Stand-in for the old JDK-internal JPEG codec (com.sun.image.codec.jpeg), which no registry
 * serves. Only the members NtsImage.saveImage calls; the encoding is handed on to javax.imageio.
 */
package com.sun.image.codec.jpeg;

import java.io.OutputStream;

public class JPEGCodec {

    public static JPEGImageEncoder createJPEGEncoder(OutputStream destino) {
        return new JPEGImageEncoder(destino);
    }
}
