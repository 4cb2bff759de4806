package landatia;

public class TabelaSeno extends Tabela implements Cloneable {

    private static final int DEFAULT_N0 = 720;
    /**
     * Create a sine table that is referenced when the
     * oscilador UGens getValor() method is called
     */
    private float sinTable[];

    public TabelaSeno() {
        super();
        init(DEFAULT_N0);
    }

    public TabelaSeno(int tableEntries) {
        super();
        init(tableEntries);
    }

    private void init(int tableEntries) {

        // The extra slot stays 0, equal to sin(2π), so interpolation reading absx + 1 at the last
        // index meets the start value.
        sinTable = new float[tableEntries + 1];
        for (int i = 0; i < tableEntries; i++) {
            sinTable[i] = (float) Math.sin(2.0 * Math.PI / tableEntries * i);
        }
        N0 = tableEntries;
    }

    /**
     * Linear interpolation between adjacent entries; with N0 = 720, x = 725.5 wraps to 5.5 and
     * returns the midpoint of entries 5 and 6.
     */
    public float getIndexValue(float x) {
        x %= N0;
        // a negative cursor (negative phase or frequency) counts back from the end of the table
        if (x < 0) x = (x + N0) % N0;
        int absx = (int) Math.floor(x);
        float sin1 = sinTable[absx];
        float sin2 = sinTable[absx + 1];
        float r = x - absx;
        return (sin1 + ((sin2 - sin1) * r));
    }

    public Object clone() {
        TabelaSeno s = (TabelaSeno) super.clone();
        // sinTable is never changed after init, so the copy shares it
        return s;
    }

    public String toString() {
        return "[" + N0 + "]";
    }

    @Override
    public float getMaxValue() {
        return +1f;
    }

    @Override
    public float getMinValue() {
        return -1f;
    }

}
