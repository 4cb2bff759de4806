/*
 * Shows a small "Sobre o SOM-A" dialog with an HTML label in the centre and an ok button below it
 * that disposes the dialog. pack sizes the window to fit those two components.
 */
package interfacegrafica;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;

/**
 * Diálogo "Sobre o SOM-A": nome e finalidade do programa; o botão ok o fecha.
 */
public class JSobre extends JDialog {

    public JSobre() {
        setTitle("Sobre o SOM-A");
        JLabel texto = new JLabel("<html><b>SOM-A</b><br>Síntese aditiva a partir de cartas espectrais.</html>");
        texto.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
        // The action's name "ok" becomes the button text. dispose releases the dialog window
        // instead of only hiding it.
        JButton botaoOK = new JButton(new AbstractAction("ok") {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        botaoOK.setBackground(new Color(0.86f, 0.9f, 0.86f));
        getContentPane().add(texto, BorderLayout.CENTER);
        getContentPane().add(botaoOK, BorderLayout.SOUTH);
        // pack has to run after both components are added so the size fits them. The constructor
        // never shows the dialog; the caller must make it visible.
        pack();
    }
}
