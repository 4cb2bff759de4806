package interfacegrafica;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.LinkedList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 *  Classe de janela exibidora da sequência MIDI correspondente
 *  ao arquivo MIDI lido.
 *
 *
 */
public class JSequenciaMidi extends JFrame {

    private String arquivoMIDIlido;
    private InterpreteMidi interprete;

    private JScrollPane painelROLANTE = new JScrollPane();
    private JTextArea area;
    JPanel p_help;
    JPanel p_botoes;
    private JButton botaoOK;
    private Font fonteBOTOES;
    private Color verde = new Color(0.86f, 0.9f, 0.86f);
    private String dirU = ".";
    private ImageIcon iconeA;

    //
    // ------------------------------------------------------1 construtor
    //
    /**
     * Montar uma sequência MIDI correspondente ao arquivo lido. Para montar
     * a sequência imprescindível passar o caminho do arquivo MIDI lido.
     *
     *
     */
    public JSequenciaMidi(String arquivoMIDIlido_) {
        super("Sequência MIDI");
        arquivoMIDIlido = arquivoMIDIlido_;
    }

    //
    // -----------------------------------------------2 Executar interpretação MIDI e exibi-la
    //
    /**
     *  Executar interpretação MIDI e exibi-la em scroll pane.
     *
     */
    public void exibeDados() {
        //
        // botao ok
        //
        botaoOK = new JButton();
        botaoOK.setBackground(verde);
        // fonteBOTOES is never assigned, so this passes null.
        botaoOK.setFont(fonteBOTOES);
        botaoOK.setBorder(BorderFactory.createRaisedBevelBorder());

        //botões:
        p_botoes = new JPanel();
        p_botoes.setLayout(new BorderLayout());
        p_botoes.add(botaoOK, BorderLayout.EAST);
        p_botoes.setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));
        //
        Action ACAO_ok = new AbstractAction("ok") {

            public void actionPerformed(ActionEvent e) {
                // The window is hidden, not disposed, so calling exibeDados again builds the
                // components anew.
                JSequenciaMidi.this.hide();
            }
        };
        //
        botaoOK.setAction(ACAO_ok);

        // Interpretation runs on the calling thread; a large MIDI file blocks the event thread
        // until the text is ready.
        botaoOK.setSelected(true);
        //
        // painel central
        //
        area = new JTextArea(50, 80);
        area.setMargin(new Insets(10, 10, 10, 10));
        //
        ////////////////////////////////////////////////////////////
        // Interpretação Midi -> texto
        //
        interprete = new InterpreteMidi(arquivoMIDIlido);
        area.setText(interprete.getStringSequenciaMIDI());
        // Selecting the range 0..0 places the caret at the start, so the view opens at the top of
        // the text.
        area.select(0, 0); // evidenciar topo
        ////////////////////////////////////////////////////////////
        //
        p_help = new JPanel() {

            @Override
            public Dimension getMinimumSize() {
                return getPreferredSize();
            }

            @Override
            public Dimension getPreferredSize() {
                return new Dimension(550, 600);
            }

            @Override
            public Dimension getMaximumSize() {
                return getPreferredSize();
            }
        };
        p_help.setLayout(new GridLayout(1, 1));
        p_help.add(area);
        //
        //
        getContentPane().setSize(550, 600);
        //
        setContentPane(p_help);
        // This content pane is replaced below by painelROLANTE, and area is moved into the scroll
        // pane, so p_help ends up not shown.
        iconeA = new ImageIcon(dirU + "/img/icones/gtk-add.png");
        setIconImage(iconeA.getImage());
        /////////////////////////////////////////////////////////
        //
        area.setMargin(new Insets(40, 40, 10, 10));
        area.setBackground(new Color(250, 240, 210));

        painelROLANTE.getViewport().add(area, null);
        setContentPane(painelROLANTE);
        //
        setResizable(true);
        //
        pack();
        //
        int xini = 300;
        int yini = 230;

        setLocation(xini, yini);
        // setSize after pack overrides the packed size with a fixed 550x600.
        setSize(550, 600);
        show();
    }

    //
    // -----------3 Obter lista formatada da seqüência MIDI ---------------------------
    //
    /**
     *  Obter a lista de fragmentos da seqüência MIDI formatada.
     *
     *  @return lista de fragmentos do interpretador MIDI
     */
    public LinkedList getListaStringSequenciaMidiFormatada() {
        // This returns null unless exibeDados has already created the interpreter.
        return interprete.getListaFragmentos();
    }

    //
    // ----------------------------4 fechar ---------------------
    //
    /**
     * Fecha frame de interpretação do arquivo MIDI.
     */
    public void closeHelp() {
        this.dispose();
    }
}
