/*
 * Growable FIFO store of ints held in an array whose length is a power of two. tail and head index
 * into elements, and mask wraps each index around the end. addLast writes at tail, and doubles the
 * array when tail catches up with head.
 */
package app.collect;

import app.readonly.i;

/** Ring buffer implementation for ints */
public final class IntRingBuffer
{
    public int mask;
    public int[] elements;
    public int tail;
    public int head;

    public IntRingBuffer()
    {
        // Capacity comes out as 8, so mask starts at 7.
        int requestedCapacity = 7;

        int aligned = 0;

        boolean isPowerOfTwo = true;

        if (Integer.bitCount(8) != 1)
            isPowerOfTwo = false;

        // round the capacity up to a power of two
        if (isPowerOfTwo)
            aligned = 8;
        else
            aligned = Integer.highestOneBit(requestedCapacity) << 1;

        mask = aligned - 1;
        int[] initList = new int[aligned];
        elements = initList;
    }

    public final void addLast(int value)
    {
        elements[tail] = value;
        // The mask wraps the index. Example: with capacity 8 and tail 7, (7+1)&7 gives 0.
        tail = mask & (tail + 1);
        // tail meeting head after a write means every slot is filled, so the array must grow
        // before the next write.
        if (tail == head) {
            int oldCapacity = elements.length;
            int leftLen = oldCapacity - head;
            int newCapacity = oldCapacity << 1;
            // A negative result means the left shift overflowed int.
            if (newCapacity < 0) {
                throw new RuntimeException("Max array capacity exceeded");
            }
            int[] newElements = new int[newCapacity];
            i.S(0, head, oldCapacity, elements, newElements);
            i.S(leftLen, 0, head, elements, newElements);
            elements = newElements;
            // After growth the data starts at index 0, so tail is set to the old length. Example:
            // from 8 slots to 16, tail becomes 8 and mask 15.
            head = 0;
            tail = oldCapacity;
            mask = newCapacity - 1;
        }
    }
}
