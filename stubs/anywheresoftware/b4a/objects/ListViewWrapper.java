// Stand-in for the B4A runtime's ListViewWrapper: a ListView of one- and two-line rows.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;

public class ListViewWrapper extends ViewWrapper<ListView> {
    private final ArrayList<Object[]> rows = new ArrayList<>(); // {text1, text2 or null, value}
    private BaseAdapter adapter;
    private SingleLineLayout singleLine;
    private TwoLinesLayout twoLines;

    // Row templates: each row copies its label's text size, color, gravity and height.
    public static class SingleLineLayout {
        public TextView Label;
        int itemHeight;

        public void setItemHeight(int height) {
            itemHeight = height;
        }
    }

    public static class TwoLinesLayout extends SingleLineLayout {
        public TextView SecondLabel;
    }

    public void Initialize(BA ba, String eventName) {
        Context ctx = ba.context;
        float density = ctx.getResources().getDisplayMetrics().density;
        singleLine = new SingleLineLayout();
        singleLine.Label = new TextView(ctx);
        singleLine.itemHeight = (int) (50 * density);
        twoLines = new TwoLinesLayout();
        twoLines.Label = new TextView(ctx);
        twoLines.SecondLabel = new TextView(ctx);
        twoLines.itemHeight = (int) (60 * density);
        adapter = new BaseAdapter() {
            public int getCount() {
                return rows.size();
            }

            public Object getItem(int position) {
                return rows.get(position)[2];
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                Object[] row = rows.get(position);
                View v;
                if (row[1] == null) {
                    v = label(ctx, singleLine.Label, row[0]);
                    v.setLayoutParams(new AbsListView.LayoutParams(-1, singleLine.itemHeight));
                } else {
                    LinearLayout ll = new LinearLayout(ctx);
                    ll.setOrientation(LinearLayout.VERTICAL);
                    ll.addView(label(ctx, twoLines.Label, row[0]));
                    ll.addView(label(ctx, twoLines.SecondLabel, row[1]));
                    ll.setLayoutParams(new AbsListView.LayoutParams(-1, twoLines.itemHeight));
                    v = ll;
                }
                return v;
            }
        };
        setView(new ListView(ctx));
        view.setAdapter(adapter);
        view.setOnItemClickListener((parent, v, position, id) ->
                ba.raiseEvent(this, eventName + "_itemclick", position, rows.get(position)[2]));
    }

    private static TextView label(Context ctx, TextView template, Object text) {
        TextView t = new TextView(ctx);
        t.setText(String.valueOf(text));
        t.setTextSize(TypedValue.COMPLEX_UNIT_PX, template.getTextSize());
        t.setTextColor(template.getTextColors());
        t.setGravity(template.getGravity());
        if (template.getMaxHeight() > 0)
            t.setHeight(template.getMaxHeight());
        return t;
    }

    public SingleLineLayout getSingleLineLayout() {
        return singleLine;
    }

    public TwoLinesLayout getTwoLinesLayout() {
        return twoLines;
    }

    private void add(Object text1, Object text2, Object value) {
        rows.add(new Object[]{text1, text2, value});
        adapter.notifyDataSetChanged();
    }

    public void AddSingleLine(String text) {
        add(text, null, text);
    }

    public void AddSingleLine2(String text, Object value) {
        add(text, null, value);
    }

    public void AddTwoLines(String text1, String text2) {
        add(text1, text2, text1);
    }

    public void AddTwoLines2(String text1, String text2, Object value) {
        add(text1, text2, value);
    }

    public void Clear() {
        rows.clear();
        adapter.notifyDataSetChanged();
    }

    public int getSize() {
        return rows.size();
    }
}
