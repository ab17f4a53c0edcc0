/*
 * Orders objects by the values a StringEncoder produces for them. compare encodes both arguments,
 * casts each result to Comparable and compares the two, so inputs with the same encoding compare
 * as equal. The other methods fill in both Comparator interfaces: each j$ form hands this
 * comparator to a Comparator$_CC static helper. Each java.util.function overload converts its
 * function with a wrapper's convert and then calls the matching j$ overload.
 */
package org.apache.commons.codec;

import j$.util.Comparator$_CC;
import j$.util.function.Function;
import j$.util.function.ToDoubleFunction;
import j$.util.function.ToIntFunction;
import j$.util.function.ToLongFunction;

import java.util.Comparator;

import unnamed.$r8$wrapper$java$util$function$Function$_V_WRP;
import unnamed.$r8$wrapper$java$util$function$ToDoubleFunction$_V_WRP;
import unnamed.$r8$wrapper$java$util$function$ToIntFunction$_V_WRP;
import unnamed.$r8$wrapper$java$util$function$ToLongFunction$_V_WRP;

public class StringEncoderComparator implements Comparator, j$.util.Comparator {
    /**
     * compare calls encode on this field, so it must be set before any comparison; the no-argument
     * constructor leaves it unset.
     */
    private StringEncoder stringEncoder;

    public StringEncoderComparator() {
    }

    public StringEncoderComparator(StringEncoder stringEncoder) {
        this.stringEncoder = stringEncoder;
    }

    @Override // java.util.Comparator
    public int compare(Object s1, Object s2) {
        // Starts at 0, so an EncoderException from either encode call leaves the pair reported as
        // equal.
        int compareCode = 0;
        try {
            // Both encoded results must be Comparable, and the first must accept the second in
            // compareTo; only EncoderException is caught. For example, if the encoder returns the
            // Strings "A1" and "B2", the result is "A1".compareTo("B2"), which is negative.
            Comparable comparable1 = (Comparable) this.stringEncoder.encode(s1);
            Comparable comparable2 = (Comparable) this.stringEncoder.encode(s2);
            compareCode = comparable1.compareTo(comparable2);
        } catch (EncoderException ee) {
        }
        return compareCode;
    }

    @Override // j$.util.Comparator
    public Comparator reversed() {
        // Passes this comparator to the shared helper, which builds the reversed ordering from it.
        return Comparator$_CC.$default$reversed(this);
    }

    @Override // j$.util.Comparator
    public Comparator thenComparing(Function function) {
        // The extracted key is consulted only when compare returns 0 for a pair.
        return Comparator$_CC.$default$thenComparing(this, function);
    }

    @Override // j$.util.Comparator
    public Comparator thenComparing(Function function, Comparator comparator) {
        return Comparator$_CC.$default$thenComparing(this, function, comparator);
    }

    @Override // j$.util.Comparator
    public Comparator thenComparing(Comparator comparator) {
        return Comparator$_CC.$default$thenComparing(this, comparator);
    }

    @Override // j$.util.Comparator
    public Comparator thenComparing(java.util.function.Function function) {
        // Converts the java.util.function form to the j$ form and calls the j$ overload, so both
        // paths end in one helper.
        return thenComparing($r8$wrapper$java$util$function$Function$_V_WRP.convert(function));
    }

    @Override // j$.util.Comparator
    public Comparator thenComparing(java.util.function.Function function, Comparator comparator) {
        return thenComparing($r8$wrapper$java$util$function$Function$_V_WRP.convert(function), comparator);
    }

    @Override // j$.util.Comparator
    public Comparator thenComparingDouble(ToDoubleFunction toDoubleFunction) {
        return Comparator$_CC.$default$thenComparingDouble(this, toDoubleFunction);
    }

    @Override // j$.util.Comparator
    public Comparator thenComparingDouble(java.util.function.ToDoubleFunction toDoubleFunction) {
        // Same conversion pattern as thenComparing; the Int and Long variants below follow it too.
        return thenComparingDouble($r8$wrapper$java$util$function$ToDoubleFunction$_V_WRP.convert(toDoubleFunction));
    }

    @Override // j$.util.Comparator
    public Comparator thenComparingInt(ToIntFunction toIntFunction) {
        return Comparator$_CC.$default$thenComparingInt(this, toIntFunction);
    }

    @Override // j$.util.Comparator
    public Comparator thenComparingInt(java.util.function.ToIntFunction toIntFunction) {
        return thenComparingInt($r8$wrapper$java$util$function$ToIntFunction$_V_WRP.convert(toIntFunction));
    }

    @Override // j$.util.Comparator
    public Comparator thenComparingLong(ToLongFunction toLongFunction) {
        return Comparator$_CC.$default$thenComparingLong(this, toLongFunction);
    }

    @Override // j$.util.Comparator
    public Comparator thenComparingLong(java.util.function.ToLongFunction toLongFunction) {
        return thenComparingLong($r8$wrapper$java$util$function$ToLongFunction$_V_WRP.convert(toLongFunction));
    }
}
