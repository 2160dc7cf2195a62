package N5;

import android.graphics.Typeface;

import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's PieDataSet under its shrunk name N5.f_2 (the library is served by
 * JitPack only), with the shrunk field and method names the app uses: the slices ([entries]), their
 * colours ([a], used in turn), the space between slices in px ([u]), where the x and y values sit
 * ([w], [x]), the value line's offset and part lengths ([A], [B], [C]), and the value text's size
 * ([P]), typeface ([o]) and formatter ([D]); [U] recomputes the smallest and largest value.
 */
public class f_2 {
    /** Where a slice's value is drawn. */
    public enum a_2 { INSIDE_SLICE, OUTSIDE_SLICE }

    public final List<PieEntry> entries;
    public List<Integer> a = new ArrayList<>();
    public float u = 0f;
    public a_2 w = a_2.INSIDE_SLICE;
    public a_2 x = a_2.INSIDE_SLICE;
    public float A = 75f;
    public float B = 0.3f;
    public float C = 0.4f;

    private float valueTextSize = T5.e_2.c(17f);
    private Typeface valueTypeface;
    private ValueFormatter valueFormatter;
    private float yMin = Float.MAX_VALUE;
    private float yMax = -Float.MAX_VALUE;

    public f_2(List<PieEntry> entries) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        U();
    }

    /** The value text's size, given in dp. */
    public void P(float size) {
        valueTextSize = T5.e_2.c(size);
    }

    /** Recomputes [yMin] and [yMax] from the entries. */
    public void U() {
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (PieEntry e : entries) {
            yMin = Math.min(yMin, e.getValue());
            yMax = Math.max(yMax, e.getValue());
        }
    }

    public void o(Typeface typeface) {
        valueTypeface = typeface;
    }

    public void D(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public Typeface getValueTypeface() {
        return valueTypeface;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public float getYMin() {
        return yMin;
    }

    public float getYMax() {
        return yMax;
    }

    /** The colour of slice [index]: the colours in turn, black when there are none. */
    public int colorAt(int index) {
        return a.isEmpty() ? 0xFF000000 : a.get(index % a.size());
    }

    /** The sum of the slices' values. */
    public float total() {
        float sum = 0f;
        for (PieEntry e : entries) sum += e.getValue();
        return sum;
    }
}
