/*
 * Stands in for the WheelView library's text adapter (not served; its drawables are in wheel.draw):
 * shows each item of a WheelView as one line of centred text.
 */
package wheel;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wx.wheelview.adapter.BaseWheelAdapter;

public class WheelTextAdapter extends BaseWheelAdapter<String> {
    private final Context context;

    public WheelTextAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        view.setGravity(Gravity.CENTER);
        view.setText(getItem(position));
        return view;
    }
}
