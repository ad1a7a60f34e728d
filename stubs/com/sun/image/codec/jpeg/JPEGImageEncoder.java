/*
 * Stand-in for the old JDK-internal JPEG codec (com.sun.image.codec.jpeg): writes the picture
 * with the JDK's own javax.imageio JPEG writer, at the quality of its JPEGEncodeParam.
 */
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.MemoryCacheImageOutputStream;

public class JPEGImageEncoder {

    private final OutputStream destino;
    private JPEGEncodeParam param = new JPEGEncodeParam();

    JPEGImageEncoder(OutputStream destino) {
        this.destino = destino;
    }

    public JPEGEncodeParam getDefaultJPEGEncodeParam(BufferedImage imagen) {
        return new JPEGEncodeParam();
    }

    public void setJPEGEncodeParam(JPEGEncodeParam param) {
        this.param = param;
    }

    public void encode(BufferedImage imagen) throws IOException {
        ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg").next();
        ImageWriteParam opciones = writer.getDefaultWriteParam();
        opciones.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
        opciones.setCompressionQuality(param.calidad);
        // Closing the image stream flushes it; the caller closes the destination itself.
        MemoryCacheImageOutputStream salida = new MemoryCacheImageOutputStream(destino);
        try {
            writer.setOutput(salida);
            writer.write(null, new IIOImage(imagen, null, null), opciones);
        } finally {
            writer.dispose();
            salida.close();
        }
    }
}
