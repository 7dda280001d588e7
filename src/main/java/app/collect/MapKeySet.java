/*
 * Set view of an ArrayMap's keys. Queries, removals and clear go to the map, while add and addAll
 * throw. equals, hashCode and both toArray methods follow the java.util.Set contracts, reading
 * keys through the map's f(index) and its count l.
 */
package app.collect;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class MapKeySet implements Set
{
    public final ArrayMap map;

    public MapKeySet(ArrayMap map)
    {
        this.map = map;
    }

    /**
     * The set of keys cannot be added to.
     */
    @Override
    public final boolean add(Object o)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection collection)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear()
    {
        map.clear();
    }

    @Override
    public final boolean contains(Object o)
    {
        return map.containsKey(o);
    }

    @Override
    public final boolean containsAll(Collection collection)
    {
        // Goes through the map's bulk check, which returns false at the first missing key.
        return map.containsAllKeys(collection);
    }

    @Override
    public boolean equals(Object o)
    {
        if (o != this)
        {
            if (o instanceof Set)
            {
                try
                {
                    Set set = (Set) o;
                    ArrayMap owner = map;
                    // Equal when the sizes match and every element of the other set is a key here.
                    // The catches below turn a NullPointerException or ClassCastException raised
                    // during the check into false.
                    if (owner.l == set.size() && owner.containsAllKeys((Collection) set)) {
                        return true;
                    }
                    return false;
                } catch (NullPointerException unused) {
                    return false;
                } catch (ClassCastException unused2) {
                    return false;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode()
    {
        int hash = 0;
        // Sums the key hashes with null counted as 0, as Set.hashCode requires, so the order of
        // keys does not matter.
        for (int i = map.l - 1; i >= 0; i--) {
            Object key = map.f(i);
            hash += key == null ? 0 : key.hashCode();
        }
        return hash;
    }

    @Override
    public final boolean isEmpty()
    {
        return map.isEmpty();
    }

    @Override
    public final Iterator iterator()
    {
        // Kind 0 makes the iterator return keys through f.
        return new MapIterator(map, 0);
    }

    @Override
    public final boolean remove(Object o)
    {
        ArrayMap owner = map;
        // A negative index from d means the key is absent, so nothing is removed and the method
        // returns false.
        int index = owner.d(o);
        if (index >= 0) {
            owner.g(index);
            return true;
        }
        return false;
    }

    @Override
    public final boolean removeAll(Collection collection)
    {
        return map.removeAllKeys(collection);
    }

    @Override
    public final boolean retainAll(Collection collection)
    {
        return map.retainKeys(collection);
    }

    @Override
    public final int size()
    {
        return map.l;
    }

    @Override
    public final Object[] toArray()
    {

        ArrayMap owner = map;
        int size = owner.l;
        Object[] result = new Object[size];
        for (int index = 0; index < size; index++) {
            result[index] = owner.f(index);
        }
        return result;
    }

    @Override
    public final Object[] toArray(Object[] array)
    {
        ArrayMap owner = map;
        int size = owner.l;
        // The caller's array is reused if it is long enough; otherwise a new array of the same
        // component type and exact size is made.
        Object[] result = array.length < size ? (Object[]) Array.newInstance(array.getClass().getComponentType(), size) : array;
        for (int index = 0; index < size; index++) {
            result[index] = owner.f(index);
        }
        // The slot just past the last key is set to null. Example: an array of length 5 and 3 keys
        // sets result[3] to null.
        if (result.length > size) {
            result[size] = null;
        }
        return result;
    }
}
