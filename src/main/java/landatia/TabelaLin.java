package landatia;

/**
 * Breakpoint table interpolated linearly. N0 is one less than the number of breakpoints, so the
 * top index is N0.
 */
public class TabelaLin extends Tabela implements Cloneable
{
  private FloatPair[] curv = new FloatPair[2];

  private class FloatPair implements Cloneable
  {
    public float x;
    public float y;

    public FloatPair(float x, float y)
    {
        this.x = x;
        this.y = y;
    }

// Clone the FloatPair lin-seg obbject

    public Object clone()
    {
      try
      {
        FloatPair f = (FloatPair) super.clone();
        f.x = x;
        f.y = y;
        return f;
      }
      catch(CloneNotSupportedException e)
      {
        throw new InternalError();
      }
    }

    public String toString()
    {
      return "("+y+" "+x+")";
    }
  }


  public TabelaLin()
  {
      this(1.0f);
  }


  public TabelaLin(float x)
  {
    curv[0]= new FloatPair(0.0f, 0.0f);
    // Starts with two points, (0,0) and (x,0), so that x is the total length.
    curv[1]= new FloatPair(x, 0.0f);
    N0=1;
  }

// Add a (x,y) point to the wavetable

  public void addPoint(float x, float y) throws IllegalArgumentException
  {
    try
    {
      int i;
      for(i=0; i<this.curv.length; i++)
      {						// if the breakpoint already exists
        // An x already present only replaces its y, so breakpoints stay unique and sorted.
        if(this.curv[i].x==x)                           // just change the y-value to avoid duplicates
        {
          this.curv[i].x=x;
          this.curv[i].y=y;
          return;
        }
      }

      i=0;
      FloatPair[] newcurv = new FloatPair[this.curv.length+1];	      // make breakpoint vector one larger
      // If x is past the last breakpoint, curv[i] runs off the end. The exception becomes
      // IllegalArgumentException and the table is left unchanged.
      while(x>this.curv[i].x)
      {						// copy the pre-(x,y) breakpoints
        newcurv[i] = new FloatPair(this.curv[i].x, this.curv[i].y);
        i++;
      }
      newcurv[i]=new FloatPair(x,y);			// insert the new (x,y) breakpoint
      this.N0++;
      i++;
      while(i<this.curv.length+1)
      {						// copy the post-(x,y) breakpoints
        newcurv[i] = new FloatPair(this.curv[i-1].x, this.curv[i-1].y);
        i++;
      }
      this.curv=newcurv;				// substitute the new breakpoint vector for the old one
      newcurv=null;
    }
    catch(Exception e)
    {
	throw new IllegalArgumentException();
    }
  }

// Clone the TabelaLin object

  public Object clone()
  {
    TabelaLin l = (TabelaLin) super.clone();
    FloatPair[] f = new FloatPair[this.curv.length];
    for(int i=0;i<this.curv.length; i++)
      f[i] = (FloatPair) this.curv[i].clone();
    l.curv = f;
    return l;
  }


// amplify the wave table uniformely

  public void amplify(float a)
  {
    FloatPair[] f = new FloatPair[this.curv.length];
    for(int i=0; i<this.curv.length; i++)
    {
      float x = this.curv[i].x;
      float y = a*this.curv[i].y;
      f[i] = new FloatPair(x, y);
    }
    this.curv = f;
  }

  public String toString()
  {
    String tostring = "";
    for(int i=0; i<this.curv.length; i++)
    {
       float x = this.curv[i].x;
       float y = this.curv[i].y;
       String sx =""+x;
       String sy =""+y;
       if (x==(int)x)
       {
    sx = ""+(int)x;
       }
       tostring += "("+sy+" "+sx+")"+" ";
    }
    return tostring;
  }

  public float[] breakpoint(int i)
  {
    float dupla[] = new float[2];
    dupla[0]=this.curv[i].x;
    dupla[1]=this.curv[i].y;
    return dupla;
  }

// linearly interpolated value at a table index (0..N0)

  public float getIndexValue(float x)
  {
    if(x>this.N0 || x<0)		// if we tried to step off the beginning or end
      return 0;				// return a default value

    // Maps an index 0..N0 onto breakpoint x: the last breakpoint's x divided by N0 gives the
    // length of one step.
    float xtime = x*this.curv[N0].x/N0;	// scale the index by the total time/total index table lenngth constant

    int counter=1;			// set curv traversal counter to 1
    // Starts at 1 so that counter-1 is always a valid index. Index 0 still falls between
    // breakpoints 0 and 1.
    while((this.curv[counter].x)<xtime)
      counter++;			// find range of x-breakpoints within which the index lies

    float y2 = this.curv[counter].y;	// retrieve the corresponding y-breakpoint pair
    float y1 = this.curv[counter-1].y;
    float x2 = this.curv[counter].x;
    float x1 = this.curv[counter-1].x;

// do the linear interpolation

    return (y1)+(y2-y1)/(x2-x1)*(xtime-x1);
  }


// Return the Max Value contained in the Wavetable

	public float getMaxValue()
	{
		int i;
  		// Float.MIN_VALUE is the smallest positive float, not the most negative, so an
  		// all-negative table returns it instead of its true maximum.
  		float maxvalue = Float.MIN_VALUE;
  		for(i=0; i<this.curv.length; i++)
    			 if(this.curv[i].y>maxvalue)
      				maxvalue = this.curv[i].y;
  		return maxvalue;
	}

// Return the Min Value contained in the Wavetable

	public float getMinValue()
	{
		int i;
  		float minvalue = Float.MAX_VALUE;
  		for(i=0; i<this.curv.length; i++)
    			 if(this.curv[i].y<minvalue)
      				minvalue = this.curv[i].y;
  		return minvalue;
	}

}
