/*
 * Opens a small window where the user types a new value for one of seven numeric settings read
 * from editor.interFACE.car. The four-argument constructor stores its arguments in static fields
 * and schedules createAndShowGUI on the Swing event thread. That method builds the frame and a
 * second instance through the no-argument constructor, which reads those statics, shows the
 * current value and wires the buttons. Aplicar parses the text as a float, passes it with the
 * parameter index to the editor's replaceVAL and closes the window; Cancelar only closes it.
 */
package interfacegrafica;

import interpretador.CartaSOM_A;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;

/**
 * Dialog that edits one numeric parameter of the score. Its state is handed over in static fields;
 * each open dialog keeps its own target and parameter.
 */
public class JParametroVAL extends JPanel 
	{
   static JFrame frame;
   JTextArea output;
   JList list;   
   JTable table;
   String newline = "\n";
   private JTextField campoA = new JTextField(12);
   JButton botConfirma = new JButton("Aplicar");
   JButton botDesiste = new JButton("Cancelar");   
   static CartaSOM_A carta=null;
   static String titulo="";
   static JEditor editor=null;
   JPanel controlPane;
   JSplitPane splitPane;
   static int parametro; 
   /**
    * The statics are assigned before invokeLater because createAndShowGUI runs later on the event
    * thread and reads them; the panel built by this constructor stays empty, and the visible one
    * is created there.
    */
   public JParametroVAL(CartaSOM_A carta, JEditor editor, String titulo, int parm) 
     {
     JParametroVAL.carta=carta;
     JParametroVAL.editor=editor;
     JParametroVAL.titulo=titulo;
     JParametroVAL.parametro=parm;
     SwingUtilities.invokeLater(new Runnable() {
          public void run() {
              createAndShowGUI();
          }
      });
   }
   private static void createAndShowGUI()
   	{
  	//Cria e configura a Janela.
  	frame = new JFrame(titulo);
    	String dirU=".";
  	ImageIcon iconeA = new ImageIcon(dirU+"/img/icones/gtk-add.png");	  
  	frame.setIconImage (iconeA.getImage());
   //Cria e configura o conteudo do panel -- standard JPanel
   JParametroVAL trans = new JParametroVAL();
   trans.setOpaque(true); //content panes must be opaque
   frame.setContentPane(trans);
   //Exibe a nova janela
   frame.pack();
   frame.setLocation(400,240);
   frame.setVisible(true);
   }
	public JParametroVAL() 
	   {
	   super(new BorderLayout());
	   // kept for this window: a dialog of this kind opened later sets the statics anew
	   final JFrame frame = JParametroVAL.frame;
	   final JEditor editor = JParametroVAL.editor;
	   final int parametro = JParametroVAL.parametro;
	   controlPane = new JPanel();
	   controlPane.add(new JLabel("Digite um novo valor:"));
	   controlPane.add(campoA);
	   controlPane.add(botConfirma);
	   controlPane.add(botDesiste);
	   output=new JTextArea(1,10);
	   output.setEditable(false);
	   	//configuraçocores botoes
	   	botConfirma.setBackground(new Color(240,220,190));
		botConfirma.setFont(new Font("Dialog", Font.PLAIN, 10));
		botDesiste.setBackground(new Color(240,220,190));
		botDesiste.setFont(new Font("Dialog", Font.PLAIN, 10));							
	   new JScrollPane(output,
	                  ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
	                  ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);									
	   splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
	   add(splitPane, BorderLayout.CENTER);
	   JPanel bottomHalf = new JPanel(new BorderLayout());
	   bottomHalf.add(controlPane, BorderLayout.PAGE_START);
	   bottomHalf.setPreferredSize(new Dimension(450, 45));
	   splitPane.add(bottomHalf);
	   splitPane.setLocation(420,140);
	   //valor atual do parametro escolhido
	   String conteudo="";
	   // Indexes 0 to 6 choose which getter fills the field, and any other index leaves it empty;
	   // the same index goes to replaceVAL, so both sides must use the same numbering.
	   switch(parametro)
	   	{
	   	case 0:
		   	conteudo=""+editor.interFACE.car.getT1();
	   		break;
	   	case 1: 
		   	conteudo=""+editor.interFACE.car.getT2();
		   	break;
	   	case 2: 
		   	conteudo=""+editor.interFACE.car.getSR();
	   	 break;
	   	case 3: 
		   	conteudo=""+editor.interFACE.car.getA();
		   	break;
	   	case 4: 
			   	conteudo=""+editor.interFACE.car.getT();
			   	break;
	   	case 5: 
				conteudo=""+editor.interFACE.car.getN();
				break;			
		case 6: 
			// The cast drops the fractional part so the field shows a whole number.
			conteudo=""+(int) editor.interFACE.car.getL();//tamanho da tabela senoide
			break;		
	   	}
	    campoA.setText(conteudo);	    
			botConfirma.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt)
          {
   		  // Text that is not a number, such as "abc" or "2,5", throws NumberFormatException inside
   		  // the listener, so replaceVAL is not called and the window stays open.
   		  float valparm=new Float(campoA.getText()).floatValue();
   		  editor.replaceVAL(parametro,valparm);
   		  frame.dispose();
	       }
	       });
		botDesiste.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent evt)
          {
   		  frame.dispose();
   		  }
	       });
	       

		} //fim frame
 	}
