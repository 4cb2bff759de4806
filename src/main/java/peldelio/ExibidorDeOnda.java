package peldelio;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import javax.swing.JComponent;

/**
* Componente que exibe graficamente um sinal estereofônico.<br>
* Este componente é projetado para se parecer com um osciloscópio<br>
* ou com um <em>wave viewer</em>.<br>
*
*<p>Uma vez inserido no layout como um componente qualquer, informa-se<br>
*o período de amostragem $T_a$ no construtor e o arquivo de áudio bruto<br>
*através da função <code>setWaveSource(filename)</code>.<br>
* Cada amostra do arquivo ocupa 4 bytes: 16 bits do canal esquerdo seguidos<br>
* de 16 bits do canal direito, em ordem little-endian.<br>
*</p><p>
* A amplitude pode ser ampliada ou reduzida por um fator <code>zoomamp</code>,<br>
* e a escala de tempo por <code>setZoomTempo</code>.<br>
* A coordenada de cada ponto é quarterheight+amplitude*quarterheight*zoom/32767.<br>
*</p><p>
* O canal esquerdo é desenhado na metade superior e o direito na inferior,<br>
* sobre uma grade com marcações de tempo em segundos.<br>
*</p>
*
*/
public class ExibidorDeOnda extends JComponent 
{	private Color leftcolor,rightcolor, grid, gridplus5, gridplus10, corafericao,fundo;
  private RandomAccessFile input;
  private File file;
  private int[] displayE, displayD ;
  private double []instante;
  private long displaylength;
  private long displayoffset;
  private double zoomamp=1, zoomtempo=1;
  private String wavefilename ;
  private double ta,t0;
  private int delX=0 ,delY=0;
//*******************************************************************
/**
* Construtor do componente, inicializando-o vazio e sem sinal.
*/
  public ExibidorDeOnda(double periodo)
  // Constructor of waveform display
  {	super();
    ta=periodo;
    input = null;
    file =null;
    displaylength = 0;
    displayoffset = 0;
    wavefilename = null;
    leftcolor  = new  Color(120,120,120);
    rightcolor = new  Color(120,120,120);
    grid = new  Color(240, 240, 240);
    gridplus5 = new Color(230,230,230);
    gridplus10 =new Color(220,220,220);
    corafericao = new Color(198, 198, 143);
    fundo = new Color(255, 251, 240);
    setBackground(fundo);  // Background color
    // The component still has width 0 here, so delX and delY start at 0; update recomputes them
    // from the real size before they are used.
    delX = getWidth()/40;
    delY = delX;
  }
//*******************************************************************
/**
* Construtor que recebe o caminho inicial para o arquivo
* e o período de amostragem $Ta$.
*/
  public ExibidorDeOnda(String arquivobruto, double periodo)
  // Constructor of waveform display with a file open
  {	this(periodo);;
    ta=periodo;
    // Errors on opening are ignored; setWaveSource already catches them and returns null, leaving
    // the component empty.
    try { setWaveSource(arquivobruto); } catch(FileNotFoundException fnfe){} catch(IOException ioe){};
    setBackground(fundo);
  }
//*******************************************************************
/**
* Muda o caminho do arquivo de áudio que se visualiza no componente.
* @param filename localização do arquivo
* @return NULO se a atribuição não teve sucesso, ou o endereço informado. 
*/
  public String  setWaveSource(String filename)
    throws FileNotFoundException, IOException 
  {  try 
      {	if (input != null) 
          { input.close();
            input = null;
          }
        // The old buffers are released before opening, so if opening fails nothing from the
        // previous file is drawn.
        displayE = null;  // Dispose of excessive allocated memory
        displayD = null;
        instante = null;
        wavefilename = filename;
        file = new File(filename);
        input = new RandomAccessFile (file,"r");
        updateBuffer();
        return filename;
      }
    catch (Exception e) 
    { input = null;repaint();
      return null;
    }
  }
//*******************************************************************
/**
* Muda a cor do traço (foreground) referente ao canal esquerdo.
* @param leftcolor a nova cor escolhida
* @return a cor informada
*/
  public Color  setLeftColor(Color leftcolor)
  {this.leftcolor = leftcolor;
  return leftcolor;
  }
//*******************************************************************
/**
* Muda a cor do traço (foreground) referente ao canal direito.
* @param rightcolor a nova cor escolhida
* @return a cor informada
*/
  public Color setRightColor(Color rightcolor)
  {this.rightcolor = rightcolor;
  return rightcolor;
  }
//***************************************************************************
/**
* Número de pontos coletados do arquivo de áudio a se usar na visualização.
* 
*/
 public long setDisplayLength(long displaylength)
 // Set the portion length that being displayed
  {	this.displaylength = displaylength;
    updateBuffer();
    return displaylength;
  }
//***************************************************************************
public long getDisplayLength()
  { return displaylength;
  }
//***************************************************************************
/**
* Número de pontos a pular depois de abrir o arquivo de áudio a se usar na visualização.
* 
*/
  public void setDisplayOffset(long displayoffset)
 // Set the Offset of the preceding wave entries
 // That not to be displayed
  {	this.displayoffset = displayoffset;
    updateBuffer();
  }
//***************************************************************************
public double setZoomAmp(double zoomamp)
  // valor de ampliação em amplitude
  {	if ( zoomamp != this.zoomamp)
    {this.zoomamp = zoomamp;
      updateBuffer();
    }
    return zoomamp;
  }
//***************************************************************************
// seta valor de ampliação da escala em segundos
public double setZoomTempo(double tempo)
{	double val = (1.0/tempo);
  if ( val != zoomtempo)
  {zoomtempo = val;
    updateBuffer();
  }
  return zoomtempo;
}
//***************************************************************************
// seta ponto de início
public void setStartTime(double t0)
{ 
  // The start time is rounded down to a whole sample index; with ta = 0.001, t0 = 0.0025 selects
  // sample 2.
  displayoffset= (long )(t0/ta);
  updateBuffer();
}
//***************************************************************************
// obtem valor de ampliação em amplitude.
public double getZoomAmp()
{ return zoomamp;
}
//***************************************************************************
public long getDisplayOffset()
{ return displayoffset;
}
//*******************************************************************
/**
* Atualiza os valores a serem exibidos nos canais de áudio.
*/
 private void updateBuffer()
// Update the display buffer contents to reflect
// changes made to the display coordination
 {	int i=0;
//  Seek to the selected position
   t0= displayoffset*ta;
   // The buffer holds one value per displayed step; with width 480 and zoomtempo 0.5 it holds 960
   // samples, and with zoomtempo 2 it holds 240.
   int nsamp = (int ) (getWidth() / zoomtempo) ;
   try
   { if (file==null && wavefilename != null) setWaveSource(wavefilename);
       displayE = new int[nsamp];
       displayD = new int[nsamp];
       instante = new double [nsamp];
       // Each stereo frame is 4 bytes, so a frame index times 4 gives the byte position; the loop
       // stops after displaylength frames.
       input.seek(displayoffset*4);
       // The buffer has nsamp entries, so a displaylength larger than nsamp makes the write
       // overflow the array; the exception is then caught below and the drawing keeps the partial
       // data.
       while (input.getFilePointer()<(displayoffset+displaylength)*4)
       {	displayE[i] = 0;
       // byte baixo sem sinal, byte alto com sinal (little-endian)
       displayE[i] += input.readUnsignedByte() ;
       // Adding the signed high byte shifted left by 8 to the unsigned low byte rebuilds a signed
       // 16-bit value in the range -32768 to 32767; reading the high byte unsigned would turn
       // negative samples into large positive ones.
       displayE[i] += input.readByte() << 8;

       displayD[i] = 0;
       // This channel starts by assigning rather than adding, which gives the same result as
       // zeroing first.
       displayD[i] = input.readUnsignedByte() ;   
       displayD[i] += input.readByte() << 8;

       instante[i]= t0+(i*ta);
       i++;
    }  // Read valid data
    // Positions past the data read, or past the end of the file, are filled with zero amplitude so
    // the trace stays flat instead of reusing old values.
    for (;i<nsamp;i++) 
    {displayE[i] = 0;  // preenche o restante com silêncio
    displayD[i] = 0;
    instante[i] = t0+(i*ta);
    }
  }
    catch (Exception e) 
    { return ;
    }
    finally
    {repaint();
    }
 }
//*******************************************************************
/**
* Desenha a grade, as legendas e as ondas dos dois canais.
* @param g objeto Graphics
*/
	public void update(Graphics g)
  {g.setColor(getBackground());//Erase the background
   g.fillRect(0, 0, getWidth()-1, getHeight()-1);//
   // At least 1, so a component narrower than 40 px still gets a grid step.
   delX = Math.max(1, getWidth()/40);
   delY = delX;
  //Draw grid, x and y axis lines
   g.setColor(grid);
   // Horizontal grid lines are shifted by offy so that one of them falls exactly on the middle
   // line between the channels.
   int offy = ( getHeight()/2) % delY;
   // faz as linha horizontais
   int nlinhor = 1+getHeight()/delY ;
   for (int j=0 ;j<nlinhor ;j++)
    g.drawLine(0, getHeight()-(offy+j*delY) , getWidth() , getHeight()-(offy+j*delY));
   // faz as linhas verticais
   for (int px=0 ;px < getWidth() ; px+=delX)
     g.drawLine(px, 0, px, getHeight());
   // The upper channel uses the height above the middle grid line; the zero level of the left
   // channel is at quarterheight.
   int halfheight = (getHeight()/2)-offy;
   int quarterheight = halfheight/2;
   
   // computa de uma só vez o numero de valores dentro do tamanho largura corrente 
   int largatual= (int)(getWidth()/zoomtempo);
  // Draw sampling rate and channel info
   Color dizeres=new Color(180,180,130);
    g.setColor(dizeres);
    g.setFont(new Font("Dialog", Font.PLAIN, 11));
    g.drawString("taxa de amostragem="+(int)(1.0/ta)+";", 
                 getWidth()-400, getHeight()-10);
    g.drawString("amplitude máxima= 16383",
                 getWidth()-170, getHeight()-10);
   g.setFont(new Font("Dialog", Font.PLAIN, 11));
   g.setColor(leftcolor);
   g.drawString("Canal esquerdo", 5, getHeight()/2-40 );
   g.setColor(rightcolor );
   g.drawString("Canal direito", 5, getHeight()-30);   
   g.setColor(dizeres);
   g.drawString("Tempo (seg)", 
                  getWidth()-70,
                  getHeight()/2+20); 
   g.drawLine(0, getHeight()/2, getWidth() , getHeight()/2);
   if (displayE !=null && displayD!=null)
 // exibe a onda no canal ESQUERDO
  {  
    g.setColor(leftcolor);   
    int i=0;
    while (i<largatual-1)
    {// x1 orientado pelo tempo;
      g.setColor(leftcolor);   
      int xe1=(int) (zoomtempo*i);
      int xe2=(int) (zoomtempo*(i+1));
     // eixo y orientado à amplitude do canal esquerdo
        g.drawLine(    xe1,// pontos com valores padronizados
                       (int)(quarterheight+displayE[i]*quarterheight*zoomamp/32767),
                       xe2,// pontos com valores padronizados
                       (int)(quarterheight+displayE[i+1]*quarterheight*zoomamp/32767));        
      // marca o tempo instantâneo...
      if (i%(10*delX)==0)
      { g.setFont(new Font("Dialog", Font.PLAIN, 10));
        g.setColor(corafericao);   
        // The label time divides ta by zoomtempo, while instante in the buffer uses i*ta.
        String afericao=reformata(t0+i*ta/zoomtempo, 3 );
        g.drawString(afericao,  i+5,getHeight()/2-5);         
        g.setColor(gridplus10);
        g.drawLine(i, 0 , i ,     getHeight());// eixo do tempo         
      }
      else        
      if (i%(5*delX)==0)
      { g.setFont(new Font("Dialog", Font.PLAIN, 10));
        g.setColor(corafericao);   
        String afericao=reformata(t0+i*ta/zoomtempo,3);
        g.drawString(afericao,  i+5, getHeight()/2-5);         
        g.setColor(gridplus5);
        g.drawLine(i, 0 , i ,     getHeight());// eixo do tempo         
      }
      i++;
    }
// exibe a onda no canal DIREITO
    g.setColor(rightcolor);// lá em baixo...
    i=0;
    while (i<largatual-1)
      { // x orientado pelo tempo;
        int  xe1=(int) (zoomtempo*i);
        int  xe2=(int) (zoomtempo*(i+1));
        // eixo y orientado à amplitude do canal direito
        g.drawLine(    xe1, // pontos com valores padronizados
                       (int)(delY+ quarterheight*3+displayD[i]*quarterheight*zoomamp/32767),
                       xe2, // pontos com valores padronizados
                       (int)(delY+ quarterheight*3+displayD[i+1]*quarterheight*zoomamp/32767));
        i++;
      }
    }
 }
//*******************************************************************
	/**
* Recebe a nova posição e tamanho. Se tiver mudado a largura,<br>
* atualiza imediatamente o buffer de exibição.
* @param x posição horizontal
* @param y posição vertical
* @param width largura do componente
* @param height altura do componente
*/

public void setBounds(int x, int y, int width, int height)
 {int oldwidth  = getWidth();
   super.setBounds(x, y, width, height);
   // Only a change in width changes the buffer size, so a height change alone does not reread the
   // file.
   if (oldwidth != getWidth()) updateBuffer();
  }
  //*******************************************************************
/**
* Delega o desenho do componente a update.
* @param g objeto Graphics
*/
public void paint(Graphics g)
 {  update(g);
 }
//*******************************************************************
/**
* Tamanho preferido do componente.
*/
public Dimension getPreferredSize() {return new Dimension(480,150);}
//*******************************************************************
// retornam os valores utilizados pelo desenho da grade
public int getDelX() { return delX;}
public int getDelY() {return delY;}
//********************************************************************
/**
* Formata um valor real com no máximo {@code casas} casas decimais,<br>
* usando ponto decimal e sem separador de milhar.
* @param x valor a formatar
* @param casas número máximo de casas decimais que serão apresentadas
* @return o valor formatado
*/
 public  String reformata(double x, int casas)
 // reformata valores em String economizando espaço
 {DecimalFormat df=new java.text.DecimalFormat();
 DecimalFormatSymbols dfs;
    // The US symbols force a dot as the decimal separator whatever the default locale is; with
    // casas = 3, 1.23456 becomes "1.235".
    dfs = new java.text.DecimalFormatSymbols(java.util.Locale.US);
    df.setDecimalFormatSymbols(dfs);
    df.setGroupingUsed(false);                           
    df.setMaximumFractionDigits(casas);
    return df.format(x);
 }
//********************************************************************
 
}
