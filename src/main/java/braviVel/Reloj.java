/*
 * Shows a small borderless 335x70 progress window centered on screen, with an animated icon plus a
 * bar and a message label that share the same bounds. Callers hide the bar and show the label to
 * display text. Progress is measured in bytes: setTamanyo stores the total, and each copiar call
 * adds a copied size, moves the bar and advances the icon one frame.
 */
package braviVel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.border.Border;

public class Reloj extends JFrame {
	private static final long serialVersionUID = 1L;
	public JProgressBar jProgressBar = null;
	public JLabel label = null;
	public JLabel img = null;
	public  JLabel background = new JLabel();
	/**
	 * imagenes and copiadas are only stored; the byte fields alone drive the bar.
	 */
	public int imagenes = 0;
	public int copiadas = 0;
	public long tamanyo = 0;
	public long tamanyoCopiado = 0;
	public int numAnima = 0;
	public  Color rojo = new Color(136, 34, 9);

	public Reloj(){
		initialize();
	}

	private void initialize() {
		this.setUndecorated(true);
		this.setVisible(false);
		// With no layout manager each component is placed by its setBounds, so the
		// BorderLayout.CENTER constraint below has no effect.
		this.setLayout(null);
		this.setResizable(false);
		Image pic = new ImageIcon(Principal.class.getResource("bravivel.png")).getImage();
		this.setIconImage(pic);
		this.setBackground(Color.WHITE);
		this.getContentPane().setBackground(Color.WHITE);
		this.setTitle("nts | thunder");


		label = new JLabel();
		label.setFont(new Font("Arial", Font.PLAIN, 11));
		label.setForeground(rojo);
		label.setBounds(60, 22,250,30);

		background.setBounds(0, 0, 335, 70);
		background.setIcon(new ImageIcon(Principal.class.getResource("marco.png")));
		
		img = new JLabel();
		img.setBounds(20,20,32,32);
		animacion(numAnima);

	
		this.setSize(new Dimension(335, 70));
		this.setLocation(0,0);
	    // Components added earlier paint on top, so the background image is added last to stay
	    // behind the rest.
	    this.add(getJProgressBar(), BorderLayout.CENTER);
	    this.add(img);
	    this.add(label);
	    this.add(background);
		// The bar exists by now because getJProgressBar created it in the add above.
		jProgressBar.setStringPainted(true);
		//Centra la ventana		
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();
		// The frame is clamped to the screen and then centered; on a 1920x1080 screen it lands at
		// (792, 505).
		if (frameSize.height > screenSize.height)
			frameSize.height = screenSize.height;
		if (frameSize.width > screenSize.width)
			frameSize.width = screenSize.width;
		this.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
	}

	public void next(){
		numAnima++;
		// Keeps the frame index cycling from 0 to 5 and back to 0.
		numAnima = numAnima%6;
		animacion(numAnima);
	}
	
	/**
	 * Indices 0 to 5 show frames 1, 2, 3, 4, 3, 2 so the icon swings back and forth; any other
	 * index shows frame 1.
	 */
	public void animacion(int iter){
		int numero = 1;
		switch (iter) {
		case 0:{numero=1;}break;
		case 1:{numero=2;}break;
		case 2:{numero=3;}break;
		case 3:{numero=4;}break;
		case 4:{numero=3;}break;
		case 5:{numero=2;}break;
		}
		String path = "frame_"+numero+".png";
		img.setIcon(new ImageIcon(Principal.class.getResource(path)));
	}
	
	private JProgressBar getJProgressBar() {
		if (jProgressBar == null) {
			jProgressBar = new JProgressBar();
			jProgressBar.setBackground(Color.WHITE);
			jProgressBar.setForeground(rojo);
			Border bordeNegro = BorderFactory.createLineBorder(Color.BLACK, 1);
			jProgressBar.setBorderPainted(false);
			jProgressBar.setBorder(bordeNegro);

			jProgressBar.setBounds(60, 22,250,30);
		}
		return jProgressBar;
	}
	
	public void setImagenes(int valor){
		imagenes = valor;
	}
	
	public void setTamanyo(long valor){
		tamanyo = valor;
	}
	
	public void setCopiadas (int valor){
		copiadas = valor;
	}
	
	public void copiar(long tam){
		copiadas++;
		tamanyoCopiado += tam;
		// The percentage is computed in double, so copying 250 of 1000 bytes sets 25 instead of
		// integer division truncating to 0 first.
		jProgressBar.setValue((int)((double)tamanyoCopiado/tamanyo*100));
		this.next();
	}
}
