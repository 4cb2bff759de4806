/*
 * Produces one partial of a stereo sound: an Oscilador shaped by an Envoltoria, with each sample
 * split between two channels by the lambda weight. The setters only store values. reset() then
 * copies sample rate, amplitude, duration, frequency times h and phase into the envelope and
 * oscillator, so it must be called after setEnvoltoria and after any parameter change. Successive
 * getValor calls alternate between the left and right share, and relogio just forwards the clock
 * tick to the oscillator.
 */
package landatia;

public class Unidade_H extends Dispositivo implements Cloneable {

    private static final boolean CHANNEL_LEFT = true;
    private static final boolean CHANNEL_RIGHT = false;
    private boolean channel;
    private float amp = 1f;
    private float duracao = 1f;
    private float frequencia = 440f;
    private float h = 1f;
    private float lambda = 0.5f;
    /**
     * Derived from lambda and kept in step by setLambda; the default 0.5 gives each channel half
     * the sample.
     */
    private float ummenoslambda = 1f - lambda;
    private float fase = 0f;
    private Oscilador osc;
    private Envoltoria env;

    public Unidade_H() {
        this(new Oscilador());
    }

    public Unidade_H(Oscilador osc) {
        super();
        taxa_amostragem = 44100;
        this.osc = osc;
    }

    /**
     * env has no default value, so setEnvoltoria must be called before reset or setSR.
     */
    public void reset() {
        channel = CHANNEL_LEFT;
        env.setTAXA(taxa_amostragem);
        env.setAmplitude(amp);
        env.setDuracao(duracao);
        env.reset();
        osc.setSR(taxa_amostragem);
        osc.setEnvoltoria(env);
        // The oscillator runs at the partial's own frequency, e.g. 440 with h 3 gives 1320.
        osc.setFrequencia(frequencia * h); // this is key to Overtones.
        osc.setFase(fase);
        osc.reset();
    }

    public int setSR(int taxa_amostragem) {
        this.env.setTAXA(taxa_amostragem);
        this.osc.setSR(taxa_amostragem);
        this.taxa_amostragem = taxa_amostragem;
        return taxa_amostragem;
    }

    public float setAmplitude(float amp) {
        this.amp = amp;
        return this.amp;
    }

    public float getAmplitude() {
        return amp;
    }

    public float setDuracao(float d) {
        this.duracao = d;
        return duracao;
    }

    public float getDuration() {
        return duracao;
    }

    public float setFrequency(float freq) {
        this.frequencia = freq;
        return freq;
    }

    public float getFrequency() {
        return frequencia;
    }

    public float setH(float h) {
        this.h = h;
        return h;
    }

    public float getH() {
        return h;
    }

    public float setLambda(float lambda) {
        this.lambda = lambda;
        this.ummenoslambda = 1.f - this.lambda;
        return lambda;
    }

    public float getLambda() {
        return lambda;
    }

    public float setPhase(float fase) {
        this.fase = fase;
        return fase;
    }

    public Envoltoria setEnvoltoria(Envoltoria env) {
        this.env = env;
        return env;
    }

    public Envoltoria getEnvelope() {
        return this.env;
    }

    public float getPhase() {
        return fase;
    }

    public void relogio() {
        osc.relogio();
    }

    public boolean setChannel(boolean channel) {
        this.channel = channel;
        return channel;
    }

    public boolean getChannel() {
        return channel;
    }

    public Oscilador setOSC(Oscilador osc) {
        this.osc = osc;
        return osc;
    }

    public Oscilador getOSC() {
        return osc;
    }

    public float getValor() {
        // Left takes 1 - lambda and right takes lambda, e.g. lambda 0.25 gives 0.75 and 0.25 of
        // the sample; the flip then makes the next call serve the other channel.
        valorDesaida = osc.getValor() * (channel ? ummenoslambda : lambda);
        channel = !channel;
        return valorDesaida;
    }

    public Object clone() {

        Unidade_H u = (Unidade_H) super.clone();
        u.channel = channel;
        u.amp = amp;
        u.duracao = duracao;
        u.frequencia = frequencia;
        u.h = h;
        u.lambda = lambda;
        u.ummenoslambda = ummenoslambda;
        u.fase = fase;

        // The copy gets its own envelope and oscillator, and the new oscillator is pointed at the
        // new envelope so the two units share no playback state.
        u.env = (Envoltoria) env.clone();
        u.osc = (Oscilador) osc.clone();
        u.osc.setEnvoltoria(u.env);

        return u;
    }


    public long setRelogio(long n) {
        osc.setRelogio(n);
        // Jumps the oscillator's clock, then takes one channel sample and flips channels exactly
        // as getValor does.
        valorDesaida = osc.getValor() * (channel ? ummenoslambda : lambda);
        channel = !channel;
        return n;
    }

    public String toString() {
        // The envelope's curve must be a TabelaLin, or this cast throws ClassCastException.
        TabelaLin lint = (TabelaLin) env.getCURV();
        String sh = h + "";
        String sphase = fase + "";
        String slambda = lambda + "";

        // Whole numbers print without a decimal part, e.g. 2.0 prints as "2".
        if (h == (int) h)
            sh = (int) h + "";

        if (fase == (int) fase)
            sphase = (int) fase + "";

        if (lambda == (int) lambda)
            slambda = (int) lambda + "";

        // Output format is h, phase, the curve in parentheses, then lambda.
        return sh + " " + sphase + " " + "(" + lint.toString() + ") " + slambda;

    }

    public String h_unitCurv() {
        return " (" + env.getCURV() + ") ";
    }

}
