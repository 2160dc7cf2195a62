package N5;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's PieData under its shrunk name N5.e_2 (the library is served by
 * JitPack only): the data a pie chart draws, its data sets in [i] (a pie has one).
 */
public class e_2 {
    public final List<f_2> i = new ArrayList<>();

    public e_2(f_2 dataSet) {
        i.add(dataSet);
    }
}
