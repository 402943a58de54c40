/*
 * Turns a list of call-log entries into list rows, each showing the contact name, duration, date
 * and time, and an icon for the call type. The list passed in is kept and used by getCount and
 * getItem, and getView inflates a fresh row for every position and fills it from the entry at that
 * position.
 */
package solmenix.mobilenumberlocator;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.CallLog;
import android.support.annotation.RequiresPermission;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.wickerlabs.logmanager.LogObject;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

public class LogsAdapter extends ArrayAdapter<LogObject> {
    Context context;
    int resource;
    List<LogObject> logs;

    public LogsAdapter(Context context, int resource, List<LogObject> logs)
    {
        super(context, resource, logs);
        this.logs = logs;
        this.context = context;
        this.resource = resource;
    }

    /**
     * Returns the context given to the constructor, which getView uses to get its inflater.
     */
    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public int getCount() {
        // Reads the kept list directly, so passing a null list to the constructor makes this
        // throw.
        return logs.size();
    }

    @Override
    public LogObject getItem(int position) {
        return logs.get(position);
    }

    /**
     * The suppression is needed because convertView is never reused and a new row is inflated on
     * every call. Passing false means inflate does not attach the row to the parent; the list adds
     * it itself.
     */
    @SuppressLint("ViewHolder")
    @Override
    @RequiresPermission(Manifest.permission.READ_CONTACTS)
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View rowView = inflater.inflate(resource, parent, false);
        TextView phoneNum = (TextView) rowView.findViewById(R.id.phoneNum);
        TextView durationInfo = (TextView) rowView.findViewById(R.id.callDuration);
        TextView dateTime = (TextView) rowView.findViewById(R.id.callDate);
        ImageView callImage = (ImageView) rowView.findViewById(R.id.callImage);
        LogObject log = getItem(position);
        // getDate is taken as epoch milliseconds. The format shows the full date followed by a
        // short time.
        Date date = new Date(log.getDate());
        DateFormat format = DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.SHORT);
        phoneNum.setText(log.getContactName());
        durationInfo.setText(log.getCoolDuration());
        dateTime.setText(format.format(date));
        // Incoming, outgoing and missed calls each get their own icon. Any other type, for example
        // a rejected or blocked call, gets the default icon.
        switch (log.getType())
        {
            case CallLog.Calls.INCOMING_TYPE:
                callImage.setImageResource(R.drawable.received);
                break;
            case CallLog.Calls.OUTGOING_TYPE:
                callImage.setImageResource(R.drawable.sent);
                break;
            case CallLog.Calls.MISSED_TYPE:
                callImage.setImageResource(R.drawable.missed);
                break;
            default:
                callImage.setImageResource(R.drawable.cancelled);
                break;
        }
        return rowView;
    }
}
