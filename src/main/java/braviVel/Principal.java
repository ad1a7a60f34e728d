/*
 * Acts both as the command-line entry point of an image tool and as the manager of its custom
 * buttons. main loads the text table and then takes one of two paths. With the first argument
 * "nuevoboton" or "menu" it opens a Swing window. Otherwise it reads an integer config file, shows
 * a Reloj progress window and hands the path to NtsImage as a single file, a zip or a folder, as
 * the first config value picks. The static helpers all work in the folder holding image.jar:
 * botones.txt lists button names, crearFicBoton writes three config files per name, and a .reg
 * file rebuilt from the list is imported with the reg tool.
 */
package braviVel;

import Utils.Cadenas;
import Utils.NtsImage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class Principal {

	/**
	 * Expects args[0] as an image path or keyword and args[1] as a config path. A missing argument
	 * throws inside the try and ends in the generic error message.
	 */
	public static void main(String[] args) throws IOException, InterruptedException, ClassNotFoundException, InstantiationException, IllegalAccessException, UnsupportedLookAndFeelException {
		boolean grafico = false;
		//iniciar cadenas
		{
			URL archivoTxt = Principal.class.getResource("textos");
			String rutaRecurso = archivoTxt.getFile();
			rutaRecurso = rutaRecurso.replaceAll("%20", " ");
			// Inside the jar, the resource URL looks like
			// "file:/C:/app/image.jar!/braviVel/textos". partes[0] is then "file:/C:/app/", and
			// substring(6) drops "file:/" to give "C:/app/textos". Only "%20" is decoded, so other
			// escaped characters stay encoded.
			String[] partes = rutaRecurso.split("image.jar!");
			// Outside a jar the split leaves one part, and the resource path is used as it is.
			if(partes.length<2){
				Cadenas.cargarTextos(rutaRecurso);
			}else{
				rutaRecurso = partes[0] + "textos";
				Cadenas.cargarTextos(rutaRecurso.substring(6, rutaRecurso.length()));
			}
		}
		
		//tools
			Reloj reloj = new Reloj();
			String path = "";
			String pathCopia = "";
			String config = "";
			// Slots the config does not fill stay -1. Index 0 selects the mode, index 1 is passed
			// to every NtsImage operation, and operation triples start at index 3.
			int[] parametros = new int[100];
			for (int i = 0; i < 100; i++) {
				parametros[i] = -1;
			}
			int count = 0;
			long size = 0;
			NtsImage imagen = null;
			int nCadenas = 0;

		try {
			
			path = args[0].toLowerCase();
			config = args[1];
			
			if(path.equals("nuevoboton")){
				//nuevo boton
				UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
				MainWindow ventana = new MainWindow();
				ventana.setVisible(true);
				ventana.pnBotones.setVisible(false);
				ventana.pnNuevo.setVisible(true);
				grafico = true;
			
			}else if(path.equals("menu")){
				//menu
				UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
				MainWindow ventana = new MainWindow();
				ayuda ayudaVentana = new ayuda(ventana);
				ayudaVentana.setVisible(true);
				grafico = true;
				
			}
			
			// Only this command-line path uses the progress window; the graphical branches fall
			// through and return, leaving their windows open.
			if(!grafico){
				reloj.setVisible(true);
				new Martillo(reloj).start();
				
				if(!new File(config).exists()){
					reloj.jProgressBar.setVisible(false);
					reloj.label.setVisible(true);
					System.out.println("error principal: " + Cadenas.getCadena("ErrorNoFic") + config);
					reloj.label.setText(Cadenas.getCadena("ErrorNoFic") + config);
					Thread.sleep(1000);
					System.exit(-1);
				}
				String[] cadenas = new String[100];
				FileInputStream in = new FileInputStream(config);
				int i=0;
				int c;
				for(int j=0;j<100;j++){
					cadenas[j]="";
				}
				// A line starting with '#' is skipped up to and including its '\n', so comment
				// lines do not use a slot. The '\r' of a "\r\n" line end is cut off at each '\n'.
				// At most 100 value lines fit.
				while((c = in.read()) != -1){
					if(c == '#'){
						while((c = in.read()) != '\n' && c != -1);
						continue;
					}
					if(c == '\n'){
						if(cadenas[i].endsWith("\r")) cadenas[i] = cadenas[i].substring(0,cadenas[i].length()-1);
						i++;
						continue;
					}
					cadenas[i] += (char)c;
				}
				// The last line has no '\n' to count it, so i is stepped once more. A config
				// ending in a line break therefore leaves an empty last slot, and Integer.parseInt
				// rejects it, which sends the run to the catch block, as any non-numeric line
				// does.
				i++;
				nCadenas = i;
				in.close();

				for(int j=0;j<nCadenas;j++){
					parametros[j] = Integer.parseInt(cadenas[j]);
				}

				if(!new File(path).exists()){
					reloj.jProgressBar.setVisible(false);
					reloj.label.setVisible(true);
					System.out.println("error principal: " + Cadenas.getCadena("ErrorNoFic") + path);
					reloj.label.setText(Cadenas.getCadena("ErrorNoFic") + path);
					Thread.sleep(1000);
					System.exit(-1);
				}

				// Progress is sized as operations times images. Each operation takes three lines
				// after the three header lines, so a 9-line config holds 9/3-1 = 2 operations, and
				// a folder of 10 images gives 20.
				if(parametros[0] != 0){
					count = NtsImage.countImages(path);
					size = NtsImage.sizeImages(path);
					reloj.setImagenes(count*((nCadenas/3)-1));
					reloj.setTamanyo(size);
				}else{
					reloj.setImagenes(1 * ((nCadenas/3)-1));
					reloj.setTamanyo(new File(path).length());
				}

				switch (parametros[0]) {
				case 0: {//archivo
					// Operations are triples (code, x, y) read from index 3, and each step's
					// output becomes the next step's input in path. With no operation lines,
					// imagen stays null and the check after the loop throws into the catch block.
					for(int k=3;k<nCadenas;k+=3){
						switch (parametros[k]) {
						case 0:{
							imagen = new NtsImage(path);
							imagen.setModo(0);
							imagen.setOPpath(path);
							// SvFile is set to the input before the call and read back after it as
							// this step's output.
							imagen.SvFile = path;
							imagen.reloj = reloj;
							imagen.numParametros = nCadenas;
							//reducir
							imagen.reduceToSend(parametros[k+1], parametros[k+2], parametros[1]);
						}break;
						case 1:{
							imagen = new NtsImage(path);
							imagen.setModo(0);
							imagen.setOPpath(path);
							imagen.SvFile = path;
							imagen.reloj = reloj;
							imagen.numParametros = nCadenas;
							//rotar
							imagen.rotateToSend(parametros[k+1], parametros[1]);
						}break;
						// Code 2 scales by percent of the original size: a 1000x800 image with x
						// 50 and y 25 is reduced to 500x200.
						case 2:{
							imagen = new NtsImage(path);
							imagen.setModo(0);
							imagen.setOPpath(path);
							imagen.SvFile = path;
							imagen.reloj = reloj;
							imagen.numParametros = nCadenas;
							//reducir %
							imagen.reduceToSend((int)(imagen.widthOriginal * ((float)parametros[k+1] / 100)), (int)(imagen.heightOriginal * ((float)parametros[k+2] / 100)), parametros[1]);
						}break;

						// An unknown operation code stops the run and shows its number.
						default:{
							reloj.jProgressBar.setVisible(false);
							reloj.label.setText(Cadenas.getCadena("OperacionNoPermitida") + ": " + parametros[k]);
							Thread.sleep(1000);
							System.exit(-1);
						}
						}
						// The first step's output is kept as the place where the final result must
						// end up.
						if(k==3){
							pathCopia = imagen.SvFile;
						}
						// From the second step on, the file in path is the previous step's output
						// and is deleted once consumed.
						if(k!=3){
							new File(path).delete();
						}
						path = imagen.SvFile;
					}
					// When the chain ends on a different file, that file is copied over the first
					// step's output and then removed, so the result ends at pathCopia either way.
					if(!imagen.SvFile.equals(pathCopia)){
						imagen.CopyFile(imagen.SvFile, pathCopia);
						new File(imagen.SvFile).delete();
					}
				}break;
				case 1:{//archivo>Zip
					imagen = new NtsImage();
					imagen.setModo(1);
					imagen.reloj = reloj;
					// Zip and folder modes hand over the whole parameter array and its length
					// instead of looping over operations here.
					imagen.parametros = parametros;
					imagen.numParametros = nCadenas;
					//comprimir archivo
					imagen.ZipToSend(path, path, null);

				}break;
				case 2:{//carpeta
					imagen = new NtsImage();
					imagen.setModo(2);
					imagen.reloj = reloj;
					imagen.parametros = parametros;
					imagen.numParametros = nCadenas;
					String nombreRaiz = path;
					// Picks the first free sibling name counting up from _2: if name_2 exists and
					// name_3 does not, the target root is name_3.
					int j = 2;
					while(new File(nombreRaiz +"_"+j).exists()){
						j++;
					}
					File dire;
					dire = new File(nombreRaiz +"_"+j);
					nombreRaiz += "_"+j;
					System.out.println(dire.getAbsolutePath());
					imagen.FolderToSend(path, path,nombreRaiz);

				}break;
				}
				
				// The summary combines the count from countImages with the counters NtsImage
				// keeps.
				if(parametros[0] != 0){
					reloj.jProgressBar.setVisible(false);
					reloj.label.setText(count+Cadenas.getCadena("ImgProcesadas")+imagen.countSameSize+Cadenas.getCadena("ImgSinRedim")+imagen.countCopy+Cadenas.getCadena("ImgCopiadas"));
				}
				// The one-second pause keeps the last message readable before the process exits.
				Thread.sleep(1000);
				System.exit(-1);
			}			

		} catch (Exception e) {
			e.printStackTrace();
			reloj.jProgressBar.setVisible(false);
			reloj.label.setVisible(true);
			reloj.label.setText(Cadenas.getCadena("ErrorInesperado"));
			Thread.sleep(2000);
			System.exit(-1);
		}
	}

	// NUEVOBOTON
	public static boolean nuevoBoton(String nuevoNombre) throws IOException, InterruptedException {
		// Returns false without writing anything when the name already exists. Otherwise it
		// appends the name to botones.txt, rebuilds the whole registry submenu from the list and
		// imports it.
		String destino = directorioActual();
		System.out.println(destino);
		ArrayList nombres = cargarBotones();
		// The three replaces double every backslash for the .reg string values, so C:\app\ becomes
		// C:\\app\\.
		destino = destino.replace('\\', '!');
		destino = destino.replaceAll("!","!!");
		destino = destino.replace('!', '\\');
		
		// The header's final '#' line is closed by the line break before the first name, and
		// cargarBotones skips that break along with the comment.
		String contenidoBotones = "#----------LISTA--BOTONES--PERSONALIZADOS---------------------\r\n#-------------------------------------------------------------\r\n#";
		String contenidoReg = "Windows Registry Editor Version 5.00";
		contenidoReg += "\r\n[HKEY_LOCAL_MACHINE\\SOFTWARE\\ntsThunder\\submenu]";
		
		// The loop runs one extra time to add the new name last. Each name gets three values
		// (plain, f and z) that launch image.jar with the clicked path (%1) and the name's .txt,
		// F.txt or Z.txt config.
		for(int i=0;i<nombres.size()+1;i++){
			String nombre = "";
			if(i<nombres.size()){
				nombre = (String) nombres.get(i);
				// Duplicates are matched case-insensitively, as in eliminarBoton, and nothing
				// is written.
				if(nuevoNombre.toLowerCase().equals(nombre.toLowerCase())){
					return false;
				}
			}else{
				nombre = nuevoNombre;
			}
			contenidoBotones += "\r\n" + nombre;
			contenidoReg	+= "\r\n\""+nombre+"\"=\"javaw,-jar \\\""+destino+"image.jar\\\" %1 \\\""+destino+nombre+".txt\\\"\""
							+ "\r\n\""+nombre+"f\"=\"javaw,-jar \\\""+destino+"image.jar\\\" %1 \\\""+destino+nombre+"F.txt\\\"\""
							+ "\r\n\""+nombre+"z\"=\"javaw,-jar \\\""+destino+"image.jar\\\" %1 \\\""+destino+nombre+"Z.txt\\\"\"";
		}
		
		// The submenu key is deleted first so the import leaves only the listed names.
		Runtime.getRuntime().exec(new String[]{"reg","delete","HKLM\\Software\\ntsThunder\\submenu","/f"});
		
		// These fixed entries pass "nuevoBoton vacio", which main lowercases to the nuevoboton
		// keyword to open the new-button panel.
		contenidoReg	+= "\r\n\""+Cadenas.getCadena("nuevoBoton")+"\"=\"javaw,-jar \\\""+destino+"image.jar\\\" nuevoBoton vacio \""
						+ "\r\n\""+Cadenas.getCadena("nuevoBoton")+"f\"=\"javaw,-jar \\\""+destino+"image.jar\\\" nuevoBoton vacio \""
						+ "\r\n\""+Cadenas.getCadena("nuevoBoton")+"z\"=\"javaw,-jar \\\""+destino+"image.jar\\\" nuevoBoton vacio \""
						+ "\r\n";
		System.out.println("guardando: "+destino+"braviVel.reg");
		FileWriter escritorBotones = new FileWriter(destino+"botones.txt");
		FileWriter escritorReg = new FileWriter(destino+"braviVel.reg");
		escritorBotones.write(contenidoBotones);
		escritorBotones.close();
		escritorReg.write(contenidoReg);
		escritorReg.close();
		// exec does not wait for reg to finish, and this pause sits between the delete and the
		// import.
		Thread.sleep(1000);
		Runtime.getRuntime().exec(new String[]{"reg","import",destino+"braviVel.reg"});
		
		return true;
	}

	/**
	 * Removes every name matching case-insensitively; if none matches, it returns false and
	 * changes nothing. The rewritten botones.txt has no header and starts with a line break, and
	 * cargarBotones drops the resulting empty first line.
	 */
	public static boolean eliminarBoton(String nombre) throws IOException, InterruptedException {
		String destino = directorioActual();
		String nuevaLista = "";
		boolean retorno = false;
		System.out.println(destino);
		ArrayList nombres = cargarBotones();
		destino = destino.replace('\\', '!');
		destino = destino.replaceAll("!","!!");
		destino = destino.replace('!', '\\');
		
		for(int i=0; i<nombres.size();i++){
			if(nombre.toLowerCase().equals(((String)nombres.get(i)).toLowerCase())){
				retorno = true;
			  }else{
				 nuevaLista += "\r\n"+nombres.get(i);
			}
		}
		if(retorno){
			System.out.println(nuevaLista);
			FileWriter escritorBotones = new FileWriter(destino+"botones.txt");
			escritorBotones.write(nuevaLista);
			escritorBotones.close();
			Runtime.getRuntime().exec(new String[]{"reg","delete","HKLM\\Software\\ntsThunder\\submenu","/f"});
			
			// The config files are deleted under the spelling passed in, not the stored one.
			new File(destino+nombre+".txt").delete();
			new File(destino+nombre+"F.txt").delete();
			new File(destino+nombre+"Z.txt").delete();
			
			String contenidoReg = "Windows Registry Editor Version 5.00";
			contenidoReg += "\r\n[HKEY_LOCAL_MACHINE\\SOFTWARE\\ntsThunder\\submenu]";
			
			// The remaining names are written to the registry the same way nuevoBoton writes them.
			for(int i=0;i<nombres.size();i++){
				if(nombre.toLowerCase().equals(((String)nombres.get(i)).toLowerCase())){
					retorno = true;
				}else{
					String nombre2 = (String) nombres.get(i);
					contenidoReg	+= "\r\n\""+nombre2+"\"=\"javaw,-jar \\\""+destino+"image.jar\\\" %1 \\\""+destino+nombre2+".txt\\\"\""
					+ "\r\n\""+nombre2+"f\"=\"javaw,-jar \\\""+destino+"image.jar\\\" %1 \\\""+destino+nombre2+"F.txt\\\"\""
					+ "\r\n\""+nombre2+"z\"=\"javaw,-jar \\\""+destino+"image.jar\\\" %1 \\\""+destino+nombre2+"Z.txt\\\"\"";
				}
			}
			contenidoReg	+= "\r\n\""+Cadenas.getCadena("nuevoBoton")+"\"=\"javaw,-jar \\\""+destino+"image.jar\\\" nuevoBoton vacio \""
							+ "\r\n\""+Cadenas.getCadena("nuevoBoton")+"f\"=\"javaw,-jar \\\""+destino+"image.jar\\\" nuevoBoton vacio \""
							+ "\r\n\""+Cadenas.getCadena("nuevoBoton")+"z\"=\"javaw,-jar \\\""+destino+"image.jar\\\" nuevoBoton vacio \""
							+ "\r\n";

			FileWriter escritorReg = new FileWriter(destino+"braviVel.reg");
			escritorReg.write(contenidoReg);
			escritorReg.close();
			Thread.sleep(1000);
			Runtime.getRuntime().exec(new String[]{"reg","import",destino+"braviVel.reg"});
		}
		return retorno;
	}
	
	/**
	 * Returns the folder holding image.jar with a trailing separator, so callers append file names
	 * directly.
	 */
	public static String directorioActual(){
		String retorno = "";
		URL archivoTxt = Principal.class.getResource("textos");
		String ruta = archivoTxt.getFile();
		ruta = ruta.replaceAll("%20", " ");
		String[] partes = ruta.split("image.jar!");
		retorno = partes[0];
		retorno = retorno.substring(6, retorno.length());
		
		return retorno;
	}
	
	/**
	 * Writes the same six value lines to three files, differing only in mode: 0 in name.txt, 1 in
	 * nameZ.txt and 2 in nameF.txt, matching the plain, z and f registry values. Six lines give
	 * main an nCadenas of 6, which is one operation triple. No break follows the last value, since
	 * main would read a trailing one as an empty line it cannot parse.
	 */
	public static void crearFicBoton(String nombre, int operacion, int x, int y, int calidad) throws IOException {
		String destino = directorioActual();
		FileWriter escritorNormal = new FileWriter(destino+nombre+".txt");
		FileWriter escritorZ = new FileWriter(destino+nombre+"Z.txt");
		FileWriter escritorF = new FileWriter(destino+nombre+"F.txt");
		String contenido = "", contenidoZ = "", contenidoF = "";
		
		//normal
		contenido += "#modo";
		contenido += "\r\n0";
		contenido += "\r\n#calidad";
		contenido += "\r\n"+calidad;
		contenido += "\r\n#visible";
		contenido += "\r\n1";
		contenido += "\r\n#operacion";
		contenido += "\r\n"+operacion;
		contenido += "\r\n"+x;
		contenido += "\r\n"+y;
		//Zip
		contenidoZ += "#modo";
		contenidoZ += "\r\n1";
		contenidoZ += "\r\n#calidad";
		contenidoZ += "\r\n"+calidad;
		contenidoZ += "\r\n#visible";
		contenidoZ += "\r\n1";
		contenidoZ += "\r\n#operacion";
		contenidoZ += "\r\n"+operacion;
		contenidoZ += "\r\n"+x;
		contenidoZ += "\r\n"+y;
		//F
		contenidoF += "#modo";
		contenidoF += "\r\n2";
		contenidoF += "\r\n#calidad";
		contenidoF += "\r\n"+calidad;
		contenidoF += "\r\n#visible";
		contenidoF += "\r\n1";
		contenidoF += "\r\n#operacion";
		contenidoF += "\r\n"+operacion;
		contenidoF += "\r\n"+x;
		contenidoF += "\r\n"+y;
		
		escritorNormal.write(contenido);
		escritorZ.write(contenidoZ);
		escritorF.write(contenidoF);
		escritorZ.close();
		escritorNormal.close();
		escritorF.close();
	}
	
	/**
	 * Returns the non-empty, non-comment lines of botones.txt. The character before each '\n' is
	 * cut as the '\r' of a "\r\n" ending, and a last line without a break is kept whole. For the
	 * list "\r\nA\r\nB" written by eliminarBoton, the first slot "\r" is cut to "" and dropped,
	 * leaving A and B.
	 */
	public static ArrayList cargarBotones() throws IOException{
		String destino = directorioActual();
		ArrayList nombres = new ArrayList();
		
		//leer texto
		String[] cadenas = new String[100000];
		FileInputStream in = new FileInputStream(destino+"//"+"botones.txt");
		int i=0;
		int c;
		for(int j=0;j<10000;j++){
			cadenas[j]="";
		}
		while((c = in.read()) != -1){
			if(c == '#'){
				while((c = in.read()) != '\n' && c != -1);
				continue;
			}
			if(c == '\n'){
				cadenas[i] = cadenas[i].substring(0,cadenas[i].length()-1);
				i++;
				continue;
			}
			cadenas[i] += (char)c;
		}
		i++;
		in.close();
		
		for(int x=0;x<i;x++){
			if(!cadenas[x].equals("")){
				nombres.add(cadenas[x]);
			}
		}
		return nombres;
	}
}
