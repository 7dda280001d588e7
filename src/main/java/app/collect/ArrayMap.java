/*
 * Map that extends k_2 with views created lazily and then cached (entrySet, keySet, values), plus
 * bulk key operations. Each view is built on first request, stored in its field and returned again
 * on later calls. MapKeySet routes containsAll, removeAll and retainAll back to containsAllKeys,
 * removeAllKeys and retainKeys here, and MapIterator reads entries through the inherited f, i and
 * g.
 */
package app.collect;

import androidx.datastore.preferences.protobuf.h0_2;

import app.collect.d_2;
import app.collect.k_2;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class ArrayMap extends k_2 implements Map
{
    public ArrayMap()
    {
        super(0);
    }

    public ArrayMap(int arraySize)
    {
        super(arraySize);
    }

    public ArrayMap(k_2 map)
    {
        super(map);
    }

    public d_2 valueCollection;

    public h0_2 entries;

    public MapKeySet keys;

    @Override
    public Set entrySet()
    {

        h0_2 entrySetView = entries;
        if (entrySetView == null)
        {
            entrySetView = new h0_2(this, 1);
            entries = entrySetView;
        }
        return entrySetView;
    }

    /**
     * Stops with false at the first key the map lacks. An empty collection yields true.
     */
    public final boolean containsAllKeys(Collection collection)
    {

        Iterator<Object> it = collection.iterator();
        while (it.hasNext()) {
            if (!super.containsKey(it.next())) {
                return false;
            }
        }
        return true;
    }

    public final boolean removeAllKeys(Collection collection)
    {
        ArrayMap self = this;
        // The result reports only whether l differs after the loop, so an empty collection, or one
        // with no matching keys, returns false.
        int sizeBefore = self.l;
        Iterator<Object> it = collection.iterator();
        while (it.hasNext()) {
            super.remove(it.next());
        }
        return sizeBefore != self.l;
    }

    @Override
    public Set keySet()
    {
        MapKeySet keySetView = keys;
        if (keySetView == null)
        {
            keySetView = new MapKeySet(this);
            keys = keySetView;
        }
        return keySetView;
    }

    public final boolean retainKeys(Collection collection)
    {

        ArrayMap self = this;
        int sizeBefore = self.l;
        // Walks the indexes downward from l - 1 to 0. At each one it tests f(index) against the
        // collection and calls g when the collection lacks it.
        int index = sizeBefore - 1;
        while (index >= 0) {
            if (!collection.contains(self.f(index))) {
                self.g(index);
            }
            index--;
        }
        return sizeBefore != self.l;
    }

    @Override
    public void putAll(Map map)
    {

        // Passes b the incoming size plus l before any put runs.
        b(map.size() + l);
        for (Map.Entry entry : ((Map<?, ?>)map).entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    public Collection values() {
        d_2 valuesView = valueCollection;
        if (valuesView == null) {
            valuesView = new d_2(this);
            valueCollection = valuesView;
        }
        return valuesView;
    }
}
