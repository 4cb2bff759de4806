package interfacegrafica;

import interpretador.CartaSOM_A;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import landatia.InstrumentoAditivo;
import landatia.Unidade_H;

/**
 * Esta classe desenha um quadro interno que é usado no universo
 * Swing da JPI, para exibir a Orquestra.
 */
class JQuadroOrquestra extends JInternalFrame implements ActionListener, ListSelectionListener {
    // --------------------------------------------------
    // classe --> constantes
    // --------------------------------------------------
    private static final String TITLE = "Orquestra";     // título do quadro
    private static final String PLAY_ACTION = "TOCARINSTRUMENTO";
    /**
     * These PLAY_ fields are static and not final, so every setter and every call to
     * prepareInstrument changes them for all instances of this frame.
     */
    private static float PLAY_FREQUENCY = 440.0f; // frequencia fixa default = La de 440 Hertz
    private static float PLAY_DURATION = 1.5f;    // duracao fixa default= 1.5s
    private static int PLAY_SAMPLINGRATE = 44100; // sampling rate default
    private static float PLAY_AMPLITUDE = 1.0f;
    // --------------------------------------------------
    // classe --> variáveis
    // --------------------------------------------------
    // Carta Sonora/Orquestra a ser listada
    private CartaSOM_A car = null;
    // Componentes
    private JScrollPane scroll;
    private JButton buttonplay;
    private JPanel panel;

    private InstrumentoAditivo preparedInstrument;  // instrumento preparado para ser tocado

    public JThreadTocadorDeInstrumento instrumentPlayThread;  // play thread para o instrumento
    public InstrumentoAditivo[] orquestra;       // Instrumentos para serem tocados
    public JList list;                            // Painel de listagem dos instrumentos no quadro interno
    public JQuadroInstrumento instrumentFrame;     // quadro de forma de onda do instrumento correntemente tocado
    
    String barra = System.getProperty("file.separator");
    String diretorioSOMA = ".";

    /**
     * The envelope extremes only ever grow across calls to setCarta and are never reset, so
     * loading a second Carta keeps the bounds of the first.
     */
    private float maxENV = 0.0f;  // máximo valor máximo dos envelopes dos instrumentos
    private float minENV = 1.0f;  // mínimo valor mínimo dos envelopes dos instrumentos

public Font fonteM = new Font("Helvetica", Font.PLAIN, 9);

// --------------------------------------------------
// Métodos
// --------------------------------------------------

    /**
     * Construtor.
     */
    public JQuadroOrquestra(JQuadroInstrumento insFrame) {
        setMaximizable(true);
        setClosable(false);
        setResizable(true);
        setFrameIcon(null);
        setTitle(TITLE);

        GridBagConstraints c = new GridBagConstraints();

        instrumentPlayThread = null;
        preparedInstrument = null;
        scroll = new JScrollPane();

        list = new JList();
        list.addListSelectionListener(this);
        list.setFont(new Font("Dialog", Font.PLAIN, 12));
        list.setBackground(new Color(255, 251, 240));

        instrumentFrame = insFrame;


        buttonplay = new JButton();
        buttonplay.setActionCommand(PLAY_ACTION);
        buttonplay.addActionListener(this);

        ImageIcon imagem = new ImageIcon(diretorioSOMA + barra + "img" + barra + "player_play.png");
        buttonplay.setIcon(imagem);
        buttonplay.setToolTipText("Tacar instrumento selecionado");

        panel = new JPanel();


        scroll.getViewport().setView(list);

        getContentPane().add(panel);
        panel.setLayout(new GridBagLayout());

        c.gridwidth = GridBagConstraints.REMAINDER;
        c.gridheight = 1;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.insets.top = 4;
        c.insets.bottom = 4;
        c.insets.left = 4;
        c.insets.right = 4;
        c.fill = GridBagConstraints.BOTH;
        panel.add(scroll, c);

        c.weightx = 0.0;
        c.weighty = 0.0;
        c.fill = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.WEST;
        c.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(buttonplay, c);

        validate();
        pack();
    }

    /**
     * Método que acessa a Carta Sonora/Orquestra deste quadro da interface;
     */
    public CartaSOM_A getCarta() {
        return car;
    }

    /**
     * Define a Carta Sonora/Orquestra e lista os seus instrumentos.
     */
    public void setCarta(CartaSOM_A car) {
        this.car = car;
        if (car != null) {
            // The array sizes come from numInstrumentos(); if the enumeration yields more elements
            // than that, the index overflows the array.
            String[] items = new String[car.numInstrumentos()];
            Enumeration e = car.getInstrumentos();
            int i = 0;
            // The list index maps directly to this array, so orquestra and items must be filled in
            // the same order.
            orquestra = new InstrumentoAditivo[car.numInstrumentos()];
            while (e.hasMoreElements()) {
                InstrumentoAditivo ins = (InstrumentoAditivo) e.nextElement();
                orquestra[i] = ins; // o(s) instrumento(s)
                items[i++] = ins.getNome() + "   [" + ins.numUnits() + " unidades-h]";
                Unidade_H units[] = ins.getUnits();
                for (int j = 0; j < units.length; j++) {
                    // Only the envelope curves are scanned; each unit's extreme can raise maxENV
                    // or lower minENV.
                    float maxv = units[j].getEnvelope().getCURV().getMaxValue();
                    if (maxv > maxENV) {
                        maxENV = maxv;
                    } // procura maior valor máximo dos envelopes
                    float minv = units[j].getEnvelope().getCURV().getMinValue();
                    if (minv < minENV) {
                        minENV = minv;
                    } // procura menor valor mínimo  dos  envelopes
                }
            }
            // Replacing the list data can fire valueChanged, which reads orquestra, so orquestra
            // is filled before this call.
            list.setListData(items); // passando os dados (nomes) dos instrumentos da Orquestra
        }
    }

    public void actionPerformed(ActionEvent e) {
        String command = e.getActionCommand();

        // toca instrumento nomeado
        if ((command.equals(PLAY_ACTION)) && (instrumentPlayThread != null)) {
            instrumentPlayThread.startPlay();
        }
    }

    /**
     * Prepara uma thread para tocar um instrumento
     *
     */
    public void prepareInstrument(InstrumentoAditivo instrument, float duracao, float frequencia, float amplitude, int fa) {

        if (instrument != null) {
            // Selecting the same instrument again reuses the prepared thread, so new parameters
            // are ignored for it. preparedInstrument is never assigned, so this check only matches
            // when instrument is null, which is already excluded.
            if (preparedInstrument == instrument) {
                return;
            }

            if (instrumentPlayThread != null) {
                // The previous player is aborted before it is replaced, so two threads never play
                // at once from this frame.
                instrumentPlayThread.abortInterpret();
            }

            // The parameters are saved into the shared static fields, so the next selection reuses
            // them.
            PLAY_FREQUENCY = frequencia;
            PLAY_DURATION = duracao;
            PLAY_SAMPLINGRATE = fa;
            PLAY_AMPLITUDE = amplitude;

            /////////////////
            instrumentPlayThread
                    = new JThreadTocadorDeInstrumento(
                            instrument,
                            "",
                            frequencia,
                            duracao,
                            amplitude,
                            fa,
                            true            // aguardar terminar interpretacao para tocar
                    );
        }
    }

    /**
     * O instrumento correspondente ao nome sendo selecionado é passado ao
     * quadro do instrumento, preparado e tocado.
     *
     */
    public void valueChanged(ListSelectionEvent e) {

        // sem seleção (índice -1) não há instrumento a tocar
        if (orquestra != null && list.getSelectedIndex() >= 0) {
            // A selection index of -1 means no selection, which the condition above excludes.
            scroll.getViewport().setFocusable(true);
            InstrumentoAditivo ins = orquestra[list.getSelectedIndex()];

            /////////////////////////////////////////////////////////////////////////
            instrumentFrame.setInstrument(ins);   // passa instrumento para o quadro e
            // The instrument frame receives the same parameters that are used below to prepare the
            // thread, so both frames agree on them.
            instrumentFrame.setPLAY_DURATION(PLAY_DURATION);   // passa tamb os parâmetros standard de play
            instrumentFrame.setPLAY_FREQUENCY(PLAY_FREQUENCY);
            instrumentFrame.setPLAY_AMPLITUDE(PLAY_AMPLITUDE);
            instrumentFrame.setPLAY_SAMPLINGRATE(PLAY_SAMPLINGRATE);
            /////////////////////////////////////////////////////////////////////////

            prepareInstrument(ins, PLAY_DURATION, PLAY_FREQUENCY, PLAY_AMPLITUDE, PLAY_SAMPLINGRATE);

            ///////////////////////////////////////////////////////////////
            //  TOCANDO TOCADOR DE INSTRUMENTOS
            instrumentPlayThread.startPlay();    // tocando 
            /////////////////////////////////////////////////////////////////////////////////////
        }
    }

    /**
     * Retorna o nome do instrumento correntemente selecionado.
     *
     */
    public String getInstrument() {
        // This returns the displayed text, which includes the unit count suffix, not just the
        // instrument name.
        return (String) list.getSelectedValue();
    }

    public float getMaxENV() {
        return maxENV;
    }

    public float getMinENV() {
        return minENV;
    }

    public void setPLAY_FREQUENCY(float f) {
        PLAY_FREQUENCY = f;
    }

    public void setPLAY_DURATION(float d) {
        PLAY_DURATION = d;
    }

    public void setPLAY_SAMPLINGRATE(int s) {
        PLAY_SAMPLINGRATE = s;
    }

    public void setPLAY_AMPLITUDE(float amp) {
        PLAY_AMPLITUDE = amp;
    }

} // -end- class JQuadroOrquestra
