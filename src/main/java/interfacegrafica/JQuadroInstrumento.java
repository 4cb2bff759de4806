/*
 * Internal window that lists the h-units of an additive instrument as an aligned text table and
 * plays them. setInstrument fills the list through formatH_UnitsDescription, which also stores the
 * units array that selection, getUnits and getSelectedUnit read. Selecting a row turns that unit's
 * curve into integer points for the envelope window and builds a one-unit instrument for a new
 * player thread, aborting the previous one; the play button replays that thread. The PLAY_* values
 * are static, so their setters affect every such window formatted or played afterwards.
 */
package interfacegrafica;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import landatia.InstrumentoAditivo;
import landatia.Unidade_H;

/**
Quadro interno. Cria uma janela 
de exibiçao das unidade H de um
instrumento.
*/
class JQuadroInstrumento extends JInternalFrame
                         implements ActionListener, ListSelectionListener
	{
	private static final String TITLE = "Instrumento ";
	private static final String H = "h";
	private static final String PHASE = "fase";
	private static final String LAMBDA = "lambda";
	private static final String FREQUENCIA = "frequência";
	private static final String PLAY_ACTION = "Tocar";
	private static final Font   LISTFONT = new Font(Font.DIALOG,Font.PLAIN,12);
	private JThreadTocadorDeInstrumento instrumentPlayThread;
	private InstrumentoAditivo instrument;
	private InstrumentoAditivo instrumentH;	
	public JList list;	
	public JScrollPane scroll;
	private JButton buttonplay;
	String barra=System.getProperty("file.separator");
	String diretorioSOMA=".";
	//valores default de frequencia/amplitude de landatia
	private static float PLAY_AMPLITUDE = 1.0f;
	private static float PLAY_FREQUENCY = 440.0f; // corresponde à nota Lá 4
	private static float PLAY_DURATION = 1.5f;    // em segundos
	private static int   PLAY_SAMPLINGRATE = 22050;
	private Unidade_H[] units;
	private JQuadroEnvoltoria envelope;	
	float maxENV;
	float minENV;
	public JQuadroInstrumento(InstrumentoAditivo instrument)
		throws NullPointerException
		{
		super(TITLE,
			true, //resizable
			true, //closable
			true, //maximizable
			true);//iconifiable		
		setMaximizable(true);
		setClosable(false);
		setResizable(true);
		setFrameIcon(null);
		instrumentPlayThread = null;
		buttonplay = new JButton();
		buttonplay.setActionCommand(PLAY_ACTION);
		buttonplay.addActionListener(this);
		ImageIcon imagem=new ImageIcon(diretorioSOMA+barra+"img"+barra+"player_play.png");	  
		buttonplay.setIcon (imagem);
		buttonplay.setToolTipText("Tocar unidade-h selecionada");
		try
			{
			GridBagConstraints c = new GridBagConstraints();
			list = new JList();			
			list.setFont(LISTFONT);
			list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
			list.addListSelectionListener(this);
			list.setFont(new Font(Font.DIALOG,Font.PLAIN,11));
			scroll = new JScrollPane();
			scroll.getViewport().setView(list);
			//configurando JList
			list.setBackground(new Color(255,251,240));
			getContentPane().setLayout(new GridBagLayout());
			c.gridwidth=GridBagConstraints.REMAINDER; 
			c.gridheight=1;
			c.weightx=1; 
			c.weighty=1;
		 	c.insets.top=4;	
		 	c.insets.bottom=4;
		 	c.insets.left=4;	
		 	c.insets.right=4;		 				
			c.fill=GridBagConstraints.BOTH; 
			getContentPane().add(scroll, c);  
			c.fill=GridBagConstraints.NONE;
			c.anchor=GridBagConstraints.WEST;
			c.weightx=0; 
			c.weighty=0; 
			getContentPane().add(buttonplay, c);
			setInstrument(instrument);
			// maxENV and minENV have not been set yet, so the envelope window starts with both at
			// 0; setMaxEnv and setMinEnv later change only these fields.
			envelope=new JQuadroEnvoltoria(this.instrument,maxENV,minENV);
			validate(); //garante redesenho
			pack();
			}
		catch (Exception e)
			{
			System.out.println("Erro no frame de Instrumento "+e.toString());
			}
		} //fim frame
	public void setInstrument(InstrumentoAditivo instrument)
		{
		this.instrument = instrument;
		// A null instrument shows one empty row; an instrument with no units leaves the previous
		// rows and units array in place.
		if(this.instrument==null) 
			{
			setTitle(TITLE);
			String[] data = new String[1];
				data[0]="";
				list.setListData(data);						
			}
		else
			{
			setTitle(TITLE+instrument.getNome());
			if(this.instrument.numUnits()>0) 
				{
				list.setListData(formatH_UnitsDescription(this.instrument));
				}
			}
		repaint();
		}
	private String[] formatH_UnitsDescription(InstrumentoAditivo instrument)
		{
		int[] columnwidth;
		int i;
		String[] result = new String[1];
		try
			{
			// localiza espacos nos elementos das colunas para alinhamento 
			columnwidth = new int[4];
			// Each column starts at its header width and grows to its longest value: "fase" is 4
			// wide, but a phase of 0.125 widens the column to 5, so the header gets one trailing
			// space.
			columnwidth[0] = H.length();
			columnwidth[1] = PHASE.length();
			columnwidth[2] = LAMBDA.length();
			columnwidth[3] = FREQUENCIA.length();
			units = this.instrument.getUnits();
			//configura colunas do painel list
			for (i=0; i<units.length; i++)
				{
				if(String.valueOf(units[i].getH()).length()>columnwidth[0])
					columnwidth[0]=String.valueOf(units[i].getH()).length();
				if(String.valueOf(units[i].getPhase()).length()>columnwidth[1])
					columnwidth[1]=String.valueOf(units[i].getPhase()).length();
				if(String.valueOf(units[i].getLambda()).length()>columnwidth[2])
					columnwidth[2]=String.valueOf(units[i].getLambda()).length();
				// The last column is the unit's frequency over the base pitch: h=2.0 with
				// PLAY_FREQUENCY 440 gives 880.0.
				if(String.valueOf(units[i].getH()*PLAY_FREQUENCY).length()>columnwidth[3])
					columnwidth[3]=String.valueOf(units[i].getH()*PLAY_FREQUENCY).length();				
				}
			int maxspace = 0;
			for (i=0; i<columnwidth.length; i++)
				if(columnwidth[i]>maxspace) maxspace = columnwidth[i];
			String spacestring = "";
			// One run of maxspace spaces is the padding source, and substring cuts it to each
			// cell's shortfall from its column width.
			for (i=0; i<maxspace; i++) spacestring = spacestring+" ";
			String line;
			//linha de cabecalho
			line=H+spacestring.substring(0, columnwidth[0]-H.length())+" | ";
			line=line+PHASE+spacestring.substring(0, columnwidth[1]-PHASE.length())+" | ";
			// The header's last column shows f1= and the base pitch instead of the column title,
			// padded by the column width minus the pitch text length, e.g. 10 - 5 = 5 spaces.
			line=line+LAMBDA+spacestring.substring(0, columnwidth[2]-LAMBDA.length())+"  f1= "+PLAY_FREQUENCY+spacestring.substring(0, columnwidth[3]-new Float(PLAY_FREQUENCY).toString().length());
			// Row 0 is the header, so unit i sits at list row i+1, an offset valueChanged relies
			// on.
			result = new String[units.length+1];
			result[0]=line;
			for(i=0; i<units.length; i++)
				{
				line=String.valueOf(units[i].getH())+spacestring.substring(0,columnwidth[0]-String.valueOf(units[i].getH()).length())+" | ";				
				line=line+String.valueOf(units[i].getPhase())+spacestring.substring(0, columnwidth[1]-String.valueOf(units[i].getPhase()).length())+" | ";
				line=line+String.valueOf(units[i].getLambda())+spacestring.substring(0, columnwidth[2]-String.valueOf(units[i].getLambda()).length())+" | ";
				line=line+String.valueOf(units[i].getH()*PLAY_FREQUENCY)+spacestring.substring(0, columnwidth[3]-String.valueOf(units[i].getH()*PLAY_FREQUENCY).length());
				result[i+1]=line;
				}
			}
		catch(Exception e) {System.out.println("na configuração de instrumento "+e.toString());}
		// If anything throws before the table is built, this is still the one-element array from
		// the start, holding null.
		return result;
		}
	public void actionPerformed(ActionEvent e)
		{
		String command = e.getActionCommand();
		if(command.equals(PLAY_ACTION))
			{
			// The thread exists only after a row has been selected, so before that the button does
			// nothing.
			if (instrumentPlayThread != null) instrumentPlayThread.startPlay();
			}
		}
	private int findLoudestH_UnitIndex(InstrumentoAditivo instrument)
		{
		// Float.MIN_VALUE is the smallest positive float, so a unit only wins with positive
		// loudness (h squared times the curve's peak); -1 comes back when none has it.
		float maxLoudness = Float.MIN_VALUE;
		int loudestUnit = -1;
		Unidade_H[] units = instrument.getUnits();
		for (int i=0; i<units.length; i++)
			{
			float unitLoudness =   
				units[i].getH()*units[i].getH()*units[i].getEnvelope().getCURV().getMaxValue();
			if (unitLoudness>maxLoudness)
				{
				maxLoudness = unitLoudness;
				loudestUnit = i;
				}
			}	
		return loudestUnit;
		}
		public String[] getUnits()
		{
		// Reads the units array filled by formatH_UnitsDescription, so an instrument with units
		// must have been set first.
		String[] strUnits = new String[units.length];
		for (int i=0; i<units.length; i++) strUnits[i]=units[i].toString();
		return strUnits;
		}
	public	Unidade_H getSelectedUnit(int isel)
		{
		return units[isel];		
		}
		
	public InstrumentoAditivo getInstrument()
		{
		return instrument;
		}
	public void setUnit(Unidade_H unit)
	{
	//para landatia
	String env = unit.h_unitCurv();
	int itoks=0; //numero de tokens
	StringTokenizer stk = new StringTokenizer(env,"() \n\t\r\f");
	// Tokens are split on parentheses and whitespace and taken in x,y pairs, each truncated to
	// int: "(0 0)(10.7 1.5)" gives {0,0} and {10,1}. An odd token count makes the last nextToken
	// throw.
	int[][] p_curvyx = new int[stk.countTokens()/2][];
	while (stk.hasMoreTokens())
	  {
	  p_curvyx[itoks]=new int[2];
		p_curvyx[itoks][0]=new Float(stk.nextToken()).intValue();
		p_curvyx[itoks][1]=new Float(stk.nextToken()).intValue();
		itoks++;
		}
  //envoltoria -- landatia
  envelope.setCurv(p_curvyx);
	}		
	public void valueChanged(ListSelectionEvent e)
		{
		// A fresh instrument holding just the selected unit, so only that unit is heard.
		instrumentH=new InstrumentoAditivo();
		int i = list.getSelectedIndex();
		// With several rows selected, getSelectedIndex gives the lowest one; no selection is
		// treated as row 0.
		if (i==-1) i=0;
		try
			{			
			// Row i shows units[i-1]; for row 0, the header, units[-1] throws, and the catch shows
			// the last unit's envelope instead without playing.
			setUnit(units[i-1]);			
			instrumentH.addUnit(units[i-1]);			
			prepareInstrument(instrumentH);
  		instrumentPlayThread.startPlay();			
			}
		catch (Exception ez) {setUnit(units[units.length-1]);} //coloca a ultima entre as h-unidades
		}
	private void prepareInstrument(InstrumentoAditivo instrument)
		{	
		if (instrument!=null)
			{
			// Aborting the old thread first keeps only one player running at a time.
			if (instrumentPlayThread !=null) instrumentPlayThread.abortInterpret();
			instrumentPlayThread = new JThreadTocadorDeInstrumento(instrument,"",
									PLAY_FREQUENCY,PLAY_DURATION,PLAY_AMPLITUDE, 
							    PLAY_SAMPLINGRATE,false);
			}
		}
	public void setEnvelope(JQuadroEnvoltoria envelope)
		{
		this.envelope=envelope;
		}
	public void setOrthog(JQuadroEnvoltoria envelope)
		{
		this.envelope=envelope;
		}
	//maximo a ser sintetizado para envoltoria dinamica   	
    public void setMaxEnv(float maxv)
    	{
    	maxENV=maxv;
    	}
    //minimo a ser sintetizado p/ envoltoria dinamica
    public void setMinEnv(float minv)
    	{
    	minENV=minv;
    	}	
    public void setPLAY_AMPLITUDE(float a) {PLAY_AMPLITUDE=a;}
    public void setPLAY_FREQUENCY(float f) {PLAY_FREQUENCY=f;}
    public void setPLAY_DURATION(float d) {PLAY_DURATION=d;}
	public void setPLAY_SAMPLINGRATE(int s) {PLAY_SAMPLINGRATE=s;}	
}
