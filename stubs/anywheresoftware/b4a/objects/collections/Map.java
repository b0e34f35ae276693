// Stand-in for the B4A runtime's Map: keys keep their order.
package anywheresoftware.b4a.objects.collections;

import java.util.LinkedHashMap;

public class Map {
    private LinkedHashMap<Object, Object> map;
    private Object[] keys; // index of the keys, rebuilt after a new key

    public void Initialize() {
        map = new LinkedHashMap<>();
    }

    public void Put(Object key, Object value) {
        if (map.put(key, value) == null)
            keys = null;
    }

    public Object Get(Object key) {
        return map.get(key);
    }

    public Object GetKeyAt(int index) {
        if (keys == null)
            keys = map.keySet().toArray();
        return keys[index];
    }

    public Object GetValueAt(int index) {
        return map.get(GetKeyAt(index));
    }

    public int getSize() {
        return map.size();
    }
}
