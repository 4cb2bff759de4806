/*
 * Lets the user pick two instruments of a Carta by name, shows them together in an Ortogonal view
 * and plays them as one combined instrument. setCarta fills both combo boxes with a leading none
 * entry and the Carta's instrument names, and only then attaches this frame as their listener.
 * Each combo change stops any playback, clears the view and looks up both selections again by
 * name, adding each chosen one to the view. The play button appends A and B into a fresh
 * instrument and plays it on a new JThreadTocadorDeInstrumento at fixed frequency, duration and
 * sampling rate, with an amplitude scaled to that instrument's peak.
 */
package interfacegrafica;

import peldelio.Ortogonal;

import interpretador.CartaSOM_A;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;

import landatia.InstrumentoAditivo;
import landatia.Unidade_H;

/**
 * Esta classe desenha um quadro interno que é usado no universo
 * Swing da JPI para exibir os instrumentos introduzidos.
 *
 */
class JQuadroOrtogonal extends JInternalFrame implements ActionListener {

    /**
     * Kept as the first item of each combo box; selecting it sets that side of the pair to null.
     */
    private static final String ITEM_NONE = "(--)";

    private static final String TITLE = "Ortogonalidade";
    // Tocar
    private static final String PLAY_ICON = "Button-Play-small.gif";
    private static final String PLAY_TEXT = "Tocar";
    private static final String PLAY_ACTION = "PLAYINSTRUMENT";
    private static final float DEFAULT_PLAY_FREQUENCY = 440.0f; // frequencia default
    private static final float DEFAULT_PLAY_DURATION = 1.5f; // durecao default
    /**
     * Half the 44100 rate the Orquestra frame starts with; every pair played here uses this rate.
     */
    private static final int DEFAULT_PLAY_SAMPLINGRATE = 22050; // taxa de amostragem default

    private JButton buttonplay;

    private InstrumentoAditivo instrumentoA = null;
    private InstrumentoAditivo instrumentoB = null; // pares de instrumentos
    /**
     * Set only right after a play thread was created and started here, so stopPlay is only called
     * on a thread that exists.
     */
    private boolean ins_on = false;

    private JThreadTocadorDeInstrumento instrumentPlayThread;

    private Ortogonal ortho;
    private JComboBox comboA;
    private JComboBox comboB;  // listas dos instrumentos da Carta
    private JPanel panel;

    private CartaSOM_A car;

    /**
     * Construtor.
     *
     */
    public JQuadroOrtogonal() {
        // The closable flag passed here is turned off again two lines below by setClosable(false).
        super(TITLE, true, true, true, true);
        setMaximizable(true);
        setClosable(false);
        setResizable(true);
        setFrameIcon(null);

        buttonplay = new JButton(PLAY_TEXT);
        buttonplay.setActionCommand(PLAY_ACTION);
        buttonplay.addActionListener(this);
        buttonplay.setIcon(new ImageIcon(Toolkit.getDefaultToolkit().createImage(PLAY_ICON))); // img e txt

        // Shown in the frame's centre; filled by addInstrument and emptied by removeAllInstruments
        // as the selections change.
        ortho = new Ortogonal();

        panel = new JPanel();
        comboA = new JComboBox();
        comboB = new JComboBox();
        comboA.setEditable(false);
        comboB.setEditable(false);
        panel.setLayout(new GridLayout(1, 3));

        panel.add(comboA);
        panel.add(comboB);
        panel.add(buttonplay);

        car = null;

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(ortho, BorderLayout.CENTER);
        getContentPane().add(panel, BorderLayout.NORTH);

        validate();
        pack();
    }

    /**
     * Define a Carta e preenche as listas de instrumentos.
     */
    public void setCarta(CartaSOM_A car) {
        try {
            // Listeners are detached first so that removing and adding items does not run the
            // selection handling in actionPerformed while the boxes are being refilled.
            comboA.removeActionListener(this);
            comboB.removeActionListener(this);
            this.car = car;
            // The pair chosen from the old Carta is dropped, and stops playing, as the combo boxes
            // go back to none.
            instrumentoA = null;
            instrumentoB = null;
            if (ins_on) {
                instrumentPlayThread.stopPlay();
                ins_on = false;
            }
            if (comboA.getItemCount() > 0) {
                comboA.removeAllItems();
            }
            if (comboB.getItemCount() > 0) {
                comboB.removeAllItems();
            }
            comboA.addItem(ITEM_NONE);
            comboB.addItem(ITEM_NONE);
            if (this.car != null) {
                Enumeration e = car.getInstrumentos();
                while (e.hasMoreElements()) {
                    InstrumentoAditivo ins = (InstrumentoAditivo) e.nextElement();
                    String name = ins.getNome();
                    comboA.addItem(name);
                    comboB.addItem(name);
                }
                // Listeners stay detached when the Carta is null, leaving both combos holding just
                // the none entry and not reacting to selection.
                comboA.addActionListener(this);
                comboB.addActionListener(this);
                ortho.removeAllInstruments();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Método que obtém fator de escala para ter-se menor arredondamento
     *
     */
    private float normalizeInstrument(InstrumentoAditivo instrument) {
        // Sums the absolute envelope peaks of the active units so the combined peak maps to 32764,
        // just under the 16-bit maximum of 32767; for example peaks 0.5 and -0.3 sum to 0.8,
        // giving a factor of 32764 / 0.8 = 40955.
        Unidade_H units[] = instrument.getActiveUnits();
        float maxValue = 0.0f;
        for (int i = 0; i < units.length; i++) {
            maxValue += Math.abs(units[i].getEnvelope().getCURV().getMaxValue());
        }
        return 32764.0f / maxValue;
    }

    /**
     * Executa tocar o par ou parar
     *
     */
    public void actionPerformed(ActionEvent e) {
        String command = e.getActionCommand();

        // Any other command comes from one of the two combo boxes.
        if (command.equals(PLAY_ACTION)) {
            // Playing requires instrument A; combining with a null B depends on append. The pair is
            // appended into a new instrument, since append changes its first argument.
            InstrumentoAditivo composto = instrumentoA == null ? null : instrumentoA.append(instrumentoA.append(new InstrumentoAditivo(), instrumentoA), instrumentoB);
            if (composto != null) {
                instrumentPlayThread = new JThreadTocadorDeInstrumento(
                        composto, "",
                        DEFAULT_PLAY_FREQUENCY, DEFAULT_PLAY_DURATION,
                        normalizeInstrument(composto), DEFAULT_PLAY_SAMPLINGRATE, false);
                instrumentPlayThread.startPlay();
                ins_on = true;
            }
        } else {
            // Any exception raised by the lookups or by the view is caught below and only printed,
            // leaving the pair as far as it had been set.
            try {
                if (ins_on) {
                    instrumentPlayThread.stopPlay();
                    ins_on = false;
                }
                // The view is rebuilt from both current selections on every change, so choosing
                // the same name in both boxes passes that name's instrument to addInstrument
                // twice.
                ortho.removeAllInstruments();
                if (comboA.getSelectedItem().equals(ITEM_NONE)) {
                    instrumentoA = null;
                } else {
                    instrumentoA = car.getInstrumento((String) comboA.getSelectedItem());
                    ortho.addInstrument(instrumentoA);
                }
                if (comboB.getSelectedItem().equals(ITEM_NONE)) {
                    instrumentoB = null;
                } else {
                    instrumentoB = car.getInstrumento((String) comboB.getSelectedItem());
                    ortho.addInstrument(instrumentoB);
                }

            } catch (Exception ee) {
                System.out.println("falha na selecao de instrumentos Ortogonais");
            }
        }

    }
} // -end- class JQuadroOrtogonal
