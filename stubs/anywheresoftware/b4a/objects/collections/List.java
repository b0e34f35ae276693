// Stand-in for the B4A runtime's List.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;

public class List {
    private java.util.List<Object> list;

    public void Initialize() {
        list = new ArrayList<>();
    }

    public boolean IsInitialized() {
        return list != null;
    }

    public void Add(Object item) {
        list.add(item);
    }

    public void AddAll(List other) {
        list.addAll(other.list);
    }

    public void Clear() {
        list.clear();
    }

    public Object Get(int index) {
        return list.get(index);
    }

    public int getSize() {
        return list.size();
    }

    public int IndexOf(Object item) {
        return list.indexOf(item);
    }
}
