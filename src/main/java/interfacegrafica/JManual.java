/*
 * Opens a resizable window that shows a fixed Portuguese-language manual for the SOM-A
 * additive-synthesis score language in a scrollable, tinted text area. The constructor does all
 * the work. It builds an OK button panel and loads the text into a JTextArea. It places the area
 * first in a fixed-size panel and then in a scroll pane, which becomes the frame's content pane.
 * Finally it sizes, positions and shows the frame. Creating an instance is therefore enough to
 * display the manual; the OK action only hides the window, while closeHelp disposes of it.
 */
package interfacegrafica;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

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
 * Frame subclass whose fields are the manual text plus the Swing components, colours and resource
 * path that the constructor sets up once.
 */
public class JManual extends JFrame {

    /**
     * Whole manual as one string built by concatenation, with each source line ending in \n so the
     * text area shows it line by line. It covers the five instructions VAL, INS, EXE, STP and FIM,
     * note syntax, subinstrument lists, example scores and a glossary. The shown code only passes
     * it to setText, so editing it changes only what is displayed.
     */
    private String textoManual="SOM-A\n" +
"\n" +
"[ferramenta para construção musical]\n" +
"\n" +
"\n" +
"------------------------------------------\n" +
"1. CARACTERÍSTICAS\n" +
"\n" +
"SOM-A é uma linguagem para síntese aditiva cujo interpretador\n" +
"executa um tipo de partitura denominado 'carta espectral'. \n" +
"\n" +
"Cartas espectrais são partituras polifônicas nas quais se define\n" +
"a orquestra antes do bloco de notas.\n" +
"\n" +
"O bloco de notas deverá estar ordenado segundo o instante inicial\n" +
"das notas.\n" +
"\n" +
"Qualquer instrumento poderá ser chamado por diferentes vozes ao\n" +
"mesmo tempo.\n" +
"\n" +
"Não há limite para o número de componentes espectrais em qualquer\n" +
"um dos instrumentos.\n" +
"\n" +
"Um instrumento poderá ser definido como um subconjunto espectral\n" +
"de outro instrumento. \n" +
"\n" +
"\n" +
"\n" +
"2. ELEMENTOS\n" +
"\n" +
"Tendo apenas cinco elementos no seu conjunto de instruções, SOM-A\n" +
"é uma linguagem mínima para a síntese de som. Sua sintaxe baseia-se\n" +
"em listas, com uma escrita semelhante à da linguagem Lisp.\n" +
"\n" +
"\n" +
"2.1 Conjunto de instruções:\n" +
"\n" +
"                { VAL, INS, EXE, STP, FIM }\n" +
"\n" +
"\n" +
"2.2 Atribuição de valores\n" +
"\n" +
"(VAL  ...)\n" +
"\n" +
"O comando VAL serve para atribuir valores aos macro-parâmetros da carta, \n" +
"quais sejam, instantes delimitadores [t1, t2], taxa de amostragem [fa],  \n" +
"e os modificadores [ATNL]. \n" +
"\n" +
"Desta maneira, VAL é o cabeçalho da carta, e tem a seguinte sintaxe: \n" +
"\n" +
"                (VAL t1 t2 Fa Andamento Transposição Norma L) \n" +
"\n" +
"\n" +
"Em que, \n" +
"                Andamento : número real positivo que multiplica todos\n" +
"                        os instantes iniciais e as durações de\n" +
"                        todas as notas (*).\n" +
"\n" +
"                Transposição: número real positivo que multiplica a\n" +
"                               frequência de todas as notas.\n" +
"\n" +
"                Norma: número real positivo que multiplica a\n" +
"                       amplitude de todas as notas.\n" +
"\n" +
"                L: valor-limite para o número de amostras nas\n" +
"                   envoltórias.\n" +
"\n" +
"                (*) O valor de 'Andamento' não afeta os instantes  \n" +
"                 delimitadores [t1, t2] -- que são expressos em segundos -- \n" +
"                 mas altera os demais tempos: o prazo de validade dos\n" +
"                 instrumentos, os tempos embutidos no comando (EXE ta tb),\n" +
"                 e o instante inicial (t0) e a duração (dur) de todas as\n" +
"                 notas. Tudo isto na interpretação. A escrita não se altera.\n" +
"\n" +
"\n" +
"SOM-A assumirá valores padrão no caso de se omitirem os 4 últimos parâmetros.\n" +
"Por exemplo, a instrução (VAL 0 10 12000) estipula que a carta será \n" +
"interpretada de 0 a 10 segundos a uma taxa de amostragem de 12000 amostras\n" +
"por segundo. Como não se especificam os modificadores, todos eles valerão 1 \n" +
"(a unidade), com exceção do limite de envoltória L, que será fixado em 720. \n" +
"\n" +
"\n" +
"\n" +
"2.3 Definição de instrumentos\n" +
"\n" +
"(INS...) \n" +
"\n" +
"                (INS <prazo de validade> <nome-ins> <unidades-h>)\n" +
"\n" +
"                em que:\n" +
"\n" +
"                <prazo de validade> Instante a partir do qual\n" +
"                                    o instrumento deixa de existir.\n" +
"\n" +
"                <nome-ins> Cadeia de caracteres com um caractere\n" +
"                           literal na primeira posição.\n" +
"\n" +
"                <unidades-h> Lista de sublistas ( (h1 p1 env1 λ1) (n2 f2\n" +
"                            env2 λ2) ... (nk pk envk λk) ) que fornecem \n" +
"                           os parâmetros das unidades-h do instrumento, quais sejam: \n" +
"\n" +
"\n" +
"                h = Ordem de frequência da j-ésima unidade-h: um número real \n" +
"                    positivo.\n" +
"\n" +
"                p = Ângulo de fase inicial: valor em graus.\n" +
"\n" +
"                env = Envoltória: lista de pares ordenados (ordenada x abscissa) \n" +
"                                em que a ordenada é um valor compatível com os \n" +
"                                limites numéricos da implementação, sendo a abscissa\n" +
"                                um valor (normalmente inteiro) entre zero e L. \n" +
"                                Esses pares permitem a construção de formas\n" +
"                                ao longo das L+1 amostras numa curva que \n" +
"                                modulará em amplitude a respectiva componente \n" +
"                                senoidal e que se ajustará à duração da nota.\n" +
"\n" +
"                ex. ((0 0) (1000 80) (0 511)) é uma envoltória feita de dois\n" +
"                segmentos de reta.\n" +
"\n" +
"                ex. ((0 0) (12000 30) (10000 100) (2300 180) (4000 230) (3000 400)\n" +
"                    (2000 450) (500 500) (0 511)) é uma envoltória cointendo 8 segments -- \n" +
"                    uma complexidade ainda baixa para uma envoltória. (L=511)\n" +
"\n" +
"\n" +
"                λ = grau de estereofonia. Valor entre 0 e 1 correspondente\n" +
"                    ao (des)equilíbrio da componente espectral relativamente\n" +
"                    aos canais de saída esterofônica [x, y]. Se λ = 0, a saída \n" +
"                    estará toda em x.\n" +
"\n" +
"\n" +
"                Exemplo. Considere a especificação do instrumento MIR,\n" +
"                que tem duas unidades-h: o quinto harmônico a 90 graus, e o\n" +
"                oitavo a 270 graus.\n" +
"\n" +
"                Sua lista de componentes terá assim a seguinte forma:\n" +
"                <lista-de-componentes> ==> ((5 90 env1 λ1) (8 270 env2 λ2))\n" +
"\n" +
"                Assumindo-se que as envoltórias de MIR são as curvas\n" +
"\n" +
"                env1 = ((0 0) (600 120) (500 380) (0 511))\n" +
"                env2 = ((0 0) (800 200) (0 511))\n" +
"                \n" +
"                e que o quinto harmônico deverá soar inteiramente no canal x,\n" +
"                ao passo que o oitavo deverá soar parcialmente em x (80%),   \n" +
"                parcialmente em y (20%), MIR é então criado com a seguinte \n" +
"                instrução:\n" +
"\n" +
"                (INS 10 MIR (5  90  ((0 0) (600 120) (500 380) (0 511)) 1)  \n" +
"                            (8 270  ((0 0) (800 200) (  0 511))   0.2) )\n" +
"\n" +
"                e será desconstruído em t=10 seg. \t\n" +
"\n" +
"\n" +
"2.4 Execução de notas\n" +
"\n" +
"(EXE Ta Tb) denota eventos espectrais entre dois instantes. \n" +
"\n" +
"                O interpretador SOM-A compreende esta instrução assim: execute\n" +
"                todas as notas da polifonia que se segue até que ocorra a \n" +
"                instrução STP na sequência de notas, ou até que o instante de\n" +
"                execução seja igual a Tb (*). O comando EXE funciona como um\n" +
"                interpretador dentro do interpretador principal de SOM-A.\n" +
"                Vários comandos EXE podem ocorre nume mesma carta. Cada um deles\n" +
"                será um segmento polifônico disjunto e independente. \n" +
"\n" +
"                (*) Normalmente Ta é zero e Tb é igual à duração total da carta\n" +
"                (instante inicial da última nota somado à duração dessa nota) numa\n" +
"                escala de tempo (em geral com inteiros) que facilite a codificação  \n" +
"                dos instantes iniciais e durações. O valor real em segundos se obtém\n" +
"                com o produto dos tempos pelo Andamento definido em VAL.\n" +
"\n" +
"Exemplo. Uso de MIR para tocar três uma sequência de 3 notas cujas durações são\n" +
"2, 1, 1 segundos, as frequências são 400, 500, 600 Hz, e as amplitudes 10 12 15, \n" +
"respectivamente. Uma carta de nome 'minor.car', por exemplo, pode ser editada da \n" +
"seguinte forma:\n" +
"\n" +
"                (VAL 0 4 12000)\n" +
"                (INS 4 MIR (5  90 ((0 0) (600 120) (500 380) (0 511)) 1)\n" +
"                           (8 270 ((0 0) (800 200) (0 511))  0.2))\n" +
"                (EXE 0 4)\n" +
"                (MIR 0  2  400  10)\n" +
"                (MIR 2  1  500  12)\n" +
"                (MIR 3  1  600  15)\n" +
"                (STP)\n" +
"                (FIM)\n" +
"\n" +
"Uma vez que 600 Hz é a maior (fundamental) solicitada, e sendo o oitavo harmônico\n" +
"o mais alto, a maior frequência que terá o sinal 'minor.pcm' será 4800 Hz. De acordo\n" +
"com o critério de Nyquist, a taxa de amostragem deverá estar acima de 9600 Hz.\n" +
"\n" +
"\n" +
"2.5 Escrita de notas\n" +
"\n" +
"<NOTA> é um comando que aciona um dado instrumento passando-lhe os seguintes dados:\n" +
"instante inicial, duração, frequência e intensidade. Trata-se assim de uma lista\n" +
"de cinco elementos: \n" +
"\n" +
"(<instrumento> <instante inicial> <duração> <frequência fundamental> <amplitude>)\n" +
"\n" +
"O quinto parâmetro deverá ser normalizado nas peças polifônicas a fim de se\n" +
"evitar transbordamento de amostras (overflow), ou então deve-se trabalhar \n" +
"com o parâmetro 'Norma' definido em VAL, o que é mais recomendável.\n" +
"\n" +
"As notas existem apenas entre os comandos EXE e STP. \n" +
"\n" +
"\n" +
"2.6 Instrumento e subinstrumento\n" +
"\n" +
"O <instrumento> especificado em <NOTA> tem a forma\n" +
"\n" +
"<nome-do-instrumento> | <lista-subinstrumental>, \n" +
"\n" +
"isto é, uma cadeia de caracteres (ex. MIR), ou uma lista de 3 elementos.\n" +
"\n" +
"<lista-subinstrumental> = ( <nome-do-macro-instrumente> <(n1 n2 ... nj)>)\n" +
"em que o primeiro elemento é um nome que representa um instrumento (macro),\n" +
"o segundo é uma lista de números que representa um subconjunto de\n" +
"unidades-H a serem extraídas (aproveitadas) do instrumento macro.\n" +
"\n" +
"\n" +
"2.7 Como parar o laço (loop) do interpretador EXE \n" +
"\n" +
"(STP) Pára o funcionamento do laço interpretador do EXE\n" +
"\n" +
"\n" +
"2.8 Fechar a carta\n" +
"\n" +
"(FIM) Fecha a carta\n" +
"\n" +
"\n" +
"Exemplo 1\n" +
"\n" +
"(VAL 0 1.6 44100 1 1 1 925)\n" +
"(INS 1.6 I1\n" +
"  (10   0 ((0 0) (30000 385) (4000 343) (0 925)) 0)\n" +
"  (12  90 ((0 0) (7500  385) (0 925)) 0)\n" +
"  (15 180 ((0 0) (3500  385) (0 925)) 0)\n" +
")\n" +
"(EXE 0 1.6)\n" +
"  ((I1      (1))       0.0  0.2  10  1)\n" +
"  ((I1      (2))       0.2  0.2  10  1)\n" +
"  ((I1      (3))       0.4  0.2  10  1)\n" +
"  ((I1      (1))       0.6  0.2  10  1)\n" +
"  ((I1    (1 2))       0.8  0.2  10  0.6)\n" +
"  ((I1  (1 2 3))       1.0  0.2  10  0.4)\n" +
"  (I1                  1.4  0.2  10  0.25)\n" +
"(STP)\n" +
"(FIM)\n" +
"\n" +
"A primeira nota chama um instrumento derivado de I1, de \n" +
"uma maneira tal que todas as unidades-H são descartadas com\n" +
"exceção da primeira. A quinta nota solicita um subinstrumento\n" +
"contendo duas unidades-H, que são as componentes 1 e 2 de I1. \n" +
"E a penúltima solicita todas as componentes de I1 components, \n" +
"sendo equivalente à solicitação da sétima e última nota. \n" +
"\n" +
"\n" +
"\n" +
"3. GLOSSÁRIO\n" +
"\n" +
"ORQUESTRA\n" +
"Grupo de instrumentos de uma carta espectral. \t\n" +
"\n" +
"PRAZO DE VALIDADE\n" +
"Instante além o qual o instrumento é descontruído\n" +
"por economia de espaço. \n" +
"\n" +
"ORTOESTEREOFONIA\n" +
"Técnica de projeção acústica em que um instrumento SOM-A\n" +
"pode distribuir suas componentes espectrais em ambos os\n" +
"canais. \t\n" +
"\n" +
"PARTITURA   (v. CARTA ESPECTRAL)\n" +
"\n" +
"TAXA DE AMOSTRAGEM\n" +
"Número de amostras que são convertidas em áudio no espaço\n" +
"de um segundo. Um valor comum é 44100 amostras/segundo.\n" +
"\n" +
"AMOSTRA ESTEREO\n" +
"Unidade de informação digital para o som estereofônico\n" +
"correspondente a to 32 bits = 16 (x-channel) + 16 (y-channel).\n" +
"ou a 64 bits = 32 (x-channel) + 32 (y-channel).\n" +
"ou a qualquer extensão de bytes que se divida em dois segmentos.\n" +
"\n" +
"CARTA ESPECTRAL\n" +
"Arquivo contendo dispositivos e eventos espectrais. Destina-se \n" +
"a interpretar notas pelo programa SOM-A. \n" +
"\n" +
"SINAL\n" +
"Arquivo binário montado de conformidade com os padrões de\n" +
"formato para arquivos de som. \n" +
"\n" +
"INSTANTES DELIMITADORES\n" +
"InstantEs t1 e t2 que definem a fatia de tempo da carta a ser\n" +
"executada. O sinal produzido por SOM-A terá t2-t1 segundos\n" +
"de duração e corresponderá a uma interpretação que vai do que é\n" +
"t1 na carta até o que é t2.\n" +
"\n" +
"\n" +
"t1\n" +
"O instante da carta (em segundos) em que SOM-A\n" +
"dá início à interpretação. \t\n" +
"\n" +
"t2\n" +
"O instante da carta em que SOM-A interromperá a\n" +
"interpretação.. \n" +
"\n" +
"\n" +
"\n" +
"\n" +
"\n" +
"\n" +
"\n" +
"\n" +
"M. Tavares\n" +
"Universidade de Brasilia\n" +
"Depto. Ciência da Computação \n" +
"---------------------\n" +
"Brasília DF, maio de 1988\n" +
"";

    /**
     * Scroll pane created at field initialization; its viewport ends up holding the text area, and
     * it becomes the final content pane.
     */
    private JScrollPane painelROLANTE = new JScrollPane();
    /**
     * Text area that displays textoManual; its row and column size, margins and background are set
     * in the constructor.
     */
    private JTextArea area;
    /**
     * Fixed 550 by 600 panel that briefly holds the text area before the scroll pane's viewport
     * takes it over.
     */
    JPanel p_help;
    /**
     * BorderLayout panel that carries the OK button on its east edge inside a 15-pixel empty
     * border.
     */
    JPanel p_botoes;
    private JButton botaoOK;
    private Font fonteBOTOES;
    /**
     * Light green from float components (0.86, 0.9, 0.86 on a 0 to 1 scale), used as the OK button
     * background.
     */
    private Color verde = new Color(0.86f, 0.9f, 0.86f);
    /**
     * Light pink-violet tint from float components 0.9, 0.85, 0.9.
     */
    private Color rosa = new Color(0.9f, 0.85f, 0.9f);
    /**
     * Base directory for resources, the process working directory. The icon path therefore
     * resolves to ./img/icones/gtk-add.png relative to wherever the program was started.
     */
    private String dirU =".";
    private ImageIcon iconeA;

    /**
     * Builds and shows the window, with titulo passed to JFrame as the title bar text. The steps
     * run in a fixed order. Components are configured, then the scroll pane is installed as
     * content pane and pack makes the frame displayable. An explicit size and location then
     * replace the packed geometry, and show makes the frame visible before the constructor
     * returns.
     */
    public JManual(String titulo) {
        super(titulo);

        // OK button gets the green background and a raised bevel border; its label comes later
        // from the action set on it.
        botaoOK = new JButton();
        botaoOK.setBackground(verde);
        botaoOK.setFont(fonteBOTOES);
        botaoOK.setBorder(BorderFactory.createRaisedBevelBorder());

        // BorderLayout with the button at EAST keeps it at its preferred width against the right
        // edge, with 15 pixels of empty space on every side of the panel.
        p_botoes=new JPanel(); //layout
        p_botoes.setLayout(new BorderLayout());
        p_botoes.add(botaoOK, BorderLayout.EAST);
        p_botoes.setBorder(BorderFactory.createEmptyBorder(15, 15, 15, 15));

        // Action named "ok": setAction copies that name onto the button as its text. Pressing the
        // button calls Component.hide, which works like setVisible(false), so the frame stays
        // alive and can be shown again with its state intact.
        Action ACAO_ok = new AbstractAction("ok") {
            public void actionPerformed(ActionEvent e) {
                hide();
            }
        };

        botaoOK.setAction( ACAO_ok);
        botaoOK.setSelected(true);


        // 50 rows by 80 columns sets the text area's preferred size from its font metrics; inside
        // the scroll pane this becomes the scrollable extent.
        area= new JTextArea(50,80);
        // Initial 10-pixel inset on all sides, overwritten further down by a wider top and left
        // margin.
        area.setMargin(new Insets(10,10,10,10));
        area.setText(textoManual);
        // Collapses the selection and puts the caret at offset 0 after setText, so the scroll pane
        // opens at the first line of the manual rather than following the caret.
        area.select(0,0);
         // Anonymous panel that reports 550 by 600 as its minimum, preferred and maximum size, so
         // layouts that honour those hints neither stretch nor shrink it.
         p_help=new JPanel() {
             public Dimension getMinimumSize() {
                 return getPreferredSize();
             }
             public Dimension getPreferredSize() {
                 return new Dimension(550, 600);
             }
             public Dimension getMaximumSize() {
                 return getPreferredSize();
             }
         };
         // A 1 by 1 grid makes the single child, the text area, fill the whole panel.
         p_help.setLayout(new GridLayout(1, 1));
        p_help.add(area);

         // Resizes the frame's default content pane just before it is swapped out; the size that
         // lasts is the one set on the frame itself near the end.
         getContentPane().setSize(550,600);
         setContentPane(p_help);

        // ImageIcon loads the file from the relative path built on dirU, and its image becomes the
        // frame's window icon.
        iconeA = new ImageIcon(dirU+"/img/icones/gtk-add.png");
        setIconImage( iconeA.getImage() );
        // Replaces the earlier 10-pixel margin: 40 pixels above and to the left of the text, 10
        // below and to the right.
        area.setMargin(new Insets(40,40,10,10));
        // Warm cream background (RGB 250, 240, 210) painted behind the text.
        area.setBackground(new Color(250,240,210));
        // Adding the area to the viewport removes it from p_help, because a Swing component can
        // have only one parent. JViewport.add makes it the viewport's single scrolling view.
        painelROLANTE.getViewport().add(area, null);
        // The scroll pane replaces p_help as content pane, so the window shows the area with
        // scroll bars once the text outgrows the visible space.
        setContentPane(painelROLANTE);

        setResizable(true);
        // pack lays the frame out at its preferred size and makes it displayable; the packed size
        // follows from the scroll pane's preference and is replaced by setSize below.
        pack();

        // Fixed screen position of the window's top-left corner in pixels, set the same way
        // whatever the screen size.
        int xini,yini;
        xini=300;
        yini=230;

        setLocation(xini,yini);
        // Overrides the packed size, so the window opens at 550 by 600 regardless of the text
        // area's font metrics.
        setSize(550,600);
        // show, equivalent to setVisible(true), makes the frame visible from inside the
        // constructor, so callers receive an already open window.
        show();
    }//constr

    /**
     * Releases the frame's native window resources, unlike the OK action, which only hides it.
     * Window.dispose keeps the Java component tree, so a later setVisible(true) would recreate the
     * native window with the same contents.
     */
    public void closeHelp(){
        dispose();
    };

}//class JManual
