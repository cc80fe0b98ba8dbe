/*
 * Checks cybStr's conversions between Italian display numbers and dot-decimal text, both ways and
 * in a round trip; empty input is handled differently in the two directions.
 */
package torrelor.string;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

/** The number rules the screens rest on: Italian display text in, parseable text out, and back. */
public class CybStrTest {

    @Test
    void evalNumReadsItalianAndPlainNumbers() {
        assertEquals("1.5", cybStr.evalNum("1,5"));
        // Dots here are thousands separators and the comma is the decimal mark, so 1.234,50
        // becomes 1234.50 with both decimals kept.
        assertEquals("1234.50", cybStr.evalNum("1.234,50"));
        // With no comma present, the dot is expected to stay as the decimal point rather than be
        // dropped as a thousands separator.
        assertEquals("12.345", cybStr.evalNum("12.345"));
        assertEquals("", cybStr.evalNum(""));
    }

    @Test
    void formatNumGivesTheDisplayForm() {
        assertEquals("1.234,50", cybStr.formatNum("1234.5"));
        assertEquals("5,00", cybStr.formatNum(cybStr.evalNum("5")));
        assertEquals("0,125", cybStr.formatNumTreDec("0.125"));
        assertEquals("1234.50", cybStr.evalNum(cybStr.formatNum("1234.5")));
        // evalNum accepts empty text, but formatNum is expected to throw on it.
        assertThrows(NumberFormatException.class, () -> cybStr.formatNum(""));
    }
}
