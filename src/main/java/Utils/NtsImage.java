package Utils;

import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGEncodeParam;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.StringTokenizer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import braviVel.Reloj;

public class NtsImage
{

    public static int countImages(String Folder)
    {

        /**
         * contar las imagenes validas (jpg, bmp, png,
         * tif y gif) incluyendo las subcarpetas
         */
        int count=0; // el acumulador

        File f;
        f=new File(Folder);
        // Folder must be an existing directory, because listFiles is read without a null check.
        // Names are lowercased for isImage, as the walkers do.
        File[] files = f.listFiles();

        for (int i=0; i < files.length; i++)
        {
            // directorio -> mas profundamente
            if (files [i].isDirectory())
                count+=countImages(files[i].getAbsolutePath());
            else if (isImage(files[i].getAbsolutePath().toLowerCase()))
                count++;
        }
        return count;
    }


    public static boolean isImage(String file) {

        /**
         * La parte que sigue determina si hay algun tipo de
         * nombre que no tenga extension alguna
         */
        StringTokenizer st = new StringTokenizer(file,".");
        int tks = st.countTokens();
        // A name with no dot yields one token and is rejected. Otherwise the text after the last
        // dot anywhere in the string is the extension, compared case-sensitively, so a.JPG fails
        // unless the caller lowercases it. An empty string, or one made only of dots, gives no
        // token, and nextToken throws.
        if (st.countTokens() == 1)
            return false;
        for (int j=1;j<tks;j++)
        {
            st.nextToken();
        }
        String extension = st.nextToken();
        if ( extension.compareTo("jpg") == 0 ||
            extension.compareTo("bmp") == 0 ||
            extension.compareTo("png") == 0 ||
            extension.compareTo("tif") == 0 ||
            extension.compareTo("gif") == 0)
            return true;
        else
            return false;

    }

    public static String lessAbsolutePath(String fullPath,String basePath)
    {
        String result;

        File f;
        f=new File(basePath);

        // basePath is cut off by length alone and the base folder's own name is put in front.
        // C:\fotos\viaje\a.jpg under C:\fotos gives fotos\viaje\a.jpg. fullPath must start with
        // basePath.
        result=f.getName() + fullPath.substring(basePath.length(),fullPath.length());

        return result;
    }


    public String newName(String path)
    {
        String base;
        String ext;

        // This expects a dot plus three letters at the end. x/a.jpg gives base x/a and ext .jpg,
        // and then x/a_2.jpg, x/a_3.jpg and so on are tried until one is free. SvFile is set only
        // when a numbered name is chosen.
        base=path.substring(0, path.length()-4);
        ext=path.substring(path.length()-4, path.length());

        if (new File(path).exists())
        {
            //Deberia buscarse un indice donde no encuentre el archivo
            int i=2;
            while ((new File(base + "_" + i + ext )).exists()==true)
                i++;
            SvFile = base + "_" + i + ext;
            return SvFile;
        }

        return path;
    }


    public String newNameJPG(String path)
    {
        String base;
        String ext;

        // This always yields a .jpg name. An index is skipped if it exists with either the old
        // extension or .jpg: with a.png, a_2.png and a_2.jpg present, the result is a_3.jpg. When
        // path itself does not exist, base.jpg is returned without an existence check.
        base=path.substring(0, path.length()-4);
        ext=path.substring(path.length()-4, path.length());

        if (new File(path).exists())
        {
            //Deberia buscarse un indice donde no encuentre el archivo
            int i=2;
            while (new File(base+ "_" + i + ext ).exists()==true || new File(base+ "_" + i + ".jpg" ).exists()==true)
                i++;
            SvFile = base + "_" + i + ".jpg" ;
            return SvFile;
        }

        SvFile = base + ".jpg";
        return SvFile;


    }



    public static long sizeImages(String Folder)
    {
        long count=0;  // el acumulador

        File f;
        f=new File(Folder);
        File[] files = f.listFiles();

        // Unlike countImages, every file counts here, whether or not it is an image.
        for (int i=0; i < files.length; i++)
        {
            // directorio -> sumar recursivamente
            if (files [i].isDirectory())
                count += sizeImages(files[i].getAbsolutePath());
            else // single file (include files without extensions)
                count += files [i].length();
        }

        return count;
    }


    public boolean seSalvo=false;
    public int countCopy = 0;
    public int countSameSize = 0;

    boolean error; // S: hubo error, N: OK
    int height; // Alto (px) de la imagen de salida
    public int heightOriginal; // Alto (px) de la imagen original
    public int numParametros=0;
    public int parametros[] = new int[100];
    String InputFileName; // Nombre del archivo de entrada
    String IPfile; // Nombre del archivo de entrada (absoluto)
    int modo;
    String OPpath; // Directorio donde se escribira la imagen de salida
    public String SvFile; // Archivo salvado
    BufferedImage originalImg; // Imagen para manipular
    BufferedImage SalImg; // Imagen resultado
    int quality; // Calidad de la imagen para jpeg
    final int QUALITY_DEFAULT = 50; // Calidad default
    final double QUALITY_LOWER_BOUND = 0.4; // Relación de calidad de parametro (IPQuality) a calidad calculada (OPQuality), la menor posible
    final double QUALITY_UPPER_BOUND = 4; // Relación de calidad de parametro (IPQuality) a calidad calculada (OPQuality), la mayor posible
    public Reloj reloj=null;
    int width; // Ancho (px) de la imagen de salida
    public int widthOriginal; // Ancho (px) de la imagen original



    // Adjusts the image
    private BufferedImage adjust(int OPWidth, int OPHeight)
    {
        // Ancho de la imagen de entrada
        int IPWidth = widthOriginal;
        int IPHeight = heightOriginal;
        // La imagen buffer bidimensional
        BufferedImage imagen;
        // El objeto graphics 2D, el que hara los cambios
        Graphics2D objGraphics2D;

        // No upscaling: if either side of the source is already within the target, the source size
        // is kept and countSameSize grows. In modo 0 reloj must be set, since the message and the
        // one-second pause go through it.
        if (IPWidth <= OPWidth || IPHeight <= OPHeight) {
            OPHeight=IPHeight;
            OPWidth=IPWidth;
            countSameSize++;
            if (modo==0)
            {
                reloj.jProgressBar.setVisible(false);
                reloj.label.setText(Cadenas.getCadena("SoloFiltros"));
                try {Thread.sleep(1000);} catch (InterruptedException e) {e.printStackTrace();}
            }
        }

        // Creamos la imagen dada la nueva dimensión
        imagen = new BufferedImage(OPWidth, OPHeight, BufferedImage.TYPE_INT_RGB);

        if (imagen != null) {
            // Obtenemos un objeto grafico en 2D de la imagen
            objGraphics2D = imagen.createGraphics();
            // Especificamos un hint (atributo) para lograr la interpolacion bilineal
            objGraphics2D.setRenderingHint (RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            // Redimensionamos la imagen [escalar la imagen.
            objGraphics2D.drawImage(originalImg, 0, 0, imagen.getWidth(), imagen.getHeight(), null);
        }

        return imagen;
    }

    // Rotate the Image
    private BufferedImage rotate(int grados)
    {
        // Ancho y alto de la imagen de entrada
        int IPWidth = widthOriginal;
        int IPHeight = heightOriginal;
        double rotacion=0.0;

        // For quarter turns the canvas is a square of the longer side, so the turned picture fits
        // inside it when rotated about the centre.
        if (grados==90 || grados==270)
        {
            if (heightOriginal>widthOriginal)
            {
                // en alto quitaremos el ancho para la rotacion
                IPWidth=heightOriginal;
                IPHeight=heightOriginal;
            }
            else
            {
                // en ancho quitaremos el alto para la rotacion
                IPHeight=widthOriginal;
                IPWidth=widthOriginal;
            }
        }

        // La imagen buffer bidimensional
        rotacion=(double)grados/180;
        BufferedImage imagen = new BufferedImage(IPWidth, IPHeight, BufferedImage.TYPE_INT_RGB);
        // El objeto graphics 2D, el que hara los cambios
        Graphics2D objGraphics2D = imagen.createGraphics();

        // Rotamos ahora la imagen
        objGraphics2D.rotate(rotacion * Math.PI, IPWidth/2, IPHeight/2);
        // Dibujamos la imagen igual a la original pero rotada
        objGraphics2D.drawImage(originalImg, 0, 0, originalImg.getWidth(), originalImg.getHeight(), null);

        // Como el ancho y alto cambian en relación con la imagen original
        // tenemos que cortarla para que no tenga relleno

        if (grados==90)
        {
            // Worked for a 400x300 source at 90 degrees: the 400x400 square holds the picture at x
            // 100..400, y 0..400. The cut therefore starts at x = 400 - 300 = 100 and is 300 wide
            // and 400 high. At 270 the same picture sits at x 0..300, so the cut starts at 0.
            BufferedImage cuttedImg;
            // el ancho es mayor al alto en la imagen original
            if (originalImg.getWidth()>=originalImg.getHeight())
                cuttedImg = cut(imagen,(IPWidth-originalImg.getHeight()),0, originalImg.getHeight(), originalImg.getWidth());
            else
                cuttedImg = cut(imagen,0,0, originalImg.getHeight(), originalImg.getWidth());
            return cuttedImg;
        }
        if (grados==270)
        {
            BufferedImage cuttedImg;

            if (originalImg.getWidth()>=originalImg.getHeight())
                cuttedImg = cut(imagen,0,0, originalImg.getHeight(), originalImg.getWidth());
            else
                cuttedImg = cut(imagen,0,IPHeight-originalImg.getWidth(), originalImg.getHeight(), originalImg.getWidth());
            return cuttedImg;
        }

        return imagen;
    }

    public void CopyFile(String fuente, String destino) throws IOException
    {
        // This is counted on entry, whether or not the copy completes. An existing destination is
        // truncated.
        countCopy++;
        int c;
        FileInputStream fis = new FileInputStream(fuente);
        File f = new File(destino);
        FileOutputStream fos = new FileOutputStream(f);
        while ((c = fis.read()) != -1)
            fos.write(c);
        fis.close();
        fos.close();
    }


    // Cut the Image
    public BufferedImage cut(BufferedImage img, int x, int y , int w, int h)
    {
        return img.getSubimage(x,y,w,h);
    }

    public void FolderToSend(String InputFolder,String OriginalFolder, String destino) throws IOException, InterruptedException
    {
        File dir = new File(InputFolder);
        String path="";
        String pathCopia="";
        File[] files = dir.listFiles();

        // InputFolder is mirrored under destino by cutting OriginalFolder's length off its front.
        // A folder is created before its subfolders are visited, so a single-level mkdir is enough
        // as long as destino exists.
        String destDir = destino + InputFolder.substring(OriginalFolder.length(),InputFolder.length());
        File dire = new File(destDir);

        dire.mkdir();
        NtsImage imagen = null;
        String destFic = "";

        for (int i=0; i < files.length; i++)
        {
            File tmp = files[i];
            try{
                if (tmp.isDirectory())
                {
                    FolderToSend(tmp.getAbsolutePath(),OriginalFolder,destino);
                }
                else if (isImage(tmp.getName().toLowerCase()))
                {
                    path=tmp.getAbsolutePath().toLowerCase();
                    pathCopia="";
                    imagen = null;
                    destFic = "";
                    int k,nCadenas;
                    nCadenas=numParametros;
                    // parametros holds the quality at index 1. From index 3 on it holds triples of
                    // operation, first value and second value. Operation 0 resizes to a x b
                    // pixels, 1 rotates by a degrees, and 2 resizes to a% of the width and b% of
                    // the height. With numParametros of 3 or less no step runs, imagen stays null
                    // and the image ends up in the catch below.
                    for (k=3;k<nCadenas;k+=3)
                    {
                        switch (parametros[k])
                        {
                        case 0:
                            imagen = new NtsImage(path);
                            imagen.setModo(modo);
                            destFic = destino + tmp.getAbsolutePath().substring(OriginalFolder.length(),tmp.getAbsolutePath().length());
                            imagen.setOPpath(destFic);
                            imagen.SvFile=destFic;
                            imagen.reloj=reloj;
                            imagen.numParametros=nCadenas;
                            imagen.reduceToSend(parametros[k+1],parametros[k+2],parametros[1]);
                            break;

                        case 1:
                            imagen = new NtsImage(path);
                            imagen.setModo(modo);
                            destFic = destino + tmp.getAbsolutePath().substring(OriginalFolder.length(),tmp.getAbsolutePath().length());
                            imagen.setOPpath(destFic);
                            imagen.SvFile=destFic;
                            imagen.reloj=reloj;
                            imagen.numParametros=nCadenas;
                            imagen.rotateToSend(parametros[k+1],parametros[1]);
                            break;

                        case 2:
                            imagen = new NtsImage(path);
                            imagen.setModo(modo);
                            destFic = destino + tmp.getAbsolutePath().substring(OriginalFolder.length(),tmp.getAbsolutePath().length());
                            imagen.setOPpath(destFic);
                            imagen.SvFile=destFic;
                            imagen.reloj=reloj;
                            imagen.numParametros=nCadenas;
                            // Percentages apply to the source size, so 1600x1200 with 50 and 50
                            // asks for 800x600. The fit in redimension keeps the proportion in any
                            // case.
                            imagen.reduceToSend((int)(imagen.widthOriginal * ((float)parametros[k+1]/100)),(int)(imagen.heightOriginal * ((float)parametros[k+2]/100)),parametros[1]);
                            break;
                        }
                        // The first step's output name is kept in pathCopia. From the second step
                        // on, the file this step just read, which is the previous step's output,
                        // is deleted. The source read by the first step is never deleted here.
                        if (k==3) { pathCopia = imagen.SvFile; }
                        if (k!=3)  { (new File(path)).delete(); }
                        path=imagen.SvFile;
                    }
                    // The last step's result is moved to the name chosen by the first step. For
                    // example, dest/a.jpg is written first, the next step finds it taken and
                    // writes dest/a_2.jpg, and a_2.jpg is then copied back to a.jpg and deleted.
                    // With a single step the names match and nothing moves.
                    if (!imagen.SvFile.equals(pathCopia))
                    {
                        imagen.CopyFile(imagen.SvFile, pathCopia);
                        (new File(imagen.SvFile)).delete();
                    }

                    // The counts of CopyFile and adjust land on each picture's own instance, and
                    // are added into this walker's.
                    countCopy += imagen.countCopy;
                    countSameSize += imagen.countSameSize;
                    imagen.originalImg.flush();
                    imagen = null;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    public String getIPfile()
    {
        return IPfile;
    }

    public String getOPpath ()
    {
        return OPpath;
    }



    public boolean isBMPPNGTIFImage(String file) {

        StringTokenizer st = new StringTokenizer(file,".");
        int tks = st.countTokens();

        for (int j=1;j<tks;j++)
        {
            st.nextToken();
        }
        String extension = st.nextToken();
        // Only bmp and png match here. tif and the rest take the Toolkit path in loadImage.
        if ( extension.compareTo("bmp") == 0 ||
            extension.compareTo("png") == 0)
            return true;
        else
            return false;

    }

    public boolean isGIFImage(String file) {

        StringTokenizer st = new StringTokenizer(file,".");
        int tks = st.countTokens();

        for (int j=1;j<tks;j++)
        {
            st.nextToken();
        }
        String extension = st.nextToken();
        if ( extension.compareTo("gif") == 0)
            return true;
        else
            return false;

    }




    // Verifies is the image is in a reasonable quality level
    public boolean isGoodQuality(int IPValue, int OPValue)
    {
        // Both bounds are exclusive: 50/100 = 0.5 passes and 50/10 = 5 fails. OPValue 0 gives
        // infinity or NaN, and both are rejected.
        double quality = (double)IPValue/OPValue;

        if (quality > QUALITY_LOWER_BOUND && quality < QUALITY_UPPER_BOUND)
            return true;
        else
            return false;
    }

    public boolean isPNGImage(String file) {

        StringTokenizer st = new StringTokenizer(file,".");
        int tks = st.countTokens();

        for (int j=1;j<tks;j++)
        {
            st.nextToken();
        }
        String extension = st.nextToken();
        if ( extension.compareTo("png") == 0)
            return true;
        else
            return false;

    }


    // Loads the image
    public BufferedImage loadBMPPNGTIF(String img) throws IOException
    {
        File f = new File(img);

        BufferedImage image=ImageIO.read(f);
        return image;
    }


    public boolean loadImage(String pathOriginal) throws IOException
    {
        // Imagen original
        Image tmpImg;
        // Medidor de la imagen
        MediaTracker objMediaTracker;
        // Flag para saber si se cargo correctamente la imagen
        boolean ok = false;

        // Si existe el archivo y hay nombre
        if (pathOriginal != null && pathOriginal != "" && isImage(pathOriginal))
        {
            // Cargando la imagen, obteniendo la imagen original

            if (isBMPPNGTIFImage(pathOriginal)) {
                // ImageIO returns bmp and png fully decoded. Other formats go through Toolkit,
                // which loads asynchronously, hence the MediaTracker wait below.
                originalImg = loadBMPPNGTIF(pathOriginal);
                tmpImg=originalImg;
            }
            else
                tmpImg = Toolkit.getDefaultToolkit().getImage(pathOriginal);

            // Obtenemos un objeto MediaTracker para esperar la carga de la imagen
            objMediaTracker = new MediaTracker(new Container());

            // Metemos la imagen en el objeto MediaTracker
            objMediaTracker.addImage(tmpImg, 0);

            // Esperamos a que la imagen se cargue por completo
            try {
                objMediaTracker.waitForID(0);
            }
            catch (Exception e)
            {
                System.out.println("Error: NtsImage.loadImage:\n " + e);
            }
            // Construimos una imagen
            originalImg = new BufferedImage(tmpImg.getWidth(null), tmpImg.getHeight(null), BufferedImage.TYPE_INT_RGB);

            // The picture is redrawn into a TYPE_INT_RGB copy so every later step works on one
            // pixel type with no alpha. Transparent pixels therefore become black.
            if (originalImg != null) {
                // Obtenemos un objeto gráfico en 2D de la imagen
                Graphics2D objGraphics2D = originalImg.createGraphics();
                // Especificamos un hint (atributo) para lograr la interpolacion bilineal
                objGraphics2D.setRenderingHint (RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR );
                // Redimensionamos la imagen [escalar la imagen.
                objGraphics2D.drawImage(tmpImg, 0, 0, originalImg.getWidth(), originalImg.getHeight(), null);
            }

        }
        // This is reached even when the path check above fails. originalImg must already be set by
        // then, or getWidth throws.
        IPfile = pathOriginal; // Archivo de entrada
        widthOriginal = originalImg.getWidth();  // Anchura de la imagen original
        heightOriginal = originalImg.getHeight(); // Longitud de la imagen original
        ok = true; // Imagen cargada

        if (isBMPPNGTIFImage(pathOriginal)) (new File(pathOriginal+"C")).delete();

        return ok;
    }

    // Cuts the image
    private BufferedImage recut(BufferedImage img, int w, int h)
    {
        // This is a centred crop: 800x600 cut to 600x600 gives offsets 100 and 0. w and h must not
        // exceed the image, or getSubimage throws.
        int offsetX = (img.getWidth()-w)/2;
        int offsetY = (img.getHeight()-h)/2;

        BufferedImage cuttedImg = cut(img,offsetX,offsetY, w, h);

        return cuttedImg;
    }





    // Redimensiona la imagen al ancho y alto dados manteniendo la proporcion original
    public boolean redimension(int width, int height)
    {
        // El resultado de la funcion resize
        boolean ok = true;
        // Ancho de la imagen de entrada
        int IPWidth = widthOriginal;
        // Alto de la imagen de entrada
        int IPHeight = heightOriginal;
        // Ancho de la imagen de salida
        int OPWidth = width;
        // Alto de la imagen de salida
        int OPHeight = height;

        // Proporcion de la imagen original
        double IPproportion;
        // Proporcion de salida
        double OPproportion;



        // Calculamos la proporcion de la imagen original
        IPproportion = (double)IPWidth / IPHeight;

        // Calculamos la proporcion de la imagen de salida
        OPproportion = (double)OPWidth / OPHeight;

        // This fits the image inside the box while keeping the source proportion. For 1600x1200
        // into 800x300 the ratios are 1.33 against 2.67, so the width becomes 300 * 1.33 = 400,
        // giving 400x300.
        if (IPproportion != OPproportion) {
            if (OPproportion > IPproportion) // Quedo muy ancha
                OPWidth = (int)(OPHeight * IPproportion);
            else
                OPHeight = (int)(OPWidth / IPproportion); // Quedo muy alta
        }

        // Ajustamos
        BufferedImage image = adjust(OPWidth, OPHeight);

        // Si se ajusto la imagen
        if (image != null) {
            // Se salva la imagen
            ok = saveImage(image,newNameJPG(this.OPpath));
            this.width = image.getWidth();
            this.height = image.getHeight();
        }
        else {
            ok = false; // La imagen no se pudo salvar
            System.out.println("Error: NtsImage.redimension: Was not possible to adjust the image");
            System.exit(0);
        }

        return ok;
    }

    // Rotates the image
    public boolean rotateImage(int grados)
    {
        // El resultado de la funcion resize
        boolean ok = true;

        // Rotamos
        BufferedImage image = rotate(grados);

        // Si se rotO la imagen
        if (image != null) {
            // Se salva la imagen
            ok = saveImage(image,newNameJPG(OPpath));
            // For 90 and 270 these come out swapped relative to the source.
            width = image.getWidth();
            height = image.getHeight();
        }
        else {
            ok = false; // La imagen no se pudo salvar
            System.out.println("Error: NtsImage.rotate: Was not possible to adjust the image");
            System.exit(0);
        }

        return ok;
    }

    // Redimensiona cortando y cuando en una dimension quedo menor que las asignadas
    public boolean redimensionCut(int width, int height)
    {
        // El resultado de la funcion resize
        boolean ok = true;
        // La imagen original a redimensionar por el alto o por el ancho
        BufferedImage image = adjust(width,height);

        if (image != null)
        {
            // Se corta la imagen
            image = recut(image,width,height);

            if (image != null) {
                // Se salva la imagen
                ok = saveImage(image,newNameJPG(this.OPpath));
            }
            else
                ok = false; // La imagen no se pudo salvar
        }
        else ok = false; // La imagen no se pudo salvar

        this.width = width;
        this.height = height;
        return ok;
    }


    public void reduceToSend(int w,int h, int c) throws IOException, InterruptedException
    {
        try{
            setQuality(c);
            if (isGIFImage(IPfile))
            {
                CopyFile(IPfile,newName(OPpath));
            }
            else
            {
                // PNG files under 100000 bytes are not re-encoded. They are copied as they are, or
                // in modo 0 only reported.
                if (isPNGImage(IPfile) && (new File(IPfile)).length()<100000)
                {
                    if (modo!=0)
                        CopyFile(IPfile,newName(OPpath));
                    else
                    {
                        reloj.jProgressBar.setVisible(false);
                        reloj.label.setText(Cadenas.getCadena("ImagenYaReducida"));
                        Thread.sleep(1000);
                    }

                }

                else // formatos que se pueden generar

                    // Si la orientacion pedida no coincide con la de la imagen se intercambian ancho y alto
                    if ((heightOriginal>widthOriginal && w>h) || (heightOriginal<widthOriginal && w<h))
                    {
                        // The request is flipped to match the source orientation, so a 1200x1600
                        // source asked for 800x600 is fitted to 600x800.
                        redimension(h,w);
                    }
                    else redimension(w,h);
            }
            // reloj must be set in every mode here. It receives the size of the input file.
            reloj.copiar((new File(IPfile)).length());
        }
        catch (Exception e) {
        	e.printStackTrace();
            if (modo==0)
            {
                reloj.jProgressBar.setVisible(false);
                reloj.label.setVisible(true);
                reloj.label.setText(Cadenas.getCadena("ImagenCorrupta"));
                Thread.sleep(1000);
            }
            // The caller must not chain, copy, zip or delete files as if this step had worked.
            throw e;
        } // catch
    }

    public void rotateToSend(int grados,int c) throws IOException, InterruptedException
    {
        try{
            setQuality(c);
            rotateImage(grados);
            reloj.copiar((new File(IPfile)).length());
        }
        catch (Exception e) {
        	e.printStackTrace();
            if (modo==0)
            {
                reloj.jProgressBar.setVisible(false);
                reloj.label.setVisible(true);
                reloj.label.setText(Cadenas.getCadena("ImagenCorrupta"));
                Thread.sleep(1000);
            }
            // The caller must not chain, copy, zip or delete files as if this step had worked.
            throw e;
        } // catch
    }

    // Saves the image
    private boolean saveImage(BufferedImage image, String OPFilePath)
    {
        boolean ok=false;

        System.out.println("llego a Save Image" + OPFilePath);
        // This is set before encoding, so it stays true even if the write fails. ZipToSend reads
        // it to rename the entry to .jpg.
        seSalvo=true;
        // Obtenemos un objeto para el encoder del fichero destino
        JPEGImageEncoder encoder;
        // Parametros que se usaran en el encoder
        JPEGEncodeParam paramsEncoder;
        // Flujo de salida para escribir la extension jpg al fichero destino
        BufferedOutputStream ficheroSalida;

        try {
            // Extension jpg a la salida
            ficheroSalida =
                new BufferedOutputStream(new FileOutputStream(OPFilePath));

            // Obtenemos los parametros de codificacion
            encoder = JPEGCodec.createJPEGEncoder(ficheroSalida);
            paramsEncoder = encoder.getDefaultJPEGEncodeParam(image);
            // The output is always JPEG whatever the file name. Quality 50 gives 0.5 here.
            paramsEncoder.setQuality(quality/100f, false);
            encoder.setJPEGEncodeParam(paramsEncoder);

            // Guardamos el fichero en formato JPG
            encoder.encode(image);

            // Procedemos a cerrar la salida
            ficheroSalida.close();
            ok = true;
        }
        catch (Exception e) {
        	e.printStackTrace();
            System.out.println("NtsImage.saveImage: Error in the output file:\n " + e);
            reloj.label.setText("SaveImage: Error in the output file:\n " + e);
        }
        return ok;
    }


    public void setModo(int modo)
    {
        this.modo=modo;
    }

    // Set the new outputfile path
    public void setOPpath (String path)
    {
        OPpath = path;
    }

    // Sets the quality of the image
    public void setQuality(int c)
    {
        // The value is clamped to 0..100, so 150 becomes 100 and -5 becomes 0.
        quality=Math.max(0, Math.min(c, 100));
    }

    // Public methods of NtsImage
    public NtsImage(BufferedImage img) {
        quality = QUALITY_DEFAULT; // seting the by default quality
        OPpath = "./"; // seting the current folder as the path to write the image
        IPfile=""; // Inicializada
        originalImg = img; // Imagen original
        widthOriginal = img.getWidth();  // Anchura de la imagen original
        heightOriginal = img.getHeight(); // Longitud de la imagen original
    }


    public NtsImage() {
        quality = QUALITY_DEFAULT; // seting the by default quality
        OPpath = "./"; // seting the current folder as the path to write the image
        IPfile=""; // Inicializada
        originalImg = null; // Imagen original
        // -1 marks that no image is loaded.
        widthOriginal = -1;  // Anchura de la imagen original
        heightOriginal = -1; // Longitud de la imagen original
    }


    public NtsImage(Image img)
        {
        quality = QUALITY_DEFAULT; // seting the by default quality
        OPpath = "./"; // seting the current folder as the path to write the image
        IPfile=""; // Inicializada
        widthOriginal = img.getWidth(null);  // Anchura de la imagen original
        heightOriginal = img.getHeight(null); // Longitud de la imagen original
        // Only the size is taken from img. Its pixels are not drawn, so originalImg starts black.
        // img must be fully loaded, since getWidth(null) gives -1 otherwise and the BufferedImage
        // constructor rejects that.
        originalImg = new BufferedImage(widthOriginal, heightOriginal, BufferedImage.TYPE_INT_RGB); // imagen original
    }

    public NtsImage(String filepath) throws IOException
        {
        quality = QUALITY_DEFAULT; // seting the by default quality
        OPpath = "./"; // seting the current folder as the path to write the image
        IPfile=filepath; // Inicializando el path
        boolean ok; // resultado de la carga de la imagen

        ok = loadImage(filepath); // Se carga la imagen original

        if (ok) { //si se cargo la imagen
            widthOriginal = originalImg.getWidth();  // Anchura de la imagen original
            heightOriginal = originalImg.getHeight(); // Longitud de la imagen original
        }
        else {
            System.out.println("NtsImage.NtsImage(path): The image could not be loaded from the path " + filepath);
        }
    }

    public void ZipToSend(String InputFolder,String OriginalFolder,ZipOutputStream zip) throws IOException, InterruptedException
    {
    	byte[] buf = new byte[1024];
        File dir = new File(InputFolder);
        String nombreRaiz=(new File(OriginalFolder)).getName();
        ZipOutputStream out = null;
    	String path="";
        String pathCopia="";
        String OutFileName = "";
        boolean raiz=false;//significa que es una llamada recursiva

        // Only the outermost call, with zip null, opens the archive, next to OriginalFolder and
        // named after it. C:\fotos gives C:\fotos.zip, or C:\fotos_2.zip if that exists. Recursive
        // calls share the stream, and raiz ensures only the opener closes it.
        if (zip==null)
        {
            String outFilename = newName((new File(OriginalFolder)).getParentFile().getAbsolutePath() +"\\"+ nombreRaiz +".zip");
            out= new ZipOutputStream(new FileOutputStream(outFilename));
            raiz=true;
        }
        else
            out=zip;

    	File[] files = dir.listFiles();

        for (int i=0; i < files.length; i++)
        {
            File tmp = files[i];
            try
            {
                if (tmp.isDirectory())
                {
                    ZipToSend(tmp.getAbsolutePath(),OriginalFolder, out);
                }
                else if (isImage(tmp.getName().toLowerCase()))
                {
                    path=tmp.getAbsolutePath().toLowerCase();
                    pathCopia="";
                    NtsImage imagen = null;
                    int k,nCadenas;
                    nCadenas=numParametros;
                    for (k=3;k<nCadenas;k+=3)
                    {
                        switch (parametros[k])
                        {
                        case 0:
                            imagen = new NtsImage(path);
                            imagen.setModo(modo);
                            // Output goes beside the source. Since the source exists, newNameJPG
                            // always picks a numbered name, so the source is not overwritten. The
                            // result is deleted once it has been zipped.
                            imagen.setOPpath(path);
                            imagen.SvFile=path;
                            imagen.reloj=reloj;
                            imagen.numParametros=nCadenas;
                            imagen.reduceToSend(parametros[k+1],parametros[k+2],parametros[1]);
                            break;

                        case 1:
                            imagen = new NtsImage(path);
                            imagen.setModo(modo);
                            imagen.setOPpath(path);
                            imagen.SvFile=path;
                            imagen.reloj=reloj;
                            imagen.numParametros=nCadenas;
                            imagen.rotateToSend(parametros[k+1],parametros[1]);
                            break;

                        case 2:
                            imagen = new NtsImage(path);
                            imagen.setModo(modo);
                            imagen.setOPpath(path);
                            imagen.SvFile=path;
                            imagen.reloj=reloj;
                            imagen.numParametros=nCadenas;
                            imagen.reduceToSend((int)(imagen.widthOriginal * ((float)parametros[k+1]/100)),(int)(imagen.heightOriginal * ((float)parametros[k+2]/100)),parametros[1]);
                            break;
                        }
                        // This is the same chaining as in FolderToSend: intermediate results are
                        // deleted and the last one ends up under the first step's name.
                        if (k==3) { pathCopia = imagen.SvFile;}
                        if (k!=3) { (new File(path)).delete(); }
                        path=imagen.SvFile;
                    }
                    if (!imagen.SvFile.equals(pathCopia))
                    {
                        imagen.CopyFile(imagen.SvFile, pathCopia);
                        (new File(imagen.SvFile)).delete();
                    }

                    countCopy += imagen.countCopy;
                    countSameSize += imagen.countSameSize;
                    imagen.originalImg.flush();

                    // The result stands under the first step's name once the chain is moved back.
                    OutFileName = pathCopia;
                    InputStream in;
                    in = new FileInputStream(OutFileName);
                    String OutFileZip;
                    // seSalvo belongs to the last step's instance. When that step wrote a JPEG,
                    // the entry takes .jpg in place of the last four characters, so
                    // fotos\viaje\a.png becomes fotos\viaje\a.jpg.
                    if (!imagen.seSalvo) {
                        OutFileZip = lessAbsolutePath(tmp.getAbsolutePath(),OriginalFolder);
                    }
                    else {
                    	// La imagen se guardo como jpg
                    	OutFileZip = lessAbsolutePath(tmp.getAbsolutePath(),OriginalFolder);
                    	OutFileZip = OutFileZip.substring(0,OutFileZip.length()-4)+".jpg";
                    }
                    System.out.println(OutFileZip);
                    out.putNextEntry(new ZipEntry(OutFileZip));
                    // Transfer bytes from the current file to the zip file
                    int len;
                    while((len = in.read(buf)) > 0)
                     	out.write(buf, 0, len);

                    // Complete the entry
                    out.closeEntry();
                    in.close();
                    (new File(OutFileName)).delete();
                }
            }
            catch (Exception e)
            {
                // A failure skips this file only, and the walk goes on with the next entry.
                System.out.println("Imagen Corrupta: " + tmp.getAbsolutePath().toLowerCase());
                e.printStackTrace();
            }
        }
        if (raiz) out.close();
    }

}
