/*
 * Single iterator class that serves several sources, chosen by kind. Kind 0 reads f(index) of an
 * ArrayMap, kind 1 reads i(index) of an ArrayMap, and any other kind reads the k array of a
 * MainViewModel. size is taken from the source's l at construction. next and remove keep index and
 * size in step. canRemove allows at most one remove after each next.
 */
package app.collect;

import A4.a_2;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class MapIterator implements Iterator, a_2
{
    public int index;

    public int kind;
    public int size;
    public boolean canRemove;
    public Object target;

    /**
     * The int argument sets kind, not a starting position; index always starts at 0.
     */
    public MapIterator(ArrayMap map, int index)
    {
        this(map.l);
        this.kind = index;

        this.target = map;
    }

    public MapIterator(MainViewModel viewModel)
    {
        this(viewModel.l);
        this.kind = 2;
        this.target = viewModel;
    }
    public MapIterator(int size)
    {
        this.size = size;
    }

    @Override
    public final boolean hasNext()
    {
        return index < size;
    }

    @Override
    public final Object next()
    {
        if (!hasNext())
        {
            throw new NoSuchElementException();
        }

        Object obj;
        int _index = this.index;
        switch (kind)
        {
            case 0:
                obj = ((ArrayMap)target).f(_index);
                break;
            case 1:
                obj = ((ArrayMap)target).i(_index);
                break;
            default:
                obj = ((MainViewModel)target).k[_index];
                break;
        }

        ++index;
        canRemove = true;

        return obj;
    }

    @Override
    public final void remove()
    {
        if (!canRemove)
            throw new IllegalStateException("Call next() before removing an element.");

        // index steps back one slot and size drops by one. This keeps the number of remaining next
        // calls matched to the source after the removal.
        --index;

        int _index = index;

        switch (kind)
        {
            case 0:
                ((ArrayMap)target).g(_index);
                break;
            case 1:
                ((ArrayMap)target).g(_index);
                break;
            default:
                ((MainViewModel)target).a(_index);
                break;
        }

        --size;
        // Cleared so that a second remove needs another next first.
        canRemove = false;
    }
}
