/*
 * Decodes a MaxiCode symbol from the matrix the image supplies. It finds the bounding box of the
 * set bits, samples a fixed 30 by 33 grid inside it, and unpacks the modules into 6-bit codewords
 * through a position table. The low four bits of codeword 0 give the mode, which decides the
 * further corrector calls, the result length and how the text is assembled.
 */
package barcode.maxicode;

import G2.c_2;
import G2.f_2;
import G2.j_2;
import G2.l_2;
import G2.n_2;
import G2.o_2;
import G2.p_2;

import T2.b_2;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Map;

public final class MaxiCodeReader implements l_2 {
    public static final p_2[] EMPTY_POINTS;

    /**
     * Created once per reader and reused by every call to a; the reader holds no other
     * per-instance state, so reset has nothing to clear.
     */
    public final b_2 errorCorrector;

    static {
        EMPTY_POINTS = new p_2[0];
    }

    public MaxiCodeReader() {
        super();
        this.errorCorrector = new b_2(0);
    }

    @Override
    public final n_2 a(G2.b_2 image, Map hints) throws c_2, f_2, j_2 {
        M2.b_2 matrix = image.a();
        // Find the smallest rectangle enclosing all set bits of the matrix
        int left = matrix.j;
        int height = matrix.k;
        int right = -1;
        int top = height;
        int bottom = -1;
        // Each int of matrix.m packs 32 columns of row y, so word << 5 is the column of its bit 0;
        // words equal to zero are skipped outright.
        for (int y = 0; y < height; y++) {
            for (int word = 0; word < matrix.l; word++) {
                int packed = matrix.m[matrix.l * y + word];
                if (packed != 0) {
                    if (y < top) {
                        top = y;
                    }
                    if (y > bottom) {
                        bottom = y;
                    }
                    int wordStart = word << 5;
                    // The low-bit scan runs only when this word could move left, and it stops at
                    // the lowest set bit. For packed = 8 it stops at bit 3, because 8 << 28 is the
                    // first nonzero shift. The loop ends because packed is nonzero.
                    if (wordStart < left) {
                        int bit = 0;
                        while (packed << (31 - bit) == 0) {
                            bit++;
                        }
                        if (wordStart + bit < left) {
                            left = wordStart + bit;
                        }
                    }
                    // Mirrors the left scan from bit 31 downward and finds the highest set bit;
                    // for packed = 8 it also stops at bit 3.
                    if (wordStart + 31 > right) {
                        int bit = 31;
                        while (packed >>> bit == 0) {
                            bit--;
                        }
                        if (wordStart + bit > right) {
                            right = wordStart + bit;
                        }
                    }
                }
            }
        }
        // With no set bit anywhere, right and bottom stay -1, so the rectangle is null and
        // decoding throws.
        int[] enclosingRectangle = (right < left || bottom < top) ? null : new int[]{left, top, right - left + 1, bottom - top + 1};
        if (null == enclosingRectangle) {
            throw j_2.l;
        }

        int left2 = enclosingRectangle[0];
        int top2 = enclosingRectangle[1];
        int width2 = enclosingRectangle[2];
        int height2 = enclosingRectangle[3];

        // Sample the 30 x 33 grid; odd rows are shifted by half a module
        int rowSize = (30 + 31) / 32;
        // (30 + 31) / 32 is 1, so each sampled row fits in one int and bit x of bits[y] is column
        // x.
        int[] bits = new int[rowSize * 33];
        for (int y = 0; y < 33; y++) {
            // Samples the middle of each of 33 equal row bands; for example, height 66 gives rows
            // top + 1, top + 3 and so on.
            int yOffset = top2 + (y * height2 + height2 / 2) / 33;
            for (int x = 0; x < 30; x++) {
                // With width 300, column 0 samples offset 5 on even rows and 10 on odd rows,
                // because (y & 1) * width / 2 is added before dividing by 30.
                int xOffset = left2 + (x * width2 + width2 / 2 + (y & 0x01) * width2 / 2) / 30;
                if (matrix.b(xOffset, yOffset)) {
                    bits[x / 32 + y * rowSize] |= 1 << (x & 0x1f);
                }
            }
        }

        b_2 corrector = this.errorCorrector;
        // Map each sampled module to its bit in the codewords
        byte[] codewords = new byte[144];
        for (int y = 0; y < 33; y++) {
            int[] bitNumbers = T2.a_2.a[y];
            for (int x = 0; x < 30; x++) {
                int bitNumber = bitNumbers[x];
                // A negative table entry marks a module that carries no codeword bit. Bit numbers
                // fill codewords six at a time, most significant bit first, so bit 13 sets value
                // 16 in codewords[2].
                if (bitNumber >= 0 && ((bits[x / 32 + y * rowSize] >>> (x & 0x1f)) & 1) != 0) {
                    codewords[bitNumber / 6] |= (byte) (1 << (5 - bitNumber % 6));
                }
            }
        }
        corrector.a(codewords, 0, 10, 10, 0);

        String result;
        byte[] resultBytes;
        // Read only after the first corrector call on codewords, and only its low four bits are
        // used.
        int mode = codewords[0] & 0x0F;
        if (mode == 2 || mode == 3 || mode == 4) {
            corrector.a(codewords, 20, 84, 40, 1);
            corrector.a(codewords, 20, 84, 40, 2);
            // 94 bytes hold the 10 leading codewords plus 84 from offset 20, and mode 5 keeps 68
            // instead, giving 78; codewords 10 to 19 are left out.
            resultBytes = new byte[94];
        } else if (mode == 5) {
            corrector.a(codewords, 20, 68, 56, 1);
            corrector.a(codewords, 20, 68, 56, 2);
            resultBytes = new byte[78];
        } else {
            throw f_2.a();
        }

        System.arraycopy(codewords, 0, resultBytes, 0, 10);
        System.arraycopy(codewords, 20, resultBytes, 10, resultBytes.length - 10);

        StringBuilder resultString = new StringBuilder(144);

        switch (mode) {
            case 2:
            case 3:
                NumberFormat df;
                String countryCode;
                String serviceClass;
                String postCode;
                if (mode == 2) {
                    // Mode 2 post code is numeric, zero-padded to a digit count read from a
                    // separate 6-bit field, e.g. 1234 with count 6 gives "001234"; a count above
                    // 10 is a format error.
                    int pcValue = T2.a_2.a(resultBytes,
                            new byte[]{33, 34, 35, 36, 25, 26, 27, 28, 29, 30, 19, 20, 21, 22, 23, 24, 13, 14, 15, 16,
                            17, 18, 7, 8, 9, 10, 11, 12, 1, 2});
                    int pcLength = T2.a_2.a(resultBytes, new byte[]{39, 40, 41, 42, 31, 32});
                    // The guard keeps substring within the ten-zero pattern, which would throw
                    // past 10 characters.
                    if (pcLength > 10) {
                        throw f_2.a();
                    }
                    String pcFmt = "0000000000".substring(0, pcLength);
                    df = new DecimalFormat(pcFmt);
                    postCode = df.format(pcValue);
                } else {
                    String[] sets = T2.a_2.b;
                    // Each of the six characters is looked up in the first string of T2.a_2.b at
                    // an index built from its own six bit positions.
                    char[] pcCh = new char[]{sets[0].charAt(T2.a_2.a(resultBytes, new byte[]{39, 40, 41, 42, 31, 32})),
                            sets[0].charAt(T2.a_2.a(resultBytes, new byte[]{33, 34, 35, 36, 25, 26})),
                            sets[0].charAt(T2.a_2.a(resultBytes, new byte[]{27, 28, 29, 30, 19, 20})),
                            sets[0].charAt(T2.a_2.a(resultBytes, new byte[]{21, 22, 23, 24, 13, 14})),
                            sets[0].charAt(T2.a_2.a(resultBytes, new byte[]{15, 16, 17, 18, 7, 8})),
                            sets[0].charAt(T2.a_2.a(resultBytes, new byte[]{9, 10, 11, 12, 1, 2}))};
                    postCode = String.valueOf(pcCh);
                }

                df = new DecimalFormat("000");

                countryCode = df.format(T2.a_2.a(resultBytes, new byte[]{53, 54, 43, 44, 45, 46, 47, 48, 37, 38}));
                serviceClass = df.format(T2.a_2.a(resultBytes, new byte[]{55, 56, 57, 58, 59, 60, 49, 50, 51, 52}));

                resultString.append(T2.a_2.b(resultBytes, 10, 84));
                // The checked prefix is 7 characters, and inserting at 9 places the post code,
                // country and service fields after it and the two characters that follow, each
                // field ending in 0x1D.
                if (resultString.toString().startsWith("[)>\u001E01\u001D")) {
                    resultString.insert(9, postCode + (char) 0x001D + countryCode + (char) 0x001D + serviceClass
                            + (char) 0x001D);
                } else {
                    resultString.insert(0, postCode + (char) 0x001D + countryCode + (char) 0x001D + serviceClass
                            + (char) 0x001D);
                }
                break;
            case 4:
                // Starting at 1 skips the mode codeword, and 1 + 93 and 1 + 77 reach the end of
                // each array.
                resultString.append(T2.a_2.b(resultBytes, 1, 93));
                break;
            case 5:
                resultString.append(T2.a_2.b(resultBytes, 1, 77));
                break;
        }

        result = resultString.toString();
        String ecLevel = String.valueOf(mode);
        // No corner points are reported, so the shared empty array is used instead of a new one
        // per result.
        n_2 r = new n_2(result, resultBytes, EMPTY_POINTS, G2.a_2.MAXICODE);

        if (ecLevel != null) {
            // Put an error correction level string if we have one
            r.b(o_2.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return r;
    }

    @Override
    public final void reset() {
        // Do Nothing
    }
}
