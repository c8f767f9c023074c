/*
 * Applies a stack blur to a bitmap's red, green and blue channels in place and keeps each pixel's
 * alpha. blur copies the bitmap unless asked to change it. applyBlur then reads the pixels into
 * the shared TO_BLUR array. prepareBuffers runs a horizontal pass from TO_BLUR into three
 * per-channel arrays, then a vertical pass from those arrays back into TO_BLUR. One BlurState
 * carries running sums and positions between the helpers of each pass, and all static buffers are
 * reused while their sizes match, guarded by the class lock.
 */
package com.huawei.cbg.phoenix.cit.widget;

import static com.huawei.cbg.phoenix.cit.widget.BlurUtils.BlurState.*;

import android.graphics.Bitmap;

/**
 * 模糊渲染工具类
 *
 */
public class BlurUtils {
    /**
     * Lookup table mapping a weighted channel sum to its averaged value
     */
    private static int[] DIV_TABLE;

    /**
     * Pixels of the bitmap being blurred
     */
    private static int[] TO_BLUR;

    /**
     * Blue channel after the horizontal pass, one entry per pixel in row-major order; the vertical
     * pass reads it as its input.
     */
    private static int[] BLUE_BUF;

    /**
     * Red counterpart of BLUE_BUF, with the same size and layout.
     */
    private static int[] RED_BUF;

    /**
     * Green counterpart of BLUE_BUF, with the same size and layout.
     */
    private static int[] GREEN_BUF;

    /**
     * Running state shared by the horizontal and vertical blur passes
     */
    public static class BlurState {
        /**
         * Current row; the horizontal pass also tests it for zero so that vmin is filled only
         * once.
         */
        private int row;

        /**
         * Position in TO_BLUR or the channel buffers: in the horizontal pass it starts each row at
         * row*w and steps by one per column, in the vertical pass it starts at the column and
         * steps by w.
         */
        private int index = 0;

        /**
         * Start of the current row in TO_BLUR, raised by w after every row, so at each row start
         * it equals index.
         */
        private int stackBase = 0;

        /**
         * Sum of the stack entries on the trailing side of the window, centre included; each
         * channel has such an in, out and sum triple.
         */
        private int inRed;

        private int inGreen;

        private int inBlue;

        /**
         * Sum of the stack entries ahead of the window centre.
         */
        private int outRed;

        private int outGreen;

        private int outBlue;

        /**
         * Weighted window sum, where the centre has weight radius+1 and each step away lowers it
         * by one; it indexes DIV_TABLE.
         */
        private int sumRed;

        private int sumGreen;

        private int sumBlue;

        /**
         * Stack slot (red, green, blue) currently being read or overwritten.
         */
        private int[] components;

        /**
         * Row offset used while filling a column's stack, starting at -radius*w.
         */
        private int offset;

        private int column;

        /**
         * Packed ARGB pixel in the horizontal pass, but a channel-buffer index in the vertical
         * pass.
         */
        private int pixel;

        /**
         * Unreduced slot number of the oldest stack entry, taken modulo div before use.
         */
        private int inputIndex;

        private int weight;

        /**
         * Slot of the window centre in the stack ring, starting at radius and wrapping at div.
         */
        private int stackPointer;

        public static int getRow(BlurState r) {
            return r.row;
        }

        /**
         * Post-increment: returns the row as it was before advancing.
         */
        public static int nextRow(BlurState r) {
            return r.row++;
        }

        public static int getOutRed(BlurState r) {
            return r.outRed;
        }

        public static int getStackPointer(BlurState r) {
            return r.stackPointer;
        }

        public static int getStackBase(BlurState r) {
            return r.stackBase;
        }

        public static int getColumn(BlurState r) {
            return r.column;
        }

        public static int nextColumn(BlurState r) {
            return r.column++;
        }

        public static int getOffset(BlurState r) {
            return r.offset;
        }

        public static int getIndex(BlurState r) {
            return r.index;
        }

        public static int nextIndex(BlurState r) {
            return r.index++;
        }

        public static int getPixel(BlurState r) {
            return r.pixel;
        }

        /**
         * Setters return the stored value so calls can nest, as in the zeroing chains in
         * prepareBuffers.
         */
        public static int setWeight(BlurState r, int m) {
            r.weight = m;
            return m;
        }

        public static int getWeight(BlurState r) {
            return r.weight;
        }

        public static int getInputIndex(BlurState r) {
            return r.inputIndex;
        }

        public static int getOutGreen(BlurState r) {
            return r.outGreen;
        }

        public static int getOutBlue(BlurState r) {
            return r.outBlue;
        }

        public static int getInRed(BlurState r) {
            return r.inRed;
        }

        public static int getInGreen(BlurState r) {
            return r.inGreen;
        }

        public static int getInBlue(BlurState r) {
            return r.inBlue;
        }

        public static int getSumRed(BlurState r) {
            return r.sumRed;
        }

        public static int getSumGreen(BlurState r) {
            return r.sumGreen;
        }

        public static int getSumBlue(BlurState r) {
            return r.sumBlue;
        }

        public static int setRow(BlurState r, int row) {
            return r.row = row;
        }

        public static int setStackPointer(BlurState r, int stackPointer) {
            return r.stackPointer = stackPointer;
        }

        public static int setOutRed(BlurState r, int outRed) {
            return r.outRed = outRed;
        }

        public static int addStackBase(BlurState r, int stackBase) {
            return r.stackBase += stackBase;
        }

        public static int subOutRed(BlurState r, int outRed) {
            return r.outRed -= outRed;
        }

        public static int setColumn(BlurState r, int column) {
            return r.column = column;
        }

        public static int setOffset(BlurState r, int offset) {
            return r.offset = offset;
        }

        public static int addOffset(BlurState r, int offset) {
            return r.offset += offset;
        }

        public static int setIndex(BlurState r, int index) {
            return r.index = index;
        }

        public static int addIndex(BlurState r, int index) {
            return r.index += index;
        }

        public static int setPixel(BlurState r, int pixel) {
            return r.pixel = pixel;
        }

        public static int[] getComponents(BlurState r) {
            return r.components;
        }

        public static int setInputIndex(BlurState r, int inputIndex) {
            return r.inputIndex = inputIndex;
        }

        public static int setOutGreen(BlurState r, int outGreen) {
            return r.outGreen = outGreen;
        }

        public static int subOutGreen(BlurState r, int outGreen) {
            return r.outGreen -= outGreen;
        }

        public static int setOutBlue(BlurState r, int outBlue) {
            return r.outBlue = outBlue;
        }

        public static int subOutBlue(BlurState r, int outBlue) {
            return r.outBlue -= outBlue;
        }

        public static int setInRed(BlurState r, int inRed) {
            return r.inRed = inRed;
        }

        public static int subInRed(BlurState r, int inRed) {
            return r.inRed -= inRed;
        }

        public static int setInGreen(BlurState r, int inGreen) {
            return r.inGreen = inGreen;
        }

        public static int subInGreen(BlurState r, int inGreen) {
            return r.inGreen -= inGreen;
        }

        public static int setInBlue(BlurState r, int inBlue) {
            return r.inBlue = inBlue;
        }

        public static int[] setComponents(BlurState r, int[] components) {
            return r.components = components;
        }

        public static int subSumGreen(BlurState r, int sumGreen) {
            return r.sumGreen -= sumGreen;
        }

        public static int setSumBlue(BlurState r, int sumBlue) {
            return r.sumBlue = sumBlue;
        }

        public static int subSumBlue(BlurState r, int sumBlue) {
            return r.sumBlue -= sumBlue;
        }

        public static int subInBlue(BlurState r, int inBlue) {
            return r.inBlue -= inBlue;
        }

        public static int setSumRed(BlurState r, int sumRed) {
            return r.sumRed = sumRed;
        }

        public static int subSumRed(BlurState r, int sumRed) {
            return r.sumRed -= sumRed;
        }

        public static int setSumGreen(BlurState r, int sumGreen) {
            return r.sumGreen = sumGreen;
        }
    }

    private static int sum(int x, int y) {
        return x + y;
    }

    /**
     * 渲染图片
     *
     * @param original 原始图片
     * @param radius 渲染半径
     * @return 已渲染好的图片
     */
    private static synchronized Bitmap applyBlur(Bitmap original, int radius) {
        int w = original.getWidth();
        int h = original.getHeight();
        // Reallocated only when the pixel count changes, so repeated blurs of equally sized
        // bitmaps reuse the array.
        if (TO_BLUR == null || TO_BLUR.length != w * h) {
            TO_BLUR = new int[w * h];
        }

        // Copies the whole bitmap row-major with stride w, so pixel (x, y) sits at y*w + x.
        original.getPixels(TO_BLUR, 0, w, 0, 0, w, h);

        prepareBuffers(radius, w, h);

        // Writes the result back into the same bitmap; Bitmap.setPixels requires it to be mutable.
        original.setPixels(TO_BLUR, 0, w, 0, 0, w, h);

        return original;
    }

    /**
     * 渲染图片
     *
     * @param original 原始图片
     * @param radius 渲染半径
     * @param process 是否改变原图
     * @return 已渲染好的图片
     */
    public static Bitmap blur(Bitmap original, int radius, boolean process) {
        // A null bitmap or a radius below 1 yields null rather than the unchanged bitmap.
        if (original == null || radius < 1) {
            return null;
        }
        // Holds the class lock across copy and blur; applyBlur and prepareBuffers are static
        // synchronized on the same lock, so reentry works and the shared buffers serve one thread
        // at a time.
        synchronized (BlurUtils.class) {
            // copy with mutable true gives a writable duplicate, leaving the caller's bitmap
            // untouched when process is false; with process true the original itself must be
            // mutable.
            Bitmap toBlur = process ? original : original.copy(original.getConfig(), true);
            Bitmap output = applyBlur(toBlur, radius);
            return output;
        }
    }

    /**
     * Slides the stack along one row and stores the averaged channels
     */
    private static BlurState processRowStack(BlurState r, int w, int radius, int wm, int[][] stack, int div, int[] vmin) {
        setColumn(r, 0);
        while (getColumn(r) < w) {
            // Emit the current window's average before sliding; DIV_TABLE divides the weighted sum
            // by (radius+1)^2.
            GREEN_BUF[getIndex(r)] = DIV_TABLE[getSumGreen(r)];
            RED_BUF[getIndex(r)] = DIV_TABLE[getSumRed(r)];
            BLUE_BUF[getIndex(r)] = DIV_TABLE[getSumBlue(r)];

            // Subtracting the trailing sum lowers every trailing weight by one and takes the
            // oldest entry to zero.
            subSumGreen(r, getInGreen(r));
            subSumRed(r, getInRed(r));
            subSumBlue(r, getInBlue(r));

            // sp - radius + div modulo div is the oldest slot, and adding div keeps it
            // non-negative before the remainder: radius 2, div 5, sp 2 gives slot 0.
            setInputIndex(r, getStackPointer(r) - radius + div);
            setComponents(r, stack[getInputIndex(r) % div]);

            // The oldest entry leaves the trailing sum; its slot is then reused for the entering
            // pixel.
            subInRed(r, getComponents(r)[0]);
            subInGreen(r, getComponents(r)[1]);
            subInBlue(r, getComponents(r)[2]);

            // vmin depends only on the column, so it is filled on the first row and reused for the
            // rest.
            if (getRow(r) == 0) {
                // The entering pixel is radius+1 columns ahead, clamped to the last column (wm
                // here is w-1): with w 10 and radius 2, column 8 reads column 9.
                vmin[getColumn(r)] = Math.min(getColumn(r) + radius + 1, wm);
            }
            setPixel(r, TO_BLUR[getStackBase(r) + vmin[getColumn(r)]]);

            // Overwrite the freed slot with the entering pixel's channels; alpha is dropped here.
            getComponents(r)[1] = (getPixel(r) & 0x0000ff00) >> 8;
            getComponents(r)[2] = getPixel(r) & 0x000000ff;
            getComponents(r)[0] = (getPixel(r) & 0x00ff0000) >> 16;

            // The new pixel joins the leading sum, and adding that sum raises each leading weight
            // by one, giving the newcomer weight 1.
            setOutGreen(r, sum(getOutGreen(r), getComponents(r)[1]));
            setSumGreen(r, sum(getSumGreen(r), getOutGreen(r)));

            setOutRed(r, sum(getOutRed(r), getComponents(r)[0]));
            setSumRed(r, sum(getSumRed(r), getOutRed(r)));

            setOutBlue(r, sum(getOutBlue(r), getComponents(r)[2]));
            setSumBlue(r, sum(getSumBlue(r), getOutBlue(r)));

            // Advance the centre; the entry now at the centre moves from the leading sum to the
            // trailing sum.
            setStackPointer(r, (getStackPointer(r) + 1) % div);
            setComponents(r, stack[getStackPointer(r) % div]);

            subOutGreen(r, getComponents(r)[1]);
            subOutRed(r, getComponents(r)[0]);
            subOutBlue(r, getComponents(r)[2]);

            setInGreen(r, sum(getInGreen(r), getComponents(r)[1]));
            setInRed(r, sum(getInRed(r), getComponents(r)[0]));
            setInBlue(r, sum(getInBlue(r), getComponents(r)[2]));

            // index moves along the row with column, so it ends at the next row's start.
            nextIndex(r);
            nextColumn(r);
        }
        return r;
    }

    /**
     * Fills the stack with the first pixels of a row
     */
    private static BlurState accumulateRowStack(BlurState r, int radius, int wm, int[][] stack, int rad1) {
        // Loads taps -radius..radius around the row start with columns clamped to 0..wm (w-1), so
        // taps outside the row repeat the edge pixel.
        for (int i = -radius; i <= radius; i++) {
            setPixel(r, TO_BLUR[getIndex(r) + Math.min(wm, Math.max(0, i))]);
            // Slot i+radius puts the leftmost tap in slot 0 and the centre in slot radius.
            setComponents(r, stack[i + radius]);

            getComponents(r)[2] = getPixel(r) & 0x000000ff;
            getComponents(r)[1] = (getPixel(r) & 0x0000ff00) >> 8;
            getComponents(r)[0] = (getPixel(r) & 0x00ff0000) >> 16;

            // Triangular weights: radius 2 gives 1,2,3,2,1, which total 9 = (radius+1)^2.
            setWeight(r, rad1 - Math.abs(i));

            setSumRed(r, sum(getSumRed(r), getComponents(r)[0] * getWeight(r)));
            setSumGreen(r, sum(getSumGreen(r), getComponents(r)[1] * getWeight(r)));
            setSumBlue(r, sum(getSumBlue(r), getComponents(r)[2] * getWeight(r)));

            // Taps right of centre go to the leading sum; the centre and left taps go to the
            // trailing sum.
            if (i > 0) {
                setOutRed(r, sum(getOutRed(r), getComponents(r)[0]));
                setOutGreen(r, sum(getOutGreen(r), getComponents(r)[1]));
                setOutBlue(r, sum(getOutBlue(r), getComponents(r)[2]));
                continue;
            }

            setInRed(r, sum(getInRed(r), getComponents(r)[0]));
            setInGreen(r, sum(getInGreen(r), getComponents(r)[1]));
            setInBlue(r, sum(getInBlue(r), getComponents(r)[2]));
        }
        return r;
    }

    /**
     * Fills the stack with the first pixels of a column
     */
    private static BlurState accumulateColumnStack(BlurState r, int w, int radius, int[][] stack, int rad1, int wm) {
        for (int i = -radius; i <= radius; i++) {
            // offset starts at -radius*w, so max(0, offset) keeps taps above the image on row 0.
            setIndex(r, getColumn(r) + (Math.max(0, getOffset(r))));
            setComponents(r, stack[i + radius]);

            // Reads the horizontal pass output, not TO_BLUR.
            getComponents(r)[0] = RED_BUF[getIndex(r)];
            getComponents(r)[1] = GREEN_BUF[getIndex(r)];
            getComponents(r)[2] = BLUE_BUF[getIndex(r)];

            setWeight(r, rad1 - Math.abs(i));

            setSumRed(r, sum(getSumRed(r), RED_BUF[getIndex(r)] * getWeight(r)));
            setSumGreen(r, sum(getSumGreen(r), GREEN_BUF[getIndex(r)] * getWeight(r)));
            setSumBlue(r, sum(getSumBlue(r), BLUE_BUF[getIndex(r)] * getWeight(r)));

            if (i > 0) {
                setOutRed(r, sum(getOutRed(r), getComponents(r)[0]));
                setOutGreen(r, sum(getOutGreen(r), getComponents(r)[1]));
                setOutBlue(r, sum(getOutBlue(r), getComponents(r)[2]));
            } else {
                setInRed(r, sum(getInRed(r), getComponents(r)[0]));
                setInGreen(r, sum(getInGreen(r), getComponents(r)[1]));
                setInBlue(r, sum(getInBlue(r), getComponents(r)[2]));
            }
            // offset stops growing once i reaches h-1, clamping lower taps to the last row: with h
            // 2 and radius 3, taps 1..3 all read row 1.
            if (i < wm) {
                addOffset(r, w);
            }
        }
        return r;
    }

    /**
     * Slides the stack along one column and writes the blurred pixels back
     */
    private static BlurState writeColumnStack(BlurState r, int radius, int[][] stack, int div, int rad1, int wm, int h, int w, int[] vmin) {
        setRow(r, 0);
        while (getRow(r) < h) {
            // Keeps the alpha in TO_BLUR, which the horizontal pass never wrote, and packs
            // averaged blue, green and red into bits 0-7, 8-15 and 16-23.
            TO_BLUR[getIndex(r)] = TO_BLUR[getIndex(r)] & 0xff000000 | DIV_TABLE[getSumBlue(r)] |
                DIV_TABLE[getSumGreen(r)] << 8 | DIV_TABLE[getSumRed(r)] << 16;

            subSumRed(r, getInRed(r));
            subSumGreen(r, getInGreen(r));
            subSumBlue(r, getInBlue(r));

            setInputIndex(r, getStackPointer(r) + div - radius);
            setComponents(r, stack[getInputIndex(r) % div]);

            subInRed(r, getComponents(r)[0]);
            subInGreen(r, getComponents(r)[1]);
            subInBlue(r, getComponents(r)[2]);

            // Filled on the first column only; holds the start offset of the entering row, rad1
            // rows down and clamped to h-1, already multiplied by w.
            if (getColumn(r) == 0) {
                vmin[getRow(r)] = Math.min(getRow(r) + rad1, wm) * w;
            }
            // pixel holds a buffer index here, not a colour.
            setPixel(r, getColumn(r) + vmin[getRow(r)]);

            getComponents(r)[1] = GREEN_BUF[getPixel(r)];
            getComponents(r)[0] = RED_BUF[getPixel(r)];
            getComponents(r)[2] = BLUE_BUF[getPixel(r)];

            setOutGreen(r, sum(getOutGreen(r), getComponents(r)[1]));
            setSumGreen(r, sum(getSumGreen(r), getOutGreen(r)));

            setOutRed(r, sum(getOutRed(r), getComponents(r)[0]));
            setSumRed(r, sum(getSumRed(r), getOutRed(r)));

            setOutBlue(r, sum(getOutBlue(r), getComponents(r)[2]));
            setSumBlue(r, sum(getSumBlue(r), getOutBlue(r)));

            setStackPointer(r, (getStackPointer(r) + 1) % div);
            setComponents(r, stack[getStackPointer(r)]);

            subOutBlue(r, getComponents(r)[2]);
            subOutGreen(r, getComponents(r)[1]);
            subOutRed(r, getComponents(r)[0]);

            setInBlue(r, sum(getInBlue(r), getComponents(r)[2]));
            setInGreen(r, sum(getInGreen(r), getComponents(r)[1]));
            setInRed(r, sum(getInRed(r), getComponents(r)[0]));

            // Moves index one row down within the same column.
            addIndex(r, w);

            nextRow(r);
        }
        return r;
    }

    /**
     * 清理渲染时所需的内存
     */
    public static void releaseBuffers() {
        // Uses the same lock as blur, so buffers are not dropped mid-pass; the next blur
        // reallocates them.
        synchronized (BlurUtils.class) {
            DIV_TABLE = null;
            TO_BLUR = null;
            BLUE_BUF = null;
            GREEN_BUF = null;
            RED_BUF = null;
        }
    }

    /**
     * Allocates the buffers and runs the horizontal and then the vertical blur pass
     */
    private static synchronized void prepareBuffers(int radius, int w, int h) {
        final int wh = w * h;
        // wm is the last row index and wi the last column index; the row helpers receive wi
        // through their wm parameter.
        final int wm = h - 1;
        final int wi = w - 1;

        // Window length, one stack slot per tap.
        final int div = radius * 2 + 1;

        if (BLUE_BUF == null || BLUE_BUF.length != wh) {
            BLUE_BUF = new int[wh];
        }
        if (GREEN_BUF == null || GREEN_BUF.length != wh) {
            GREEN_BUF = new int[wh];
        }
        if (RED_BUF == null || RED_BUF.length != wh) {
            RED_BUF = new int[wh];
        }

        // Clamped positions of the entering tap, sized for both passes: columns in the horizontal
        // pass, row offsets in the vertical one.
        int[] vmin = new int[Math.max(w, h)];

        // divsum becomes (radius+1)^2, the total of the weights: radius 2 gives div 5, (5+1)>>1 =
        // 3, divsum 9.
        int divsum = (div + 1) >> 1;
        divsum *= divsum;

        // 256 entries per unit of divsum cover every sum up to 255*divsum, so the table grows with
        // the square of radius.
        if (DIV_TABLE == null || DIV_TABLE.length != (divsum * 256)) {
            DIV_TABLE = new int[divsum * 256];
        }
        for (int i = 0; i < DIV_TABLE.length; i++) {
            // Integer average: with divsum 9, entry 1800 holds 200.
            DIV_TABLE[i] = (i / divsum);
        }

        int rad1 = radius + 1;
        // Ring of div slots with red, green and blue of each tap, reused for every row and column
        // because each fill overwrites all slots.
        int[][] stack = new int[div][3];

        BlurState r = new BlurState();

        // The horizontal pass must finish first, since the vertical pass reads the channel buffers
        // it fills.
        setRow(r, 0);
        while (getRow(r) < h) {
            // Zero all nine accumulators before each row so sums from the previous row do not
            // carry over.
            setOutRed(r, setOutGreen(r, setOutBlue(r, setInRed(r, 0))));
            setInGreen(r, setInBlue(r, setSumRed(r, setSumGreen(r, setSumBlue(r, 0)))));

            r = accumulateRowStack(r, radius, wi, stack, rad1);

            // After filling, the centre tap sits in slot radius.
            setStackPointer(r, radius);

            r = processRowStack(r, w, radius, wi, stack, div, vmin);

            addStackBase(r, w);
            nextRow(r);
        }

        setColumn(r, 0);
        while (getColumn(r) < w) {
            // Start radius rows above the top; accumulateColumnStack clamps those taps to row 0.
            setOffset(r, -radius * w);

            setOutRed(r, setOutGreen(r, setOutBlue(r, setInRed(r, 0))));
            setInGreen(r, setInBlue(r, setSumRed(r, setSumGreen(r, setSumBlue(r, 0)))));

            r = accumulateColumnStack(r, w, radius, stack, rad1, wm);

            // The write position starts at the top of this column.
            setIndex(r, getColumn(r));
            setStackPointer(r, radius);

            r = writeColumnStack(r, radius, stack, div, rad1, wm, h, w, vmin);

            nextColumn(r);
        }
    }

    private BlurUtils() {
        throw new IllegalStateException("Utility class");
    }
}
