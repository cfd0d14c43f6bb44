/*
 * Formats a signed millisecond duration as compact text such as "+1m1s234ms" and prints it,
 * optionally right-aligned to a fixed width. printDuration holds a static lock while
 * formatDuration fills a shared static char buffer and while that buffer is copied into a String,
 * so concurrent callers cannot overwrite each other's output. unitWidth predicts how many
 * characters appendUnit will write, and the two must stay in step for the padding to come out
 * right.
 */
package unnamed;

import java.io.PrintWriter;

public final class DurationFormatter {

    private static final Object LOCK = new Object();
    /**
     * Starts at 24 chars and is replaced only by a larger array when a caller asks for a wider
     * field; every call shares it under LOCK.
     */
    private static char[] buffer = new char[24];

    public static void printDuration(long millis, PrintWriter out, int length) {
        synchronized (LOCK) {
            int len = formatDuration(millis, length);
            out.print(new String(buffer, 0, len));
        }
    }

    private static int formatDuration(long duration, int length) {
        char[] buf = buffer;
        if (buf.length < length) buf = buffer = new char[length];
        // Zero is written as a single "0" with no sign, right-aligned in the field; with length 0
        // or 1 the result is just "0".
        if (duration == 0) {
            int pos = 0;
            for (int i = length - 1; pos < i; pos++) {
                buf[pos] = ' ';
            }
            buf[pos] = '0';
            return pos + 1;
        }

        char sign;
        if (duration > 0) {
            sign = '+';
        } else {
            sign = '-';
            duration = -duration;
        }

        int ms = (int) (duration % 1000);
        int sec = (int) Math.floor(duration / 1000);

        int days = 0, hours = 0, minutes = 0;
        if (sec >= 86400) {
            days = sec / 86400;
            sec -= days * 86400;
        }
        if (sec >= 3600) {
            hours = sec / 3600;
            sec -= hours * 3600;
        }
        if (sec >= 60) {
            minutes = sec / 60;
            sec -= minutes * 60;
        }

        int total = 0;

        // A nonzero length turns on both right-alignment and zero padding of inner units: for
        // 61234 ms and length 12, the width is 2+3+5 plus 1 for the sign, which is 11, so one
        // space precedes "+1m01s234ms".
        if (length != 0) {
            int w = 0;
            w += unitWidth(days, 1, false, 0);
            w += unitWidth(hours, 1, w > 0, 2);
            w += unitWidth(minutes, 1, w > 0, 2);
            w += unitWidth(sec, 1, w > 0, 2);
            w += unitWidth(ms, 2, true, w > 0 ? 3 : 0);
            w += 1; // sign
            for (int i = w; i < length; i++, total++) {
                buf[total] = ' ';
            }
        }

        buf[total++] = sign;
        // position right after the sign, used to tell whether a leading unit was written
        int start = total;

        boolean zero = length != 0;

        total = appendUnit(buf, days, 'd', total, false, 0);
        total = appendUnit(buf, hours, 'h', total, total != start, zero ? 2 : 0);
        total = appendUnit(buf, minutes, 'm', total, total != start, zero ? 2 : 0);
        total = appendUnit(buf, sec, 's', total, total != start, zero ? 2 : 0);
        // Milliseconds are always written, but they are padded to three digits only when a larger
        // unit came first, so 5 ms alone prints "+5ms" even when a width is given.
        total = appendUnit(buf, ms, 'm', total, true, zero && total != start ? 3 : 0);
        buf[total++] = 's';

        return total;
    }

    private static int appendUnit(char[] buf, int unit, char suffix, int idx, boolean force, int zero) {
        if (force || unit > 0) {
            int start = idx;
            if (force && zero >= 3 || unit > 99) {
                int n = unit / 100;
                buf[idx++] = (char) (n + '0');
                unit -= n * 100;
            }
            // A tens digit is also forced once a hundreds digit has been written (idx != start),
            // so 105 prints as "105" rather than "15".
            if (force && zero >= 2 || unit > 9 || idx != start) {
                int n = unit / 10;
                buf[idx++] = (char) (n + '0');
                unit -= n * 10;
            }
            buf[idx++] = (char) (unit + '0');
            buf[idx++] = suffix;
        }
        return idx;
    }

    private static int unitWidth(int unit, int width, boolean force, int zero) {
        if (unit > 99 || force && zero >= 3) {
            return width + 3;
        } else if (unit > 9 || force && zero >= 2) {
            return width + 2;
        } else if (force || unit > 0) {
            return width + 1;
        }
        return 0;
    }
}
