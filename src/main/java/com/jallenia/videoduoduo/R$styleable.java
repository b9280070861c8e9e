/*
 * Maps custom view attribute sets to arrays of attribute resource ids, with each set's int
 * constants giving the position of one attribute in that array. An Android view passes an array
 * such as CirclePercentView to obtainStyledAttributes and then reads each value from the returned
 * TypedArray at the matching index constant, so an array and its constants must stay in step.
 * Several sets share the same attribute ids, so one attribute name can sit at different positions
 * in different arrays. The class holds only static data and cannot be instantiated.
 */
package com.jallenia.videoduoduo;

public final class R$styleable {
    /**
     * Six ids in ascending order, and the CirclePercentView_ constants below run from 0 to 5, one
     * per entry, so reading index 5 gives the stripeWidth value.
     */
    public static final int[] CirclePercentView = {2130903730, 2130903887, 2130904897, 2130904941, 2130905245, 2130905364};
    public static final int CirclePercentView_bigColor = 0;
    public static final int CirclePercentView_centerTextSize = 1;
    public static final int CirclePercentView_percent = 2;
    public static final int CirclePercentView_radius = 3;
    public static final int CirclePercentView_smallColor = 4;
    public static final int CirclePercentView_stripeWidth = 5;
    /**
     * Twenty ids, indexed 0 to 19 by the constants that follow; CircleProgressBar_hint is 6, and
     * entry 6 here is the same id found at DialProgress index 8 and WaveProgress index 6.
     */
    public static final int[] CircleProgressBar = {2130903627, 2130903635, 2130903641, 2130903643, 2130903727, 2130903728, 2130904336, 2130904338, 2130904340, 2130904753, 2130904918, 2130905336, 2130905385, 2130905489, 2130905603, 2130905604, 2130905605, 2130905611, 2130905612, 2130905613};
    /**
     * Indexes count from 0 in array order, so a constant is valid only while it stays below the
     * array length, here 0 through 19.
     */
    public static final int CircleProgressBar_animTime = 0;
    public static final int CircleProgressBar_antiAlias = 1;
    public static final int CircleProgressBar_arcColors = 2;
    public static final int CircleProgressBar_arcWidth = 3;
    public static final int CircleProgressBar_bgArcColor = 4;
    public static final int CircleProgressBar_bgArcWidth = 5;
    public static final int CircleProgressBar_hint = 6;
    public static final int CircleProgressBar_hintColor = 7;
    public static final int CircleProgressBar_hintSize = 8;
    public static final int CircleProgressBar_maxValue = 9;
    public static final int CircleProgressBar_precision = 10;
    public static final int CircleProgressBar_startAngle = 11;
    public static final int CircleProgressBar_sweepAngle = 12;
    public static final int CircleProgressBar_textOffsetPercentInRadius = 13;
    public static final int CircleProgressBar_unit = 14;
    public static final int CircleProgressBar_unitColor = 15;
    public static final int CircleProgressBar_unitSize = 16;
    public static final int CircleProgressBar_value = 17;
    public static final int CircleProgressBar_valueColor = 18;
    public static final int CircleProgressBar_valueSize = 19;
    /**
     * Seven ids, read through the indexes 0 to 6 declared below.
     */
    public static final int[] CircularProgressView = {2130903657, 2130903659, 2130904924, 2130904925, 2130904926, 2130904927, 2130904928};
    public static final int CircularProgressView_backColor = 0;
    public static final int CircularProgressView_backWidth = 1;
    public static final int CircularProgressView_progColor = 2;
    public static final int CircularProgressView_progFirstColor = 3;
    public static final int CircularProgressView_progStartColor = 4;
    public static final int CircularProgressView_progWidth = 5;
    public static final int CircularProgressView_progress = 6;
    /**
     * Twenty-two ids: the CircleProgressBar ids without bgArcWidth and with three dial ids added
     * after bgArcColor, which moves every later index up by two, so hint is 6 in CircleProgressBar
     * but 8 here and an index from one set must not be used on the other set's array.
     */
    public static final int[] DialProgress = {2130903627, 2130903635, 2130903641, 2130903643, 2130903727, 2130904151, 2130904152, 2130904153, 2130904336, 2130904338, 2130904340, 2130904753, 2130904918, 2130905336, 2130905385, 2130905489, 2130905603, 2130905604, 2130905605, 2130905611, 2130905612, 2130905613};
    public static final int DialProgress_animTime = 0;
    public static final int DialProgress_antiAlias = 1;
    public static final int DialProgress_arcColors = 2;
    public static final int DialProgress_arcWidth = 3;
    public static final int DialProgress_bgArcColor = 4;
    public static final int DialProgress_dialColor = 5;
    public static final int DialProgress_dialIntervalDegree = 6;
    public static final int DialProgress_dialWidth = 7;
    public static final int DialProgress_hint = 8;
    public static final int DialProgress_hintColor = 9;
    public static final int DialProgress_hintSize = 10;
    public static final int DialProgress_maxValue = 11;
    public static final int DialProgress_precision = 12;
    public static final int DialProgress_startAngle = 13;
    public static final int DialProgress_sweepAngle = 14;
    public static final int DialProgress_textOffsetPercentInRadius = 15;
    public static final int DialProgress_unit = 16;
    public static final int DialProgress_unitColor = 17;
    public static final int DialProgress_unitSize = 18;
    public static final int DialProgress_value = 19;
    public static final int DialProgress_valueColor = 20;
    public static final int DialProgress_valueSize = 21;
    /**
     * One-entry array, so GuaGuaView_imgMask at 0 is its only index.
     */
    public static final int[] GuaGuaView = {2130904371};
    public static final int GuaGuaView_imgMask = 0;
    /**
     * Six ids for SmoothCheckBox, indexed 0 to 5 by the constants below.
     */
    public static final int[] SmoothCheckBox = {2130904026, 2130904027, 2130904028, 2130904029, 2130904193, 2130905367};
    public static final int SmoothCheckBox_color_checked = 0;
    public static final int SmoothCheckBox_color_tick = 1;
    public static final int SmoothCheckBox_color_unchecked = 2;
    public static final int SmoothCheckBox_color_unchecked_stroke = 3;
    public static final int SmoothCheckBox_duration = 4;
    public static final int SmoothCheckBox_stroke_width = 5;
    /**
     * Two ids, with index 0 reading the ball color and index 1 the background color.
     */
    public static final int[] SwitchView = {2130905391, 2130905392};
    public static final int SwitchView_switch_ball_color = 0;
    public static final int SwitchView_switch_bg_color = 1;
    /**
     * Twenty ids that share many values with the other progress sets but at their own positions,
     * e.g. antiAlias is index 0 here and index 1 in CircleProgressBar.
     */
    public static final int[] WaveProgress = {2130903635, 2130903729, 2130903924, 2130903926, 2130904111, 2130904112, 2130904336, 2130904338, 2130904340, 2130904631, 2130904632, 2130904633, 2130904656, 2130904753, 2130905225, 2130905611, 2130905612, 2130905613, 2130905626, 2130905627};
    public static final int WaveProgress_antiAlias = 0;
    public static final int WaveProgress_bgCircleColor = 1;
    public static final int WaveProgress_circleColor = 2;
    public static final int WaveProgress_circleWidth = 3;
    public static final int WaveProgress_darkWaveAnimTime = 4;
    public static final int WaveProgress_darkWaveColor = 5;
    public static final int WaveProgress_hint = 6;
    public static final int WaveProgress_hintColor = 7;
    public static final int WaveProgress_hintSize = 8;
    public static final int WaveProgress_lightWaveAnimTime = 9;
    public static final int WaveProgress_lightWaveColor = 10;
    public static final int WaveProgress_lightWaveDirect = 11;
    public static final int WaveProgress_lockWave = 12;
    public static final int WaveProgress_maxValue = 13;
    public static final int WaveProgress_showLightWave = 14;
    public static final int WaveProgress_value = 15;
    public static final int WaveProgress_valueColor = 16;
    public static final int WaveProgress_valueSize = 17;
    public static final int WaveProgress_waveHeight = 18;
    public static final int WaveProgress_waveNum = 19;

    /**
     * Private so this holder of static constants can never be instantiated.
     */
    private R$styleable() {
    }
}
