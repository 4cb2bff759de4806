/*
 * Starts the program by reading the last opened file name from ultimo/ultimo.txt under dirU, then
 * opening and showing a JInterface with it.
 */
package principal;

import interfacegrafica.JInterface;

import java.io.RandomAccessFile;

import javax.swing.ImageIcon;

public class SOM_A{
  static String dirU = ".";
  static String ultimoarquivo = "";
  static ImageIcon iconeA ;
  static String barra;
  static String arq_recuperacao;

  public static void main(String [] argv){

    barra = System.getProperty("file.separator");
    arq_recuperacao = dirU + barra + "ultimo" + barra + "ultimo.txt" ;
    JInterface interfac;
    try{
      RandomAccessFile arqRAF = new RandomAccessFile(arq_recuperacao,"rw");
      ultimoarquivo = arqRAF.readLine().trim();
      arqRAF.close();
    }catch(Exception e){};
    interfac = new JInterface(ultimoarquivo);
	  /** O icone está no diretorio dirU/img/icones **/
    iconeA = new ImageIcon(dirU + "/img/icones/gtk-add.png");
    interfac.setIconImage(iconeA.getImage());
    interfac.setVisible(true);
    // Once the window is visible, a set advertFLAG makes abrirCarta run once with null before the
    // flag is cleared.
    if(interfac.advertFLAG){
      interfac.abrirCarta(null);
      interfac.advertFLAG = false;
    }
  }
}
