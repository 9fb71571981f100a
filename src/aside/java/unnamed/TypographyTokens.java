/*
 * Builds ten static mo values once, at class load. Each one is made from a fixed integer, false,
 * and a function object taken from fn, no or so.
 */
package unnamed;

public abstract class TypographyTokens {
    public static final mo headlineStyle;
    public static final mo titleStyle;
    public static final mo bodyStyle;
    public static final mo labelStyle;
    public static final mo displayStyle;
    public static final mo caption;
    public static final mo overline;
    public static final mo subtitle;
    public static final mo buttonStyle;
    public static final mo tooltipStyle;

    static {
        // The fn instances differ only by their byte selector, from 12 to 16, and the so instances
        // do the same with 21 and 22.
        fn headlineFn = new fn((byte) 12);
        headlineStyle = new mo(-729387168, false, headlineFn);
        fn titleFn = new fn((byte) 13);
        titleStyle = new mo(1908159610, false, titleFn);
        // Body, label and display reuse shared no instances rather than building new function
        // objects.
        no bodyFn = no.h;
        bodyStyle = new mo(627622506, false, bodyFn);
        no labelFn = no.g;
        labelStyle = new mo(-537361581, false, labelFn);
        no displayFn = no.i;
        displayStyle = new mo(663779762, false, displayFn);
        fn captionFn = new fn((byte) 14);
        caption = new mo(-282238095, false, captionFn);
        fn overlineFn = new fn((byte) 15);
        overline = new mo(1259929242, false, overlineFn);
        fn subtitleFn = new fn((byte) 16);
        subtitle = new mo(-1833896711, false, subtitleFn);
        so buttonFn = new so((byte) 21);
        buttonStyle = new mo(2958338, false, buttonFn);
        so tooltipFn = new so((byte) 22);
        tooltipStyle = new mo(1980361231, false, tooltipFn);
    }
}
