package interfacegrafica;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.StringTokenizer;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;

/**
 * Editor window; the part here generates a MIDI applet's Java source from a template and writes it
 * beside the working directory.
 */
public class JEditor extends JInternalFrame implements ActionListener
{
      /**
       * Receives the success or failure message of the last save.
       */
      JLabel  barraDeStatus = new JLabel();
 
      // Builds the source text of a MIDI applet from its parameters and writes it to
      // <nomeapplet>.java, reporting the outcome in the status label.
      private void saveClasseAppletMidi(String nomeapplet, int n)
      { //------------gera a classe do applet)
          // Lines in this template that must stay visible as blank lines are written as " \n",
          // because the tokenizer at save time drops empty lines and keeps only lines holding at
          // least a space.
          String gabarito = "\n";
          gabarito += "import java.awt.*;\n";
          gabarito += "import java.applet.*;\n";
          gabarito += "import java.text.*;\n";
          gabarito += "import java.util.*;\n";
          gabarito += "import javax.sound.midi.*;\n\n";
          gabarito += " \n";
          // The name goes into the source verbatim, so it must be a legal Java identifier; it also
          // names the output file, which a public class requires.
          gabarito += "public class "+nomeapplet+" extends Applet implements\n";

          // Counts names already on the current line so the implements list wraps after every
          // fifth name; with n = 7 the first line ends at InterSEQUENCIAMIDI4 and the second holds
          // 5 and 6. n must be at least 1, since "implements" is always written.
          int conta=0;
          gabarito += "                  ";
          // Interface i is expected to supply the array arrayseqmidi{i} used by the switch
          // generated below; both loops run over the same n.
          for(int i=0; i<n; i++)
          { gabarito += "InterSEQUENCIAMIDI"+i;
            if (conta<4 && i<(n-1))
            { gabarito += ",";
              conta++;
            }
            else
            if (conta==4 && i<(n-1))
            { gabarito += ",\n";
              gabarito += "                  ";
              conta=0;
            }
          }
          gabarito += " \n";
          gabarito += "{\n";
          gabarito += "  private String         nome                   = \""+nomeapplet+"\";\n";
          gabarito += "  private int            ninterfaces            = "+n+";\n";
          gabarito += "  private float          bpm                    = 72;\n\n";
          gabarito += " \n";
          gabarito += "  private int            subdivisao_da_seminima = 8;\n";
          // Ticks per quarter note, derived from tempo and subdivision: 72 × 8 = 576.
          gabarito += "  private int            resolucao              = (int)(bpm*subdivisao_da_seminima);\n";
          gabarito += "  private int[]          arrayinterface         = null;\n";
          gabarito += "  private Sequence       sequenciamontada       = null;\n\n";
          gabarito += " \n";
          gabarito += "  private Graphics2D     g2d;\n";
          gabarito += "  private AutomatoMidi   automato;\n";
          gabarito += "  public  boolean        tocando=false;\n";
          gabarito += "  public  boolean        pausado =false;\n";
          gabarito += "  public  boolean        parado  =true;\n\n";
          gabarito += " \n";
          gabarito += "  private double esclarg = 1.5;\n\n";
          gabarito += " \n";
          gabarito += "  int x_crono  = 50;\n";
          gabarito += "  int y_crono  = 17;\n";
          gabarito += "  int l_crono  = 100;\n";
          gabarito += "  int h_crono  = 12;\n";
          gabarito += "  int hdy      = 15;\n\n";
          gabarito += " \n";
          gabarito += "  int y_botao  = 2;\n";
          gabarito += "  int x_botao  = 10;\n\n";
          gabarito += " \n";
          gabarito += "  Font fonte12  = new Font(\"Helvetica\", Font.PLAIN, 12);\n";
          gabarito += "  Font fonte9   = new Font(\"Helvetica\", Font.PLAIN, 9);\n";
          gabarito += "  Font fonte14  = new Font(\"Helvetica\", Font.PLAIN, 14);\n\n";
          gabarito += " \n";
          gabarito += "  Color  corFundo    = Color.white;\n";
          gabarito += "  Color  corLetras   = new Color(120,120,120);\n\n";
          gabarito += " \n";
          gabarito += "  Color  corProgress = new Color(235, 235, 229);\n";
          gabarito += "  Color  corC        = new Color(232,232,235);\n";
          gabarito += "  Color  corCreditos = new Color(170, 170, 170);\n\n";
          gabarito += " \n";
          gabarito += "  int largStop = 20;\n\n";
          gabarito += " \n";
          gabarito += "  Botao gPLAY, gSTOP, gPAUSE;\n\n";
          gabarito += " \n";
          gabarito += "  float durT = 25;\n";
          gabarito += "  private int ativado = 0;\n";
          gabarito += "  double durATUAL     = 0;\n\n";
          gabarito += " \n";
          gabarito += "  int dx = 50;\n";
          gabarito += "  int dy = 10;\n\n";
          gabarito += " \n";
          gabarito += "  public void stop()\n";
          gabarito += "  { if(tocando) automato.para();\n";
          gabarito += "  }\n\n";

          gabarito += "public void init()\n";
          gabarito += "{ botoes();\n";
          gabarito += "  g2d = (Graphics2D)getGraphics();\n";
          gabarito += "  this.setBackground(Color.white);\n";
          gabarito += "  desenhaLogo();\n\n";
          gabarito += " \n";
          gabarito += "  //---montando a sequencia\n";
          gabarito += "  Date         hoje  = new Date();\n";
          gabarito += "  int          ano   = 1900+hoje.getYear();\n";
          gabarito += " \n";
          gabarito += "  int          i          = 0;\n";
          // Starts at -1 so the first record always opens a new track. It is not reset between
          // interfaces, so an interface starting with the previous one's last track number keeps
          // adding to that same track.
          gabarito += "  int          itrilha    = -1;\n";
          gabarito += "  long         tempo      = 0;\n";
          gabarito += "  int          comando    = 0;\n";
          gabarito += "  int          canal      = 0;\n";
          gabarito += "  int          operando1  = 0;\n";
          gabarito += "  int          operando2  = 0;\n";
          gabarito += "  ShortMessage msg        = null;\n";
          gabarito += "  Track        trilha     = null;\n\n";
          gabarito += " \n";
          // A failure here leaves the sequence null and is silently ignored.
          gabarito += "  try{ sequenciamontada = new Sequence(Sequence.PPQ, resolucao);\n";
          gabarito += "     }\n";
          gabarito += "  catch(Exception e){};\n\n";
          gabarito += " \n";
          gabarito += "  for(int z=0; z<ninterfaces; z++)\n";
          gabarito += "  {\n";
          gabarito += "      switch(z)\n";
          gabarito += "      {\n";
          gabarito += " \n";
          // One case per interface, so the generated loop reads the arrays in interface order.
          for(int i=0; i<n; i++)
          { gabarito += "        case "+i+":arrayinterface = arrayseqmidi"+i+"; break;\n";
          }
          gabarito += "      }\n\n";
          gabarito += " \n";
          gabarito += "      i=0;\n";
          // Each record is six ints (track, tick, command, channel, operand1, operand2),
          // optionally followed by a -1 separator. Example: {0,0,144,0,60,100,-1,
          // 0,96,128,0,60,0}.
          gabarito += "      while(i<arrayinterface.length)\n";
          gabarito += "      {\n";
          // A new track is created every time the track number changes, so records must be grouped
          // by track; returning to an earlier number opens another track instead of reusing it.
          gabarito += "        if(itrilha!=arrayinterface[i]) { itrilha = arrayinterface[i];\n";
          gabarito += "                                         trilha  = sequenciamontada.createTrack();\n";
          gabarito += "                                         if(itrilha==0)\n";
          gabarito += "                                         {\n";
          gabarito += "                                           EscritorDeMetaMensagem.addNomeDaTrilha    (trilha, nome, 0);\n";
          String sb = "\" \\u00a9 \"+ ano+ \" Marta Lopes\" ";
          gabarito += "                                           EscritorDeMetaMensagem.addCopyrightNotice (trilha, "+sb+", 0);\n";
          gabarito += "                                           EscritorDeMetaMensagem.addNomeDaTrilha    (trilha, \"Parâmetros da partitura (trilha 0)\", 0);\n";
          // The tempo is truncated to a byte; 72 fits.
          gabarito += "                                           EscritorDeMetaMensagem.addAndamento       (trilha, (byte)bpm, 0);\n";
          gabarito += "                                           EscritorDeMetaMensagem.addFimDeTrilha     (trilha, 0);\n";
          gabarito += "                                         }\n";
          gabarito += "                                       }\n";
          gabarito += "        i++;  if(i<arrayinterface.length) tempo       = arrayinterface[i];\n";
          gabarito += "        i++;  if(i<arrayinterface.length) comando     = arrayinterface[i];\n";
          gabarito += "        i++;  if(i<arrayinterface.length) canal       = arrayinterface[i];\n";
          gabarito += "        i++;  if(i<arrayinterface.length) operando1   = arrayinterface[i];\n";
          gabarito += "        i++;  if(i<arrayinterface.length) operando2   = arrayinterface[i];\n";
          // Skips the optional -1 separator so the loop lands on the next record's track field.
          gabarito += "        i++;  if(i<arrayinterface.length) if(arrayinterface[i]==-1) i++;\n\n";
          gabarito += "        try{ msg = new ShortMessage();\n\n";
          gabarito += "             switch(comando)\n";
          // Status values 128, 144 and 192 are MIDI note off, note on and program change; note off
          // always uses velocity 64.
          gabarito += "             { case 128: msg.setMessage(ShortMessage.NOTE_OFF, canal, operando1, 64);\n";
          gabarito += "                         break;\n\n";
          gabarito += "               case 144: msg.setMessage(ShortMessage.NOTE_ON, canal, operando1, operando2);\n";
          gabarito += "                         break;\n\n";
          gabarito += "               case 192: msg.setMessage(ShortMessage.PROGRAM_CHANGE, canal, operando1, 0);\n";
          gabarito += "                         break;\n\n";
          gabarito += "             }\n";
          gabarito += "             trilha.add(new MidiEvent(msg, tempo));\n";
          gabarito += "           }\n";
          gabarito += "        catch(Exception e){};\n";
          gabarito += "      }\n";
          gabarito += "  }\n";
          gabarito += "  automato = new AutomatoMidi(this, sequenciamontada);\n";
          gabarito += "}\n\n";
          gabarito += "private void botoes()\n";
          gabarito += "{ int bx = 10;\n";
          // Double backslashes keep the Unicode escapes intact in the written source.
          gabarito += "  gPLAY    = new Botao(bx,    y_botao, largStop, 15, corC, \"\\u2023\", -4, 5, 19);\n";
          gabarito += "  gPAUSE   = new Botao(bx+20, y_botao, largStop, 15, corC, \"\\u22a9\", -4, 2, 12);\n";
          gabarito += "  gSTOP    = new Botao(bx+40, y_botao, largStop, 15, corC, \"\\u220e\", -4, 2, 12);\n";
          gabarito += "}\n\n";
          gabarito += " \n";
          gabarito += "  //-------------interpreta botões\n";
          gabarito += "  public void paint(Graphics g)\n";
          gabarito += "  { gPLAY.pintaBotao(g);\n";
          gabarito += "    gPAUSE.pintaBotao(g);\n";
          gabarito += "    gSTOP.pintaBotao(g);\n\n";
          gabarito += " \n";
          gabarito += "    desenhaLogo();\n";
          gabarito += "    switch(ativado)\n";
          gabarito += "    {\n";
          // The button codes are set in mouseUp: 11 play, 12 stop, 13 pause, 0 none lit.
          gabarito += "      case 11: gPLAY.acendeBotao(g2d);\n";
          gabarito += "               break;\n\n";
          gabarito += "      case 12: gSTOP.acendeBotao(g2d);\n";
          gabarito += "               break;\n\n";
          gabarito += "      case 13: gPAUSE.acendeBotao(g2d);\n";
          gabarito += "               break;\n\n";
          gabarito += "      case  0: this.apaga_botoes_grafos();\n";
          gabarito += "               break;\n\n";
          gabarito += " \n";
          gabarito += "    }\n";
          gabarito += "    if(tocando) recuperaCronometro(automato.playback.getSegundos(), durATUAL);\n";
          gabarito += "    //desenhaCronometro(automato.playback.getT()/1000000.0);\n";
          gabarito += "  }\n\n";
          gabarito += " \n";
          gabarito += "  private void desenhaLogo()\n";
          gabarito += "  {\n";
          gabarito += "    g2d.setFont(fonte12);\n";
          gabarito += "    g2d.setColor(corCreditos);\n";
          gabarito += "    g2d.drawString(nome, dx+30, dy+5);\n";
          gabarito += "    g2d.setFont(fonte9);\n";
          gabarito += " \n";
          gabarito += "    g2d.drawString(\"\\u00A9 M.Lopes, 2011\", dx+240, dy+5);\n";
          gabarito += "    Color  corLetras   = new Color(120,120,120);\n";
          gabarito += "  }\n\n";
          gabarito += " \n";
          gabarito += "  public void desenhaCronometro(double t)\n";
          gabarito += "  { g2d.setColor(corFundo);\n";
          gabarito += "    g2d.fillRect(x_crono-40, y_crono, 40, h_crono+6);\n\n";
          gabarito += " \n";
          gabarito += "    g2d.setColor(corLetras);\n";
          gabarito += "    g2d.setFont(fonte9);\n";
          gabarito += "    g2d.drawString(reformata(t,1)+ \" s\", x_crono-34, y_crono+hdy);\n\n";
          gabarito += " \n";
          gabarito += "    g2d.setColor(corProgress);\n";
          gabarito += "    g2d.setFont(fonte14);\n";
          // The progress mark sits 1.5 pixels per second past x_crono; at t = 10 s that is x = 65.
          gabarito += "    g2d.drawString(\"|\", (int)(x_crono+esclarg*t), y_crono+hdy);\n";
          gabarito += "  }\n\n";
          gabarito += " \n";
          gabarito += "  private void inicializaCronometro(double durT)\n";
          gabarito += "  { g2d.setColor(corFundo);\n";
          gabarito += "    g2d.fillRect(x_crono-40, y_crono, 40, h_crono+6);\n";
          gabarito += "    g2d.fillRect(x_crono, y_crono, (int)(x_crono+400), h_crono+6);\n\n";
          gabarito += " \n";
          gabarito += "    g2d.setColor(corLetras);\n";
          gabarito += "    g2d.setFont(fonte14);\n";
          // Marks the end of the track; with durT = 25 it lands at (int)(1 + 50 + 37.5) = 88.
          gabarito += "    g2d.drawString(\"|\", (int)(1+x_crono+esclarg*durT), y_crono+hdy);\n";
          gabarito += "    int x1 = (int)( 3+x_crono+esclarg*durT);\n";
          gabarito += "    int x2 = (int)(11+x_crono+esclarg*durT);\n\n";
          gabarito += "    g2d.setFont(fonte9);\n";
          gabarito += "    g2d.drawString(reformata(durT,1)+ \" s\", (int)(15+x_crono+esclarg*durT), y_crono+hdy);\n";
          gabarito += " \n";
          gabarito += "    g2d.drawLine(x1, y_crono+11, x2, y_crono+11);\n";
          gabarito += "  }\n\n";
          gabarito += " \n";
          gabarito += "  public void recuperaCronometro(double ti, double durT)\n";
          gabarito += "  { g2d.setColor(corFundo);\n";
          gabarito += "    g2d.fillRect(x_crono-40, y_crono, 40, h_crono+6);\n";
          gabarito += "    g2d.fillRect(x_crono, y_crono, (int)(x_crono+400), h_crono);\n\n";
          gabarito += " \n";
          gabarito += "    g2d.setColor(corProgress);\n\n";
          gabarito += "    g2d.setFont(fonte14);\n";
          gabarito += "    for(int i=x_crono; i<(int)(1+x_crono+esclarg*ti); i++)\n";
          gabarito += "    { g2d.drawString(\"|\", i, y_crono+hdy);\n";
          gabarito += "    } \n";
          gabarito += "    g2d.setColor(corLetras);\n";
          gabarito += "    g2d.drawString(\"|\", (int)(1+x_crono+esclarg*durT), y_crono+hdy);\n";
          gabarito += "    int x1 = (int)( 3+x_crono+esclarg*durT);\n";
          gabarito += "    int x2 = (int)(11+x_crono+esclarg*durT);\n";
          gabarito += " \n";
          gabarito += "    g2d.drawLine(x1, y_crono+9, x2, y_crono+9);\n";
          gabarito += "    g2d.setFont(fonte9);\n";
          gabarito += "    g2d.drawString(reformata(durT,1)+ \" s\", (int)(15+x_crono+esclarg*durT), y_crono+hdy);\n";
          gabarito += "  }\n\n";
          gabarito += " \n";
          // Press only draws the button; the playback state changes on mouseUp, under the same
          // button and state conditions.
          gabarito += " public boolean mouseDown(Event evt, int x, int y)\n";
          gabarito += "    { Graphics ga = getGraphics();\n\n";
          gabarito += " \n";
          gabarito += "           if (gPLAY.dentroRetangulo(x,y) && parado) gPLAY.apertaBotao(ga);\n";
          gabarito += "      else if (gPLAY.dentroRetangulo(x,y) && pausado) gPLAY.apertaBotao(ga);\n";
          gabarito += "      else if (gSTOP.dentroRetangulo(x,y) && tocando) gSTOP.apertaBotao(ga);\n";
          gabarito += "      else if (gPAUSE.dentroRetangulo(x,y) && tocando) gPAUSE.apertaBotao(ga);\n";
          gabarito += "           else return false;\n";
          gabarito += "      return true;\n";
          gabarito += "    }\n\n";
          gabarito += " \n";
          gabarito += "    public boolean mouseUp(Event evt, int x, int y)\n";
          gabarito += "    { \n";
          gabarito += "        //--------- andamento mais rápido\n";
          gabarito += "        if(gPLAY.dentroRetangulo(x,y)&& parado)\n";
          gabarito += "        {  apaga_botoes_grafos();\n";
          gabarito += "           gPLAY.acendeBotao(g2d);\n";
          gabarito += "           automato.toca(bpm);\n";
          gabarito += "           durATUAL = automato.playback.getDuracaoSegundos();\n";
          gabarito += "           inicializaCronometro(automato.playback.getDuracaoSegundos());\n";
          gabarito += "           tocando=true;\n";
          gabarito += "           pausado = false;\n";
          gabarito += "           parado  = false;\n";
          gabarito += "           ativado = 11;\n";
          gabarito += "        }\n\n";
          gabarito += " \n";
          // Resuming keeps durATUAL from the original start, so the chronometer continues against
          // the same total.
          gabarito += "        else if(gPLAY.dentroRetangulo(x, y) && pausado)\n";
          gabarito += "        {  apaga_botoes_grafos();\n";
          gabarito += "           gPLAY.acendeBotao(g2d);\n";
          gabarito += "           automato.retoma(bpm);\n";
          gabarito += "           inicializaCronometro(automato.playback.getDuracaoSegundos());\n";
          gabarito += "           tocando=true;\n";
          gabarito += "           pausado = false;\n";
          gabarito += "           parado  = false;\n";
          gabarito += "           ativado = 11;\n";
          gabarito += "        }\n\n";
          gabarito += " \n";
          gabarito += "        else if(gSTOP.dentroRetangulo(x,y) && tocando)\n";
          gabarito += "        { apaga_botoes_grafos();\n";
          gabarito += "          gSTOP.acendeBotao(g2d);\n";
          gabarito += "          automato.para();\n";
          gabarito += "          inicializaCronometro(automato.playback.getDuracaoSegundos());\n";
          gabarito += "          tocando = false;\n";
          gabarito += "          pausado = false;\n";
          gabarito += "          parado  = true;\n";
          gabarito += "          ativado = 12;\n";
          gabarito += "        }\n\n";
          gabarito += " \n";
          // Pause leaves parado false, so only the pausado branch of play can restart.
          gabarito += "        else if(gPAUSE.dentroRetangulo(x,y) && tocando)\n";
          gabarito += "        { apaga_botoes_grafos();\n";
          gabarito += "          gPAUSE.acendeBotao(g2d);\n";
          gabarito += "          automato.pausa();\n";
          gabarito += "          tocando = false;\n";
          gabarito += "          pausado = true;\n";
          gabarito += "          ativado = 13;\n";
          gabarito += "        }\n";
          gabarito += "        return true;\n";
          gabarito += "    }\n\n";
          gabarito += " \n";
          gabarito += "  public void apaga_botoes_grafos()\n";
          gabarito += "  { gPLAY.apagaBotao(g2d);\n";
          gabarito += "    gSTOP.apagaBotao(g2d);\n";
          gabarito += "    gPAUSE.apagaBotao(g2d);\n";
          gabarito += "  }\n\n";
          gabarito += "  public void setParado(boolean v)\n";
          gabarito += "  { parado = v;\n";
          gabarito += "  }\n\n";
          gabarito += " \n";
          gabarito += "  public void setTocando(boolean v)\n";
          gabarito += "  { tocando = v;\n";
          gabarito += "  }\n\n";
          gabarito += " \n";
          gabarito += "  public void setPausado(boolean v)\n";
          gabarito += "  { pausado = v;\n";
          gabarito += "  }\n\n";
          gabarito += " \n";
          gabarito += "  public void setAtivado(int v)\n";
          gabarito += "  { ativado = v;\n";
          gabarito += "  }\n\n";
          gabarito += " \n";
          gabarito += "  public void acendeStop()\n";
          gabarito += "  { gSTOP.acendeBotao(g2d);\n";
          gabarito += "  }\n\n";
          gabarito += " \n";
          gabarito += "  public String reformata(double x, int casas)\n";
          gabarito += "  { DecimalFormat df = new DecimalFormat() ;\n";
          gabarito += "    df.setMaximumFractionDigits(casas);\n";
          gabarito += "    return df.format(x);\n";
          gabarito += "  }\n\n";
          gabarito += " \n";
          gabarito += "}\n\n";
          gabarito += " \n";

          // A relative path, resolved against the current working directory.
          String appletMidiNamex = nomeapplet+".java";
          try
          { File         file    = new File(appletMidiNamex);
            FileWriter   out     = new FileWriter(file);
            // Splitting on "\n" collapses consecutive newlines, so every "\n\n" in the template
            // comes out as a single line break.
            StringTokenizer st   = new StringTokenizer(gabarito, "\n");

            while (st.hasMoreTokens())
            {
              String valor = st.nextToken();
              // Each line is rewritten with a plain "\n", whatever the platform's line separator.
              out.write(""+valor);
              out.write("\n");
            }

            out.close();
            // Reported only after the writer has been closed without error.
            barraDeStatus.setText("Foi salvo o autômato midi "+appletMidiNamex);
          }
          catch(IOException e)
          { barraDeStatus.setText("Não foi possível salvar "+appletMidiNamex);
          }
    }
}
